/*
 * Implements ILiveLianmaiView with empty callbacks, supplying only the lifecycle subject taken
 * from the hosting activity. A LiveLianmaiPresenter built on it sends requests bound to that
 * activity's lifecycle subject while each reply and error is dropped. That makes it usable for
 * requests whose outcome nothing on screen needs to handle.
 */
package com.bribemex.yusheng.net.live.lianmai;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.live.LianmaiRuleBean;
import com.bribemex.yusheng.net.bean.live.LiveCallbean;
import com.bribemex.yusheng.net.bean.live.LiveLianmaiBean;
import com.bribemex.yusheng.net.bean.live.LiveUrlBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.live.bean.PKBean;
import com.bribemex.yusheng.view.live.pull.LivePullActivity;
import com.bribemex.yusheng.view.live.push.LivePublisherActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class LiveLianmaiPresenterImpl implements ILiveLianmaiView {
    /**
     * Must be an activity exposing getLifeSubject, either one of the two live activities or a
     * BaseActivity, or the cast in getLifeSubject throws ClassCastException.
     */
    private Context context;

    public LiveLianmaiPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // The two live activities are tested first so that their own getLifeSubject is used; any
        // other context falls through to the BaseActivity cast.
        if(context instanceof LivePullActivity){
            return ((LivePullActivity) context).getLifeSubject();
        }
        else if(context instanceof LivePublisherActivity){
            return ((LivePublisherActivity) context).getLifeSubject();
        }
        return ((BaseActivity)context).getLifeSubject();
    }

    /**
     * Every callback from here down is empty, so rule lists, anchor lists, PK data, stream URLs
     * and error codes delivered to this view are discarded.
     */
    @Override
    public void getRuleListSuccess(List<LianmaiRuleBean> result) {

    }

    @Override
    public void getRuleListFail(int code, String msg) {

    }

    @Override
    public void getPkAnchorInfoSuccess(List<LiveLianmaiBean> result) {

    }

    @Override
    public void getPkAnchorInfoFail(int code, String msg) {

    }

    @Override
    public void startPKSuccess(PKBean result) {

    }

    @Override
    public void startPKFail(int code, String msg) {

    }

    @Override
    public void refusePKSuccess(String result) {

    }

    @Override
    public void refusePKFail(int code, String msg) {

    }


    @Override
    public void acceptPKSuccess(LiveUrlBean result) {

    }

    @Override
    public void acceptPKFail(int code, String msg) {

    }


    @Override
    public void closePKSuccess(String result) {

    }

    @Override
    public void closePKFail(int code, String msg) {

    }

    @Override
    public void startCallSuccess(LiveCallbean result) {

    }

    @Override
    public void startCallFail(int code, String msg) {

    }

    @Override
    public void cancelCallSuccess(LiveCallbean result) {

    }

    @Override
    public void cancelCallFail(int code, String msg) {

    }

    @Override
    public void acceptCallSuccess(LiveUrlBean result) {

    }

    @Override
    public void acceptCallFail(int code, String msg) {

    }

    @Override
    public void refuseCallSuccess(String result) {

    }

    @Override
    public void refuseCallFail(int code, String msg) {

    }

    /**
     * Close outcomes are discarded too, failures included.
     */
    @Override
    public void closeLianMaiSuccess() {

    }

    @Override
    public void closeLianMaiFail() {

    }
}
