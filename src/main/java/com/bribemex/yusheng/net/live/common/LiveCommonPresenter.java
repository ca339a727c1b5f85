/*
 * Turns view requests into network calls and routes each outcome back to the ILiveCommonView it
 * was built with. Anchor and notice requests go through the shared LiveCommonModel and pass the
 * view's lifecycle subject. The product search goes straight to RetrofitManager without one. Every
 * callback checks mIView for null first, so a result that arrives once mIView is null is dropped.
 */
package com.bribemex.yusheng.net.live.common;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.AnchorTypeBean;
import com.bribemex.yusheng.net.bean.live.LiveNoticeBean;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;

public class LiveCommonPresenter extends BasePresenter<ILiveCommonView> {
    private static final String TAG = LiveCommonPresenter.class.getSimpleName();

    private LiveCommonModel model;

    public LiveCommonPresenter(ILiveCommonView iView) {
        super(iView);
        model = LiveCommonModel.getInstance();
    }

    /**
     * Reads mIView.getLifeSubject() when the request starts, so mIView must be non-null at call
     * time even though the callbacks allow for null later.
     */
    public void getAnchor(){
        model.getAnchor(new HttpObserver<AnchorTypeBean>() {
            @Override
            public void onNext(String msg, AnchorTypeBean result) {
                if (mIView != null) {
                    mIView.getAnchorSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.getAnchorFail(code,msg);
                }
            }
        },mIView.getLifeSubject());
    }

    /**
     * Passes noticeId unchanged to the model; the outcome goes to the notice-details success or
     * fail callback.
     */
    public void getLiveNoticeDetails(String noticeId){
        model.getLiveNoticeDetails(new HttpObserver<LiveNoticeBean>() {
            @Override
            public void onNext(String msg, LiveNoticeBean result) {
                if (mIView != null) {
                    mIView.getLiveNoticeDetailsSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.getLiveNoticeDetailsFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),noticeId);
    }

    /**
     * Success arrives as a LiveShopGoodBean through getShopGoods, while failure uses
     * getLiveSearchProductFail. No lifecycle subject is passed to this request.
     */
    public void getLiveSearchProduct(boolean isRefresh, String type,int page,int pageSize,String keyword) {
        RetrofitManager.getInstance().getShopGoods( page, pageSize, keyword,new HttpObserver<LiveShopGoodBean>() {
            @Override
            public void onNext(String msg, LiveShopGoodBean result) {
                if (mIView != null) {
                    mIView.getShopGoods(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.getLiveSearchProductFail(code,msg);
                }
            }
        });
    }
}
