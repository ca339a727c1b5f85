/*
 * Callback contract for the merchant-entry screen: a success and fail pair for each request, plus
 * onLiveState for the live status.
 */
package com.bribemex.yusheng.net.shopsettled;

import com.bribemex.yusheng.net.base.IBaseView;

public interface ShopSettledinView extends IBaseView {


    void onSuccess(String reponse);
    void onFail(int code,String errorMsg);

    void onisShopOpeningSuccess(Integer reponse);
    void onisShopOpeningFail(int code,String errorMsg);

    void onrealNameSuccess(String reponse);
    void onrealNameFail(int code,String errorMsg);

    void onshopSettledInSuccess(String reponse);
    void onshopSettledInFail(int code,String errorMsg);

    void ongetReasonSuccess(String reponse);
    void ongetReasonFail(int code,String errorMsg);


    /**
     * Has no fail counterpart, because getIsLive's error handler never calls the view.
     */
    void onLiveState(Integer status);
}
