/*
 * Runs the merchant-entry requests for a ShopSettledinView. The first four methods go through
 * ShopSettledinModel with the view's lifecycle subject, and each forwards the result to the
 * matching success or fail callback only while mIView is non-null. getIsLive instead calls
 * RetrofitManager directly, with no lifecycle subject.
 */
package com.bribemex.yusheng.net.shopsettled;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.ShopDataAddBean;

/**
 * 功能 :商家入中
 */
public class ShopSettledinPresenter extends BasePresenter<ShopSettledinView> {
    /**
     * Taken from ShopSettledinModel.getInstance() in the constructor, so every presenter shares
     * the same model.
     */
    private ShopSettledinModel model;

    public ShopSettledinPresenter(ShopSettledinView shopSettledinView) {
        super(shopSettledinView);
        model = ShopSettledinModel.getInstance();
    }


    public void isShopOpening(){
        model.isShopOpening(new HttpObserver<Integer>() {
            @Override
            public void onNext(String result, Integer integer) {
                if(mIView!=null){
                    // The Integer from the response is passed to the view as it is; its meaning is
                    // left to the view.
                    mIView.onisShopOpeningSuccess(integer);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if(mIView!=null){
                    mIView.onisShopOpeningFail(errorCode,message);
                }
            }
        },mIView.getLifeSubject());

    }

    /**
     * The bean is forwarded unchanged; the caller is expected to fill its five fields first.
     */
    public void realName(ShopSettledinModel.shopsettleBean shopsettleBean){
        model.realName(new HttpObserver<String>() {
            @Override
            public void onNext(String result, String s) {
                if(mIView!=null){
                    mIView.onrealNameSuccess(s);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if(mIView!=null){
                    mIView.onrealNameFail(errorCode,message);
                }
            }
        },mIView.getLifeSubject(),shopsettleBean);
    }

    /**
     * Sends the ShopDataAddBean built by the caller and reports the response string or the error
     * to the view.
     */
    public void shopSettledIn(ShopDataAddBean shopDataAddBean){
        model.shopSettledIn(new HttpObserver<String>() {
            @Override
            public void onNext(String result, String s) {
                if(mIView!=null){
                    mIView.onshopSettledInSuccess(s);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if(mIView!=null){
                    mIView.onshopSettledInFail(errorCode,message);
                }
            }
        },mIView.getLifeSubject(),shopDataAddBean);

    }
    public void getReason(){
        model.getReason(new HttpObserver<String>() {
            @Override
            public void onNext(String result, String s) {
                if(mIView!=null){
                    mIView.ongetReasonSuccess(s);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if(mIView!=null){
                    mIView.ongetReasonFail(errorCode,message);
                }
            }
        },mIView.getLifeSubject());

    }


    /**
     * Takes no lifecycle subject, so this request is not tied to the view's lifecycle.
     */
    public void getIsLive(){
        RetrofitManager.getInstance().getIsLive(new HttpObserver<Integer>() {
            @Override
            public void onNext(String result, Integer integer) {
                // The status is passed straight to onLiveState, with no null check on mIView as
                // the other callbacks have.
                mIView.onLiveState(integer);
            }

            // Errors are dropped here, so the view gets no callback when this request fails.
            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }


}
