/*
 * Callbacks for a tank's fish details: the loaded bean, or an error code with its message.
 */
package com.bribemex.yusheng.net.home;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.FishDetailsBean;

public interface IHomeView extends IBaseView {
    void onSuccessDetails(FishDetailsBean detailsBean);
    void onErrorDetails(int code, String msg);
}
