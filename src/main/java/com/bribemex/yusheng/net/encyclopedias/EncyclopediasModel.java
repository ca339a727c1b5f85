/*
 * Sends the encyclopedia-area requests. Each public method builds one call on the API service from
 * RetrofitUtil and passes it to RetrofitUtil.composeToSubscribe, together with the caller's
 * HttpObserver and lifecycle subject. The methods return nothing, so results reach the caller only
 * through that observer. The fish type, list and daily list methods send at most the request body.
 * The detail, like and feedback methods first read the stored "token" string and send it along
 * with the body. A single EncyclopediasBean type is the body for every call that takes one, so
 * each caller fills only the fields its endpoint needs.
 */
package com.bribemex.yusheng.net.encyclopedias;

import com.google.gson.annotations.SerializedName;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.DailyinfoBean;
import com.bribemex.yusheng.net.bean.EncyclopediasInfoBean;
import com.bribemex.yusheng.net.bean.FishsTypeBean;
import com.bribemex.yusheng.net.bean.ReceptionEncyclopediasBean;
import com.bribemex.yusheng.net.bean.ReceptiondailyBean;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import lombok.Data;

public class EncyclopediasModel {

    /**
     * Holder idiom: the JVM initializes this nested class only when getInstance first reads it, so
     * the one instance is created lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final EncyclopediasModel instance = new EncyclopediasModel();
    }

    /**
     * Every caller, including each EncyclopediasPresenter, gets this same instance; the model has
     * no fields, so sharing it carries no state between callers.
     */
    public static EncyclopediasModel getInstance() {
        return EncyclopediasModel.SingletonHolder.instance;
    }

    /**
     * 获取鱼类型
     */
    public void getFishType(HttpObserver<List<FishsTypeBean>> mHttpObserver, PublishSubject<LifeCycleEvent> mEventPublishSubject) {
        // No request body and no token are sent; the observer's data type is the list of fish
        // types.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getFishType(), mHttpObserver, mEventPublishSubject);
    }

    /**
     * 获取鱼类百科
     */
    public void getReceptionEncyclopedias(HttpObserver<ReceptionEncyclopediasBean> mHttpObserver, PublishSubject<LifeCycleEvent> mEventPublishSubject, EncyclopediasBean bean) {
        // The bean is handed to the API service unchanged; no token is read for this list request.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getReceptionEncyclopedias(bean), mHttpObserver, mEventPublishSubject);
    }

    /**
     * 获取每日一点资讯
     */
    public void getReceptiondaily(HttpObserver<ReceptiondailyBean> mHttpObserver, PublishSubject<LifeCycleEvent> mEventPublishSubject, EncyclopediasBean bean) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getReceptiondaily(bean), mHttpObserver, mEventPublishSubject);
    }

    /**
     * 获取每日一点资讯详情
     */
    public void getDailyinfo(HttpObserver<DailyinfoBean> mHttpObserver, PublishSubject<LifeCycleEvent> mEventPublishSubject, EncyclopediasBean bean) {
        // The token is read again on every call rather than cached, so a token stored or replaced
        // later is used by the next request; whatever SPUtil returns for the key is sent as is.
        String token = SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getDailyinfo(token, bean), mHttpObserver, mEventPublishSubject);
    }


    /**
     * 获取鱼类百科详情
     */
    public void getEncyclopediasInfo(HttpObserver<EncyclopediasInfoBean> mHttpObserver, PublishSubject<LifeCycleEvent> mEventPublishSubject, EncyclopediasBean bean) {
        // Same order as getDailyinfo: read the token, then build the call with the token and the
        // bean.
        String token = SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getEncyclopediasInfo(token, bean), mHttpObserver, mEventPublishSubject);
    }

    /**
     * 点赞
     */
    public void dailyLike(HttpObserver<String> mHttpObserver, PublishSubject<LifeCycleEvent> mEventPublishSubject, EncyclopediasBean bean) {
        // Like calls deliver the response data to the observer as a plain String.
        String token = SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().dailyLike(token, bean), mHttpObserver, mEventPublishSubject);
    }

    /**
     * 点赞
     */
    public void encyclopediasLike(HttpObserver<String> mHttpObserver, PublishSubject<LifeCycleEvent> mEventPublishSubject, EncyclopediasBean bean) {
        String token = SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().encyclopediasLike(token, bean), mHttpObserver, mEventPublishSubject);
    }

    /**
     * 新建反馈信息
     */
    public void addFeedback(HttpObserver<String> mHttpObserver, PublishSubject<LifeCycleEvent> mEventPublishSubject, EncyclopediasBean bean) {
        // Feedback goes through the same token-then-call order as the like calls.
        String token = SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addFeedback(token, bean), mHttpObserver, mEventPublishSubject);
    }

    @Data
    public static class EncyclopediasBean {
        /**
         * current, size and feedbackType are primitive ints, so they hold 0 unless a caller sets
         * them, while the reference fields stay null.
         */
        @SerializedName("current")
        private int current;
        @SerializedName("size")
        private int size;
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;
        @SerializedName("titleCondition")
        private String titleCondition;
        @SerializedName("fishType")
        private String fishType;
        @SerializedName("feedbackType")
        private int feedbackType;
        @SerializedName("content")
        private String content;
        /**
         * listPic is a list reference that stays null unless a caller assigns one.
         */
        @SerializedName("listPic")
        private List<String> listPic;
    }

}
