/*
 * Builds request bodies for live-stream calls and hands each Retrofit call to
 * RetrofitUtil.composeToSubscribe, together with the caller's HttpObserver and lifecycle subject.
 * Callers share one instance through getInstance, and the class has no fields, so calls share no
 * state. Anchor and notice requests go to the live test service with the stored token. Product
 * search and store-home products go to the general service with no token argument.
 */
package com.bribemex.yusheng.net.live.common;

import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.live.AnchorTypeBean;
import com.bribemex.yusheng.net.bean.live.LiveCommonBean;
import com.bribemex.yusheng.net.bean.live.LiveNoticeBean;
import com.bribemex.yusheng.net.bean.live.LiveProductBean;
import com.bribemex.yusheng.util.MyUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class LiveCommonModel {

    /**
     * Holder idiom: the JVM creates the instance once, when SingletonHolder is first loaded on the
     * first call here.
     */
    public static LiveCommonModel getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Sends only the stored token, with no request body.
     */
    public void getAnchor(HttpObserver<AnchorTypeBean> observer, PublishSubject<LifeCycleEvent> lifeSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveTestApiService().getAnchor(SPUtil.getToken()), observer, lifeSubject);
    }

    /**
     * Wraps the single noticeId in a LiveCommonBean so it travels as the request body next to the
     * token.
     */
    public void getLiveNoticeDetails(HttpObserver<LiveNoticeBean> observer, PublishSubject<LifeCycleEvent> lifeSubject,String noticeId){
        LiveCommonBean liveCommonBean = new LiveCommonBean();
        liveCommonBean.setNoticeId(noticeId);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveTestApiService().getLiveNoticeDetails(SPUtil.getToken(),liveCommonBean), observer, lifeSubject);
    }

    /**
     * Paging numbers are sent as strings, so current 2 and size 20 become "2" and "20". The
     * keyword is always copied as given. Each optional filter that MyUtils.isEmpty reports as
     * empty is left unset on the bean instead of being sent.
     */
    public void searchProduct(HttpObserver<PageBean<List<LiveProductBean>>> observer, PublishSubject<LifeCycleEvent> lifeSubject, int current, int size, String keyword, String categorieID, String labels, String priceMax,String priceMin) {
        LiveCommonBean liveCommonBean =  new LiveCommonBean();
        liveCommonBean.current = current+"";
        liveCommonBean.size = size+"";
        liveCommonBean.keyword = keyword;
        if (!MyUtils.isEmpty(categorieID)) {
            liveCommonBean.categorieID = categorieID;
        }
        if (!MyUtils.isEmpty(labels)) {
            liveCommonBean.labels = labels;
        }
        if (!MyUtils.isEmpty(priceMax)) {
            liveCommonBean.priceMax = priceMax;
        }
        if (!MyUtils.isEmpty(priceMin)) {
            liveCommonBean.priceMin = priceMin;
        }
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().searchLiveProduct(liveCommonBean),observer,lifeSubject);
    }

    /**
     * The type value is turned into a string like the paging values, so type 1 becomes "1"; infoID
     * is copied as given.
     */
    public void getStoreHomeProduct(HttpObserver<List<LiveProductBean>> observer, PublishSubject<LifeCycleEvent> lifeSubject, String infoID, int current, int size, int type){
        SPUtil.getString("token");
        LiveCommonBean liveCommonBean =  new LiveCommonBean();
        liveCommonBean.infoId = infoID;
        liveCommonBean.current = current+"";
        liveCommonBean.size = size+"";
        liveCommonBean.type = type+"";
        // Logs the whole request bean through Logger before the call goes out.
        Logger.e(liveCommonBean.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLiveStoreHomeProduct(liveCommonBean),observer,lifeSubject);

    }

    private static class SingletonHolder {
        private static final LiveCommonModel instance = new LiveCommonModel();
    }
}
