/*
 * Sends three token-authenticated requests to the live service: the pull URL for a live id, a
 * like, and a DanMu message. Each method reads the token from SPUtil at call time, wraps its
 * arguments in a request bean, and hands the call, observer and lifecycle subject to
 * RetrofitUtil.composeToSubscribe. The class holds no state, so one shared instance is used.
 */
package com.bribemex.yusheng.net.live.pull;

import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LivePullBean;
import com.bribemex.yusheng.net.bean.live.LiveSendDanMuBean;

import io.reactivex.subjects.PublishSubject;

public class LivePullModel {

    /**
     * Returns the single instance, created when the holder class is first initialized.
     */
    public static LivePullModel getInstance(){
        return LivePullModel.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final LivePullModel instance = new LivePullModel();
    }

    //获取拉流地址
    public void getPullUrl(HttpObserver<LivePullBean> httpObserver,
                           PublishSubject<LifeCycleEvent> lifeSubject,
                           String liveId) {
        String token = SPUtil.getToken();
        // Only liveId is set on the bean sent as the request body.
        LivePullBean livePullBean = new LivePullBean();
        livePullBean.setLiveId(liveId);
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getLiveApiService().getPullUrl(token, livePullBean),
                httpObserver, lifeSubject);
    }

    //点赞
    public void like(HttpObserver<LivePullBean> httpObserver,
                           PublishSubject<LifeCycleEvent> lifeSubject,
                           String liveId, String groupId) {
        String token = SPUtil.getToken();
        LivePullBean livePullBean = new LivePullBean();
        livePullBean.setLiveId(liveId);
        // The like request carries both ids in a LivePullBean, and its reply is typed as
        // LivePullBean too.
        livePullBean.setGroupId(groupId);
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getLiveApiService().like(token, livePullBean),
                httpObserver, lifeSubject);
    }

    public void sendDanMu(HttpObserver<String> httpObserver,
                          PublishSubject<LifeCycleEvent> lifeSubject,
                          int type, String msg, String roomNumber) {
        String token = SPUtil.getToken();
        LiveSendDanMuBean liveSendDanMuBean = new LiveSendDanMuBean();
        // The type is sent as text, so type 2 becomes "2".
        liveSendDanMuBean.setType(String.valueOf(type) );
        liveSendDanMuBean.setMsg(msg);
        liveSendDanMuBean.setRoomNumber(roomNumber);
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getLiveApiService().sendDanMu(token, liveSendDanMuBean),
                httpObserver, lifeSubject);
    }
}
