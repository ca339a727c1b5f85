/*
 * Builds the requests behind the live listing screens: recommendation pages in a newer form and in
 * older recommend, notice and playback forms, a variant filtered by liveType, and a ranking list.
 * Each method packs its arguments into a request object and hands the Retrofit call, the observer
 * and the lifecycle subject to RetrofitUtil.composeToSubscribe. The model keeps no state between
 * calls.
 */
package com.bribemex.yusheng.net.live.show;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean2;
import com.bribemex.yusheng.net.bean.live.RequestLiveBean;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveShowModel {
    
    public static LiveShowModel getInstance() {
        return SingletonHolder.instance;
    }
    
    /**
     * Holder idiom: the one instance is created when this class is first initialized, on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static final LiveShowModel instance = new LiveShowModel();
    }


    @Deprecated
    public void getLiveHomeRecommend(final HttpObserver<LiveRecommendBean> observer, PublishSubject<LifeCycleEvent> lifeSubject, int current, int size) {
        LiveRecommendBean bean = new LiveRecommendBean();
        bean.setCurrent(current);
        bean.setSize(size);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().getLiveHomeRecommend(bean), observer, lifeSubject);
    }

    public void getLiveHomeRecommend2(HttpObserver<LiveRecommendBean2> observer, PublishSubject<LifeCycleEvent> lifeSubject, int current, int size) {
        // The newer endpoint takes a RequestLiveBean with public fields and returns
        // LiveRecommendBean2; like the older plain recommend call, it sends no token.
        RequestLiveBean bean = new RequestLiveBean();
        bean.current = current;
        bean.size = size;
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().getLiveHomeRecommend2(bean), observer, lifeSubject);
    }

    @Deprecated
    public void getLiveHomeRecommendNotice(final HttpObserver<LiveRecommendBean> observer, PublishSubject<LifeCycleEvent> lifeSubject, int current, int size) {
        LiveRecommendBean bean = new LiveRecommendBean();
        bean.setCurrent(current);
        bean.setSize(size);
        // Of the recommendation variants, this is the only one that sends the stored token.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().getLiveHomeRecommendNotice(SPUtil.getToken(),bean), observer, lifeSubject);
    }

    @Deprecated
    public void getLiveHomeRecommendPlayBack(final HttpObserver<LiveRecommendBean> observer, PublishSubject<LifeCycleEvent> lifeSubject, int current, int size) {
        LiveRecommendBean bean = new LiveRecommendBean();
        bean.setCurrent(current);
        bean.setSize(size);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().getLiveHomeRecommendPlayBack(bean), observer, lifeSubject);
    }

    public void getLiveHomeRecommendPK(final HttpObserver<LiveRecommendBean> observer, PublishSubject<LifeCycleEvent> lifeSubject, int current, int size) {
        LiveRecommendBean bean = new LiveRecommendBean();
        bean.setCurrent(current);
        bean.setSize(size);
        // Adds liveType 1 to the usual current and size paging fields; otherwise it differs from
        // the plain request only in the endpoint.
        bean.setLiveType(1);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().getLiveHomeRecommendPK(bean), observer, lifeSubject);
    }
    
    /**
     * The caller cannot choose a page: the request always asks for page 1 with 30 entries, so for
     * type 2 the body is {"type":2,"current":1,"size":30}.
     */
    public void getLiveRankList(HttpObserver<List<LiveHomeRankBean>> observer, PublishSubject<LifeCycleEvent> lifeSubject, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("current", 1);
            jsonObject.put("size", 30);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // RetrofitManager turns the JSON string into a request body, and the call goes to
        // getLiveHomeRank on getLiveTestApiService with the token.
        RequestBody body = RetrofitManager.getInstance().getRequestBody(jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveTestApiService().getLiveHomeRank(SPUtil.getToken(),body), observer, lifeSubject);
    }


}
