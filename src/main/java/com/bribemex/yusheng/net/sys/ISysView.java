/*
 * Declares the callbacks SysPresenter makes to a view for city lookups and for Alipay and WeChat
 * payment requests; getLifeSubject comes from IBaseView.
 */
package com.bribemex.yusheng.net.sys;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.CityInfoBean;
import com.bribemex.yusheng.net.bean.WeChatPayBean;
import com.bribemex.yusheng.net.bean.pay.AliPayOrder;

import java.util.List;

public interface ISysView extends IBaseView {


    void onSuccess(String msg);
   void onFail(int code, String error);

   void onCityInfoSuccess(List<CityInfoBean> list);
    void onCityInfoFail(int code, String errorMsg);

    void onAllCityInfoSuccess(List<CityInfoBean> list);
     void onAllCityInfoFail(int code, String errorMsg);

    void onAliPaySuccess(String info);
    /**
     * SysPresenter also reports every failed WeChat request here, since no WeChat failure callback
     * exists.
     */
    void onAliPayFail(int code, String errorMsg);

    void onWeChatSuccess(WeChatPayBean weChatPayBean);


    void onAliPaySuccess(AliPayOrder aliPayOrder);
}
