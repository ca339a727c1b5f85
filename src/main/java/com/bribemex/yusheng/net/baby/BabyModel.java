/*
 * Wraps the baby-plan HTTP calls in one shared singleton. Each method reads the saved login token,
 * builds a BabyBean request body where the endpoint needs one, and hands the service call, the
 * caller's HttpObserver and a lifecycle subject to RetrofitUtil.composeToSubscribe. The results
 * therefore reach the caller only through the observer, never as return values. BabyBean is the
 * single request shape shared by the list, detail, delete, save and full-info calls, and each call
 * fills only the fields it needs.
 */
package com.bribemex.yusheng.net.baby;

import com.google.gson.annotations.SerializedName;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.BabyPlanAllInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanListBean;
import com.bribemex.yusheng.net.bean.FishBean;
import com.bribemex.yusheng.net.bean.RearingTypeListBean;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import lombok.Data;

public class BabyModel {

    /**
     * The instance is built when this holder class is first initialised, which happens on the
     * first getInstance call. JVM class initialisation then makes sure only one BabyModel is
     * created, even across threads.
     */
    private static class SingletonHolder {
        private static final BabyModel instance = new BabyModel();
    }

    public static BabyModel getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * Unlike the other calls, this one goes through getOrderService rather than getApiService and
     * sends only the token, with no request body.
     */
    public void getRearingTypeList(HttpObserver<List<RearingTypeListBean>> httpObserver,
                                   PublishSubject<LifeCycleEvent> subject) {
        // The token is read from SPUtil under "token" on every call rather than cached, so a token
        // saved after the model was created is used by the next request.
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getOrderService()
                .getRearingTypeList(token), httpObserver, subject);
    }


    /**
     * Only paging fields are set: for example, getBabyPlanList(obs, subj, 1, 10) sends current=1
     * and size=10, while every other BabyBean field keeps its default (null, or 0 for ints).
     */
    public void getBabyPlanList(HttpObserver<BabyPlanListBean> httpObserver, PublishSubject<LifeCycleEvent> subject, int currentPage, int pageSize) {
        String token = SPUtil.getString("token");
        BabyBean bean = new BabyBean();
        bean.setCurrent(currentPage);
        bean.setSize(pageSize);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getBabyPlanList(token, bean), httpObserver, subject);
    }

    public void getBabyPlanInfo(HttpObserver<BabyPlanInfoBean> httpObserver, PublishSubject<LifeCycleEvent> subject, Long babyId) {
        String token = SPUtil.getString("token");
        BabyBean bean = new BabyBean();
        // The id goes into babyId, not id, and is the only field set for this lookup.
        bean.setBabyId(babyId);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getBabyPlanInfo(token, bean), httpObserver, subject);
    }

    public void deleteBabyPlan(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> subject, Long babyId) {
        String token = SPUtil.getString("token");
        BabyBean bean = new BabyBean();
        // Same body shape as getBabyPlanInfo, a bean carrying only babyId, sent to the delete
        // endpoint.
        bean.setBabyId(babyId);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().deleteBabyPlan(token, bean), httpObserver, subject);
    }

    /**
     * The caller builds and fills the whole bean, and it is sent as given with no defaults added
     * here.
     */
    public void saveBabyPlan(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> subject, BabyBean bean) {
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().saveBabyPlan(token, bean), httpObserver, subject);
    }

    public void getBabyPlanAllInfo(HttpObserver<BabyPlanAllInfoBean> httpObserver, PublishSubject<LifeCycleEvent> subject, Long babyId) {
        String token = SPUtil.getString("token");
        BabyBean bean = new BabyBean();
        bean.setBabyId(babyId);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getBabyPlanAllInfo(token, bean), httpObserver, subject);
    }


    @Data
    public static class BabyBean {

        @SerializedName("id")
        private Long id;
        /**
         * The int fields here and below cannot be null, so any that the caller leaves unset hold 0
         * rather than being absent.
         */
        @SerializedName("current")
        private int current;
        @SerializedName("size")
        private int size;
        @SerializedName("rearingPics")
        private List<String> rearingPics;

        //<!--以下Id相关的字段看传入的id是谁的-->
        @SerializedName("babyId")
        private Long babyId;

        @SerializedName("headPic")
        private String headPic;

        @SerializedName("nickName")
        private String nickName;

        /**
         * The JSON key is spelled "fishs" and must match the server exactly.
         */
        @SerializedName("fishs")
        private List<FishBean> fishs;

        @SerializedName("rearingTypeId")
        private int rearingTypeId;

        @SerializedName("tankHigh")
        private int tankHigh;

        @SerializedName("tankLength")
        private int tankLength;

        @SerializedName("tankWidth")
        private int tankWidth;

        @SerializedName("loopType")
        private int loopType;

        @SerializedName("loopHigh")
        private int loopHigh;

        @SerializedName("loopLength")
        private int loopLength;

        @SerializedName("loopWidth")
        private int loopWidth;

        /**
         * This and the other time fields are plain Strings, sent in whatever format the caller
         * puts in without any parsing or checking here.
         */
        @SerializedName("lastFreshWaterTime")
        private String lastFreshWaterTime;

        @SerializedName("lastFeedingTime")
        private String lastFeedingTime;

        @SerializedName("lastExternalBacteriaInspectTime")
        private String lastExternalBacteriaInspectTime;

        @SerializedName("lastExternalAnnihilateTime")
        private String lastExternalAnnihilateTime;

        @SerializedName("lastInsideAnnihilateTime")
        private String lastInsideAnnihilateTime;

        @SerializedName("lastGillInsectTime")
        private String lastGillInsectTime;

        @SerializedName("lastInsideBacteriaInspectTime")
        private String lastInsideBacteriaInspectTime;
    }
}
