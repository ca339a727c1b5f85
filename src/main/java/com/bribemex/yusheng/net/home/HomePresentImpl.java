/*
 * Implements IHomeView with empty detail callbacks; only getLifeSubject does work, returning the
 * subject of the hosting activity.
 */
package com.bribemex.yusheng.net.home;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.FishDetailsBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

public class HomePresentImpl implements IHomeView{
    private Context context;

    public HomePresentImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccessDetails(FishDetailsBean bean) {

    }

    @Override
    public void onErrorDetails(int code, String msg) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // Throws ClassCastException unless the context is a BaseActivity.
        return ((BaseActivity) context).getLifeSubject();
    }
}
