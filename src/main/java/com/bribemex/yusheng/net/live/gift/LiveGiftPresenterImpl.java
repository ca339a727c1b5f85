/*
 * Empty ILiveGiftView whose only job is to give a presenter the lifecycle subject of the activity
 * behind a Context. Every gift callback it receives does nothing.
 */
package com.bribemex.yusheng.net.live.gift;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.live.LiveGiftBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.live.pull.LivePullActivity;
import com.bribemex.yusheng.view.live.push.LivePublisherActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class LiveGiftPresenterImpl implements ILiveGiftView {
    private Context context;
    public LiveGiftPresenterImpl(Context context){
        this.context = context;
    }

    @Override
    public void getGiftListSuccess(List<LiveGiftBean> result) {

    }

    @Override
    public void getGiftListFail(int code, String msg) {

    }

    @Override
    public void sendGiftSuccess(String result) {

    }

    @Override
    public void sendGiftFail(int code, String msg) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // Tries the pull-stream activity first, then the publisher activity, and falls back to
        // BaseActivity. Each branch returns the getLifeSubject of the matched activity.
        if(context instanceof LivePullActivity){
            LivePullActivity activity = (LivePullActivity) context;
            return activity.getLifeSubject();
        }else if(context instanceof LivePublisherActivity){
            LivePublisherActivity activity = (LivePublisherActivity) context;
            return activity.getLifeSubject();
        }else{
            // A context that matches neither live activity and is not a BaseActivity makes this
            // cast throw ClassCastException.
            BaseActivity activity = (BaseActivity) context;
            return activity.getLifeSubject();
        }

    }
}
