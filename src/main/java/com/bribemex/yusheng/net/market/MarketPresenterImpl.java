/*
 * Provides an IMarketView that ignores every result: each success and fail callback has an empty
 * body. The only method that does anything, getLifeSubject, returns the lifecycle subject of the
 * activity passed in as context. Passing one to MarketPresenter therefore lets requests run with
 * that activity's lifecycle subject while their responses and errors are discarded.
 */
package com.bribemex.yusheng.net.market;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.ApplyAfterSaleBean;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.net.bean.ChildCommentBean;
import com.bribemex.yusheng.net.bean.CommentBean;
import com.bribemex.yusheng.net.bean.CouponBean;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.SpecBean;
import com.bribemex.yusheng.net.bean.TopProductBean;
import com.bribemex.yusheng.net.bean.WelfareBean;
import com.bribemex.yusheng.net.market.bean.ReviewBean;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.net.user.bean.ProductDetailsReview;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Any callback that should react to a response must be overridden or filled in. As written, no
 * success or fail method reads the context or any other state.
 */
public class MarketPresenterImpl implements IMarketView {
    /**
     * Read only by getLifeSubject, which needs it to be a BaseActivity instance for its cast to
     * work.
     */
    private Context context;

    public MarketPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // The cast throws ClassCastException when context is not a BaseActivity, such as an
        // application context. The failure appears when a MarketPresenter request starts and reads
        // the subject, not when this object is constructed.
        return ((BaseActivity) context).getLifeSubject();
    }

    @Override
    public void onBannerSuccess(List<BannerBean> bannerBeans) {

    }

    @Override
    public void onBannerFail(int code, String msg) {

    }

    @Override
    public void ongetBannerBackstageSuccess(List<BannerBean> bannerBeans) {

    }
    @Override
    public void ongetBannerShopBackstageSuccess(List<BannerBean> bannerBeans) {

    }
    @Override
    public void ongetBannerInfoSuccess(List<BannerBean> bannerBeans) {

    }

    @Override
    public void onTopProductSuccess(PageBean<List<TopProductBean>> topProductBeans) {

    }

    @Override
    public void onTopProductFail(int code, String msg) {

    }

    @Override
    public void onWelfareSuccess(PageBean<List<WelfareBean>> welfareBeans) {

    }

    @Override
    public void onWelfareFail(int code, String msg) {

    }

    @Override
    public void onProductDetailsSuccess(ProductBean productBean) {

    }

    @Override
    public void onProductDetailsFail(int code, String msg) {

    }

    /**
     * Receives the result of MarketPresenter.getIsLive, which is passed on unchanged and so may be
     * null; nothing here reads it.
     */
    @Override
    public void onLiveState(Integer num) {

    }

    @Override
    public void onProductDetailsReviewSuccess(List<ProductDetailsReview> productDetailsReviews) {

    }

    @Override
    public void onProductDetailsReviewFail(int code, String msg) {

    }


    /**
     * Among the MarketPresenter methods, only applyAfterSale calls this, so a body added here
     * handles after-sale results.
     */
    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onFail(int code, String msg) {

    }

    @Override
    public void onAfterSaleInfoSuccess(ApplyAfterSaleBean applyAfterSaleBean) {

    }

    @Override
    public void onAfterSaleInfoFail(int code, String msg) {

    }

    @Override
    public void onReviewListSuccess(List<ReviewBean> reviewBeans) {

    }

    @Override
    public void onReviewListFail(int code, String msg) {

    }

    @Override
    public void onProductSpecSuccess(SpecBean specBean) {

    }

    @Override
    public void onProductSpecFail(int code, String msg) {

    }

    @Override
    public void onReviewOnCommentListSuccess(List<CommentBean> commentBeans) {

    }

    @Override
    public void onReviewOnCommentListFail(int code, String msg) {

    }

    @Override
    public void onAllCommentListSuccess(List<ChildCommentBean> childCommentBeans) {

    }

    @Override
    public void onAllCommentListFail(int code, String msg) {

    }

    @Override
    public void onAddReviewCommentSuccess(String s) {

    }

    @Override
    public void onAddReviewCommentFail(int code, String msg) {

    }

    @Override
    public void onExchangeGoodsOperationSuccess(String s) {

    }

    @Override
    public void onExchangeGoodsOperationFail(int code, String msg) {

    }

    @Override
    public void onRefundOperationSuccess(String s) {

    }

    @Override
    public void onRefundOperationFail(int code, String msg) {

    }

    @Override
    public void onExchangeGoodsSuccess(String s) {

    }

    @Override
    public void onExchangeGoodsFail(int code, String msg) {

    }

    @Override
    public void onRefundSuccess(String s) {

    }

    @Override
    public void onRefundFail(int code, String msg) {

    }

    @Override
    public void onUrgeOrderSuccess(String s) {

    }

    @Override
    public void onUrgeOrderFail(int code, String msg) {

    }

    /**
     * Receives only the first record of the order details response, as picked out by
     * MarketPresenter.getOrderDetails.
     */
    @Override
    public void onOrderDetailsSuccess(OrderBean orderBean) {

    }

    @Override
    public void onOrderDetailsFail(int code, String msg) {

    }

    /**
     * Both coupon branches of MarketPresenter.getCouponList end here, so a body added here
     * receives the same list type whichever coupon type was requested.
     */
    @Override
    public void onGetCouponListSuccess(List<CouponBean> couponBeans) {

    }

    /**
     * Also shared by both coupon branches; the code and message come straight from the observer's
     * onError.
     */
    @Override
    public void onGetCouponListFail(int code, String msg) {

    }
}
