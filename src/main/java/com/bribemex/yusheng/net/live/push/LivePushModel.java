/*
 * Builds the network requests for starting and managing a live push. Each method reads the stored
 * token from SPUtil, gets the matching call from a Retrofit API service, and passes it to
 * RetrofitUtil.composeToSubscribe together with the caller's HttpObserver and lifecycle subject.
 * The model keeps no state of its own: LivePushPresenter supplies the observers and routes their
 * results to the view.
 */
package com.bribemex.yusheng.net.live.push;

import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LiveCommonBean;
import com.bribemex.yusheng.net.bean.live.LiveNoticeBean;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.view.live.push.bean.CloseLiveBean;

import io.reactivex.subjects.PublishSubject;

public class LivePushModel {
    
    public static LivePushModel getInstance() {
        return LivePushModel.SingletonHolder.instance;
    }
    
    /**
     * Holder idiom: the JVM creates the one instance when this class is first initialized, which
     * happens on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final LivePushModel instance = new LivePushModel();
    }
    
    public void openLive(final HttpObserver<LiveOpenBean> observer, PublishSubject<LifeCycleEvent> lifeSubject, LiveOpenBean bean) {
        String token = SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().openLive(token,bean), observer, lifeSubject);
    }

    public void liveNotice(final HttpObserver<String> observer, PublishSubject<LifeCycleEvent> lifeSubject, LiveNoticeBean bean) {
        String token = SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().liveNotice(token,bean), observer, lifeSubject);
    }

    public void cancelLiveNotice(final HttpObserver<String> observer, PublishSubject<LifeCycleEvent> lifeSubject, String noticeId) {
        String token = SPUtil.getToken();
        LiveCommonBean bean = new LiveCommonBean();
        bean.setNoticeId(noticeId);
        // Only the notice id is set on the body, and this call goes through getLiveTestApiService,
        // whereas the other three requests use getLiveApiService.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveTestApiService().cancelLiveNotice(token,bean), observer, lifeSubject);
    }

    public void closeLive(HttpObserver<CloseLiveBean> observer, PublishSubject<LifeCycleEvent> lifeSubject){
        String token = SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().closeLive(token), observer, lifeSubject);
    }

}
