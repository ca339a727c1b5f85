/*
 * Callbacks a market screen receives for banners, reviews and comments, products and specs,
 * coupons, orders and after-sale actions. Most operations come as a success method that takes the
 * parsed data and a failure method that takes an error code and message. The banner info, the two
 * backstage banner callbacks and the live-state callback have no failure partner.
 */
package com.bribemex.yusheng.net.market;

import com.bribemex.yusheng.net.base.IBaseView;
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

import java.util.List;

public interface IMarketView extends IBaseView {

    /**
     * Only a success form exists for this banner call and for the two backstage banner calls
     * below.
     */
    void ongetBannerInfoSuccess(List<BannerBean> list);

    void onBannerSuccess(List<BannerBean> data);
    void onBannerFail(int code, String msg);

    void onReviewListSuccess(List<ReviewBean> data);
    void onReviewListFail(int code, String msg);

    /**
     * Top products and welfare items arrive wrapped in PageBean, while the other list callbacks
     * get a plain List.
     */
    void onTopProductSuccess(PageBean<List<TopProductBean>> data);
    void onTopProductFail(int code, String msg);

    void onWelfareSuccess(PageBean<List<WelfareBean>> data);
    void onWelfareFail(int code, String msg);

    void onGetCouponListSuccess(List<CouponBean> data);
    void onGetCouponListFail(int code, String msg);

    /**
     * Urging an order, exchanges, refunds, their operation steps and adding a review comment all
     * report success as a plain String rather than a bean.
     */
    void onUrgeOrderSuccess(String data);
    void onUrgeOrderFail(int code, String msg);

    void ongetBannerBackstageSuccess(List<BannerBean> bannerBeans);
    void ongetBannerShopBackstageSuccess(List<BannerBean> bannerBeans);

    void onExchangeGoodsSuccess(String data);
    void onExchangeGoodsFail(int code, String msg);

    void onRefundSuccess(String data);
    void onRefundFail(int code, String msg);

    void onExchangeGoodsOperationSuccess(String data);
    void onExchangeGoodsOperationFail(int code, String msg);

    void onRefundOperationSuccess(String data);
    void onRefundOperationFail(int code, String msg);

    void onLiveState(Integer data);

    void onReviewOnCommentListSuccess(List<CommentBean> data);
    void onReviewOnCommentListFail(int code, String msg);

    void onAllCommentListSuccess(List<ChildCommentBean> data);
    void onAllCommentListFail(int code, String msg);

    void onProductDetailsSuccess(ProductBean data);
    void onProductDetailsFail(int code, String msg);

    void onProductSpecSuccess(SpecBean data);
    void onProductSpecFail(int code, String msg);

    void onAddReviewCommentSuccess(String data);
    void onAddReviewCommentFail(int code, String msg);

    /**
     * A generic success and failure pair, not tied by name to any one request.
     */
    void onSuccess(String s);
    void onFail(int code, String msg);

    void onOrderDetailsSuccess(OrderBean data);
    void onOrderDetailsFail(int code, String msg);

    void onAfterSaleInfoSuccess(ApplyAfterSaleBean data);
    void onAfterSaleInfoFail(int code, String msg);

    void onProductDetailsReviewSuccess(List<ProductDetailsReview> data);
    void onProductDetailsReviewFail(int code, String msg);

}
