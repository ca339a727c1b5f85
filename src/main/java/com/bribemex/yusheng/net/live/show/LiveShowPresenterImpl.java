/*
 * Implements ILiveShowView with empty callbacks so LiveShowPresenter can be driven from an
 * activity context while every result is discarded; getLifeSubject is the only method that does
 * work.
 */
package com.bribemex.yusheng.net.live.show;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean2;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class LiveShowPresenterImpl implements ILiveShowView  {
    
    private Context context;
    
    public LiveShowPresenterImpl(Context context) {
        this.context = context;
    }
    
    /**
     * The context must be a BaseActivity. Any other type throws ClassCastException, and a null
     * context passes the cast and then throws NullPointerException on the call.
     */
    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return ((BaseActivity) context).getLifeSubject();
    }
    
    @Override
    @Deprecated
    public void getLiveHomeRecommendSuccess(LiveRecommendBean result) {
        
    }
    
    @Override
    public void getLiveHomeRecommendSuccess2(LiveRecommendBean2 result) {

    }
    
    @Override
    public void getLiveHomeRecommendFail(int code, String msg) {
        
    }

    @Override
    public void getLiveHomeRankSuccess(List<LiveHomeRankBean> result) {

    }

    @Override
    public void getLiveHomeRankFail(int code, String msg) {

    }

    @Override
    public void getLiveRankListSuccess(List<LiveHomeRankBean> result) {

    }

    @Override
    public void getLiveRankListFail(int code, String msg) {

    }

    @Override
    public void getPckList(LiveRecommendBean result) {

    }

    @Override
    public void getPckListFail(int code, String msg) {

    }
}
