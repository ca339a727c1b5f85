/*
 * Implements ShopSettledinView with empty callbacks, so every merchant-entry result sent here is
 * ignored. It only provides the lifecycle subject of the Activity passed in, which must be a
 * BaseActivity.
 */
package com.bribemex.yusheng.net.shopsettled;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

/**
 * 功能 :商家入中
 */
public class ShopSettledinPresenterImpl implements ShopSettledinView {
    /**
     * Cast to BaseActivity on each getLifeSubject call, so it must be a BaseActivity.
     */
    private Context context;

    public ShopSettledinPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {

        // Throws ClassCastException when the context is not a BaseActivity.
        return ((BaseActivity) context).getLifeSubject();
    }

    @Override
    public void onSuccess(String reponse) {

    }

    @Override
    public void onFail(int code, String errorMsg) {

    }

    /**
     * The success and fail callbacks from here down have empty bodies, so any status, message or
     * error code received is discarded.
     */
    @Override
    public void onisShopOpeningSuccess(Integer integer) {

    }

    @Override
    public void onisShopOpeningFail(int code, String errorMsg) {

    }

    @Override
    public void onrealNameSuccess(String response) {

    }

    @Override
    public void onrealNameFail(int code, String errorMsg) {

    }

    @Override
    public void onshopSettledInSuccess(String response) {

    }

    @Override
    public void onshopSettledInFail(int code, String errorMsg) {

    }

    @Override
    public void ongetReasonSuccess(String response) {

    }

    @Override
    public void ongetReasonFail(int code, String errorMsg) {

    }

    /**
     * Receives the status from the presenter's getIsLive and, like the others, does nothing with
     * it.
     */
    @Override
    public void onLiveState(Integer integer) {

    }


}
