/*
 * Connects a live-push view to LivePushModel. Each public method starts one request and wraps the
 * view's callbacks in an anonymous HttpObserver: onNext forwards the result, and onError forwards
 * the code and message. The lifecycle subject is read from the view when the request starts. Every
 * callback checks mIView for null before forwarding, so a result that arrives after the view
 * reference is cleared is dropped.
 */
package com.bribemex.yusheng.net.live.push;

import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.LiveNoticeBean;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.view.live.push.bean.CloseLiveBean;

public class LivePushPresenter extends BasePresenter<ILivePushView> {
    
    private static final String TAG = LivePushPresenter.class.getSimpleName();
    private LivePushModel model;
    
    public LivePushPresenter(ILivePushView iView) {
        super(iView);
        // All presenters share the single model instance, which holds no per-caller state, so the
        // presenter only needs the view reference.
        model = LivePushModel.getInstance();
    }
    
    /**
     * The caller's bean goes through unchanged as the request body, and onLiveOpenSuccess receives
     * the LiveOpenBean parsed from the response, not the one that was sent.
     */
    public void openLive(LiveOpenBean bean) {
        model.openLive(new HttpObserver<LiveOpenBean>() {
            @Override
            public void onNext(String msg, LiveOpenBean result) {
                if (mIView != null) {
                    mIView.onLiveOpenSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onLiveOpenFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(),bean);
    }

    public void liveNotice(LiveNoticeBean bean) {
        model.liveNotice(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String result) {
                if (mIView != null) {
                    mIView.onLiveNoticeSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onLiveNoticeFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(),bean);
    }

    /**
     * Only the id is passed here; the model wraps it in a LiveCommonBean before sending.
     */
    public void cancelLiveNotice(String noticeId) {
        model.cancelLiveNotice(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String result) {
                if (mIView != null) {
                    mIView.cancelLiveNoticeSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.cancelLiveNoticeFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(),noticeId);
    }

    /*关闭直播*/
    public void closeLive(){
        // Sends nothing but the token, and the server's CloseLiveBean is handed to
        // closeLiveSuccess.
        model.closeLive(new HttpObserver<CloseLiveBean>() {
            @Override
            public void onNext(String msg, CloseLiveBean result) {
                if(mIView!=null){
                    mIView.closeLiveSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(mIView!=null){
                    mIView.closeLiveFail(code,msg);
                }
            }
        },mIView.getLifeSubject());
    }
    
}
