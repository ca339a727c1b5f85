/*
 * Builds request bodies for city lookups and Alipay orders and passes each API observable, the
 * caller's observer and a lifecycle subject to RetrofitUtil.composeToSubscribe. A single lazily
 * created instance serves all callers. Each request that sends a SysBean logs it as JSON first.
 */
package com.bribemex.yusheng.net.sys;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.bean.CityInfoBean;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SysModel {


    /**
     * Request body shared by getCityInfo and getAliPay, each setting only its own field. Gson
     * leaves out a null orderID. pid is an int, so it is always written, as 0 in an Alipay
     * request.
     */
    public class SysBean {
        @SerializedName("pid")
        private int pid;


        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        @SerializedName("orderID")
        private String orderID;


    }

    /**
     * The JVM builds instance the first time getInstance touches this holder class, so the model
     * is created once, on first use.
     */
    private static class SingletonHolder {
        private final static SysModel instance = new SysModel();
    }

    public static SysModel getInstance() {
        return SysModel.SingletonHolder.instance;
    }

    public void getCityInfo(HttpObserver<List<CityInfoBean>> httpObserver, PublishSubject<LifeCycleEvent> lifeSubject,int pid) {
        SysModel.SysBean sysBean = new SysModel.SysBean();
        sysBean.setPid(pid);
        Logger.e(sysBean.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCityInfo(sysBean), httpObserver, lifeSubject);
    }


    public void getAllCityInfo(HttpObserver<List<CityInfoBean>> httpObserver, PublishSubject<LifeCycleEvent> lifeSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAllCityInfo(), httpObserver, lifeSubject);
    }


    public void getAliPay(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> lifeSubject,String orderID) {
        SysModel.SysBean sysBean = new SysModel.SysBean();
        // orderID has no setter. The outer class can assign the inner class's private field
        // directly.
        sysBean.orderID=orderID;
        Logger.e(sysBean.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAliPay(sysBean), httpObserver, lifeSubject);
    }



}
