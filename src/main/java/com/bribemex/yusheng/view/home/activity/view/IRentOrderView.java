/*
 * Declares the callbacks a rent-order view receives: the address list inside an HttpResult, order
 * data as a raw string, and an error message.
 */
package com.bribemex.yusheng.view.home.activity.view;

import com.bribemex.yusheng.net.base.HttpResult;
import com.bribemex.yusheng.net.user.bean.AddressBean;

import java.util.List;

public interface IRentOrderView {
    //获取地址信息
    void getAddressInfo(HttpResult<List<AddressBean>> data);

    //获取订单信息
    void getOrderInfo(String data);

    void showError(String error);

}
