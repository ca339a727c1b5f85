/*
 * Contract that RentPayPresenter drives: it shows order data or XuzuInfoBean data, shows error
 * messages, and opens and closes a loading dialog around each request.
 */
package com.bribemex.yusheng.view.home.activity.listener;

import com.bribemex.yusheng.view.home.bean.RentOrderInfoBean;
import com.bribemex.yusheng.view.home.bean.XuzuInfoBean;

public interface IRentPayView {

    public void showInfo(RentOrderInfoBean rentOrderInfoBean);

    public void showXuzuDialog(XuzuInfoBean xuzuInfoBean);

    public void onError(String msg);

    public void showDialog();

    public void dimissDialog();

}
