/*
 * Drives pull requests from an ILivePullView through LivePullModel. Only getPullUrl reports both
 * outcomes to the view; like only logs its result, and sendDanMu reports failures alone. The view
 * must be attached when any method is called, since its lifecycle subject is read as an argument.
 */
package com.bribemex.yusheng.net.live.pull;

import android.util.Log;

import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.LivePullBean;

public class LivePullPresenter extends BasePresenter<ILivePullView> {

    private static final String TAG = LivePullPresenter.class.getSimpleName();

    private LivePullModel model;

    public LivePullPresenter(ILivePullView view) {
        super(view);
        model = LivePullModel.getInstance();
    }

    public void getPullUrl(String liveId) {
        model.getPullUrl(new HttpObserver<LivePullBean>() {
            @Override
            public void onNext(String msg, LivePullBean bean) {
                if (mIView != null) {
                    mIView.getPullUrlSuccess(bean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.getPullUrlFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject(), liveId);
    }

    public void like(String liveId, String groupId) {
        model.like(new HttpObserver<LivePullBean>() {
            @Override
            public void onNext(String msg, LivePullBean livePullBean) {
                // The view is never told about likes: success and failure are only written to the
                // error log under the tag ===>Like.
                Log.e("===>Like", "success");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("===>Like", errorMsg);
            }
        }, mIView.getLifeSubject(), liveId, groupId);
    }

    /**
     * msg is the text to send; a parameter of the same name in onNext hides it there, but the
     * call's argument list sits outside the observer and passes this one.
     */
    public void sendDanMu(int type, String msg, String roomNumber) {
        model.sendDanMu(new HttpObserver<String>() {
            // A successful send is ignored, so the view learns only of failures.
            @Override
            public void onNext(String msg, String o) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mIView.sendDanMuFail(errorCode, errorMsg);
            }
        },mIView.getLifeSubject(), type, msg, roomNumber);
    }
}
