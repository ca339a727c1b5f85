/*
 * Adapts a Context into an ILivePullView whose callbacks take no action and whose lifecycle
 * subject comes from the hosting LivePullActivity.
 */
package com.bribemex.yusheng.net.live.pull;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.live.LivePullBean;
import com.bribemex.yusheng.view.live.pull.LivePullActivity;

import io.reactivex.subjects.PublishSubject;

public class LivePullPresenterImpl implements ILivePullView{

    private Context context;

    public LivePullPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getPullUrlSuccess(LivePullBean bean) {

    }

    @Override
    public void getPullUrlFail(int code, String errorMsg) {

    }

    @Override
    public void sendDanMuFail(int code, String errorMsg) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // Throws ClassCastException if the context given to the constructor is not a
        // LivePullActivity.
        return ((LivePullActivity) context).getLifeSubject();
    }
}
