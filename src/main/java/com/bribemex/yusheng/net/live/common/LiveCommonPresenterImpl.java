/*
 * Fills the ILiveCommonView contract with empty callbacks, so that code holding only a Context can
 * hand a presenter the lifecycle subject of the activity behind it. Every result or error this
 * object receives is discarded.
 */
package com.bribemex.yusheng.net.live.common;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.live.AnchorTypeBean;
import com.bribemex.yusheng.net.bean.live.LiveNoticeBean;
import com.bribemex.yusheng.net.bean.live.LiveProductBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class LiveCommonPresenterImpl implements ILiveCommonView {
    private Context context;

    public LiveCommonPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getAnchorSuccess(AnchorTypeBean result) {

    }

    @Override
    public void getAnchorFail(int code, String msg) {

    }

    @Override
    public void getLiveNoticeDetailsSuccess(LiveNoticeBean result) {

    }

    @Override
    public void getLiveNoticeDetailsFail(int code, String msg) {

    }

    @Override
    public void getLiveSearchProductSuccess(List<LiveProductBean> result) {

    }

    @Override
    public void getLiveSearchProductFail(int code, String msg) {

    }

    @Override
    public void getShopGoods(LiveShopGoodBean result) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // The context must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException. The subject returned is the activity's own, so requests bound to it
        // follow that activity's lifecycle events.
        BaseActivity activity = (BaseActivity) context;
        return activity.getLifeSubject();
    }
}
