/*
 * Requests the fish details of one tank: the id goes into a HomeBean, Gson turns it into JSON, and
 * MyUtils wraps that as the request body before composeToSubscribe subscribes with the caller's
 * observer and lifecycle subject.
 */
package com.bribemex.yusheng.net.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.bean.FishDetailsBean;
import com.bribemex.yusheng.util.MyUtils;

import io.reactivex.subjects.PublishSubject;

import lombok.Data;

public class HomeModel {

    public static HomeModel getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final HomeModel instance = new HomeModel();
    }

    public void getFishDetails(HttpObserver<FishDetailsBean> httpObserver, PublishSubject<LifeCycleEvent> subject,String tankId){
        HomeBean bean = new HomeBean();
        // Concatenation turns a null tankId into the text "null" rather than leaving the field out
        // of the JSON.
        bean.setTankId(tankId+"");
        String s = new Gson().toJson(bean);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService()
                        .getFishDetails(MyUtils.getRequestBody(s))
                , httpObserver, subject);
    }

    /**
     * Lombok generates the accessors used above; the annotation fixes the JSON key as tankId,
     * giving {"tankId":"7"} for id 7.
     */
    @Data
    public class HomeBean{
        @SerializedName("tankId")
        private String tankId;
    }
}
