/*
 * Implements ILivePushView with empty callbacks so a caller can drive LivePushPresenter from an
 * activity context and ignore every result. getLifeSubject is the only method that does work: it
 * fetches the lifecycle subject from the activity behind the context.
 */
package com.bribemex.yusheng.net.live.push;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.live.push.LiveBasePublisherActivity;
import com.bribemex.yusheng.view.live.push.bean.CloseLiveBean;

import io.reactivex.subjects.PublishSubject;

public class LivePushPresenterImpl implements ILivePushView  {
    
    private Context context;
    
    public LivePushPresenterImpl(Context context) {
        this.context = context;
    }
    
    /**
     * The context must be a BaseActivity or a LiveBasePublisherActivity. Any other type fails the
     * second cast with ClassCastException, and a null context falls into the else branch and
     * throws NullPointerException on the call.
     */
    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context).getLifeSubject();
        } else {
            return ((LiveBasePublisherActivity) context).getLifeSubject();
        }

    }
    
    @Override
    public void onLiveOpenSuccess(LiveOpenBean result) {
        
    }
    
    @Override
    public void onLiveOpenFail(int code, String msg) {
        
    }

    @Override
    public void onLiveNoticeSuccess(String result) {
        
    }

    @Override
    public void onLiveNoticeFail(int code, String msg) {
        
    }

    @Override
    public void cancelLiveNoticeSuccess(String result) {
        
    }

    @Override
    public void cancelLiveNoticeFail(int code, String msg) {

    }

    @Override
    public void closeLiveSuccess(CloseLiveBean bean) {

    }

    @Override
    public void closeLiveFail(int code, String msg) {

    }
}
