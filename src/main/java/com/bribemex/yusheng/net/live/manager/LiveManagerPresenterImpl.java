/*
 * Adapts an Android Context into an ILiveManagerView whose result callbacks take no action and
 * whose lifecycle subject is borrowed from the hosting BaseActivity.
 */
package com.bribemex.yusheng.net.live.manager;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.live.AnchorInfoBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

public class LiveManagerPresenterImpl implements ILiveManagerView {

    /**
     * Held only to reach the activity's lifecycle subject, so it has to be a BaseActivity.
     */
    private Context context;

    public LiveManagerPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getLiveManagerVideoSuccess(LiveRecommendBean bean) {

    }

    @Override
    public void getLiveManagerVideoFail(int code, String errorMsg) {

    }

    @Override
    public void getLiveAnchorInfoSuccess(AnchorInfoBean bean) {

    }

    @Override
    public void getLiveAnchorInfoFail(int code, String errorMsg) {

    }

    @Override
    public void getLiveAnchorNoticeSuccess(LiveRecommendBean bean) {

    }

    @Override
    public void getLiveAnchorNoticeFail(int code, String errorMsg) {

    }

    @Override
    public void deleteVedioSuccess() {

    }

    @Override
    public void deleteVedioFail(Throwable throwable) {

    }


    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // The cast throws ClassCastException if the context is not a BaseActivity, for example an
        // application context.
        return ((BaseActivity) context).getLifeSubject();
    }
}
