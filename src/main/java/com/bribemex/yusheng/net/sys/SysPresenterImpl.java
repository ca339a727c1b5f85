/*
 * Implements ISysView with empty callbacks, so it can stand wherever an ISysView is needed while
 * ignoring every result. getLifeSubject is its only working member: it returns the lifecycle
 * subject of the activity it was built with.
 */
package com.bribemex.yusheng.net.sys;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.CityInfoBean;
import com.bribemex.yusheng.net.bean.WeChatPayBean;
import com.bribemex.yusheng.net.bean.pay.AliPayOrder;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public  class SysPresenterImpl implements ISysView{
    private Context context;

    /**
     * The Context is stored unchecked. It must be a BaseActivity, or the cast in getLifeSubject
     * throws ClassCastException once a SysModel-backed request asks for the subject.
     */
    public SysPresenterImpl(Context context){
        this.context = context;
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // Delegates to the activity, so requests made through this view follow that activity's
        // lifecycle events.
        return ((BaseActivity)context).getLifeSubject();
    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFail(int code, String error) {

    }

    @Override
    public void onCityInfoSuccess(List<CityInfoBean> list) {

    }

    @Override
    public void onCityInfoFail(int code, String errorMsg) {

    }

    @Override
    public void onAllCityInfoSuccess(List<CityInfoBean> list) {

    }

    @Override
    public void onAllCityInfoFail(int code, String errorMsg) {

    }

    @Override
    public void onAliPaySuccess(String info) {

    }

    @Override
    public void onAliPayFail(int code, String errorMsg) {

    }

    @Override
    public void onWeChatSuccess(WeChatPayBean weChatPayBean) {

    }

    @Override
    public void onAliPaySuccess(AliPayOrder aliPayOrder) {

    }
}
