/*
 * Builds and sends the market, review, after-sale, order and coupon requests over the shared
 * Retrofit services. Each public method fills a fresh MarketBean with its arguments as strings
 * and, for user-bound calls, reads the saved token from SPUtil. It then hands the service
 * Observable, the caller's HttpObserver and its lifecycle PublishSubject to
 * RetrofitUtil.composeToSubscribe. No request state is kept between calls, so methods may be
 * called in any order through the single shared instance.
 */
package com.bribemex.yusheng.net.market;

import android.annotation.SuppressLint;

import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.ApplyAfterSaleBean;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.net.bean.ChildCommentBean;
import com.bribemex.yusheng.net.bean.CommentBean;
import com.bribemex.yusheng.net.bean.CouponBean;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.SpecBean;
import com.bribemex.yusheng.net.bean.TopProductBean;
import com.bribemex.yusheng.net.bean.WelfareBean;
import com.bribemex.yusheng.net.market.bean.ReviewBean;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.net.user.bean.ProductDetailsReview;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import lombok.Data;

public class MarketModel {


    /**
     * Holder idiom: the JVM creates the instance when this nested class is first initialised,
     * which happens on the first getInstance call, and class initialisation makes that creation
     * thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final MarketModel instance = new MarketModel();
    }

    public static MarketModel getInstance() {
        return SingletonHolder.instance;
    }





    /**
     * CheckResult is suppressed on every request method because none of them keeps or returns what
     * composeToSubscribe produces. Results reach the caller only through the HttpObserver, paired
     * with the given lifecycle subject.
     */
    @SuppressLint("CheckResult")
    public void getBanner(HttpObserver<List<BannerBean>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject){
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getBanner(),
                httpObserver,
                publishSubject);
    }

    @SuppressLint("CheckResult")
    public void getBannerBackstage(HttpObserver<List<BannerBean>> httpObserver,PublishSubject<LifeCycleEvent> publishSubject){
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getBannerBackstage(),
                httpObserver,
                publishSubject);
    }


    @SuppressLint("CheckResult")
    public void getBannerInfo(HttpObserver<List<BannerBean>> httpObserver,PublishSubject<LifeCycleEvent> publishSubject){
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getBannerInfo(),
                httpObserver,
                publishSubject);
    }
    @SuppressLint("CheckResult")
    public void getBannerShopBackstage(HttpObserver<List<BannerBean>> httpObserver,PublishSubject<LifeCycleEvent> publishSubject){
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getBannerShopBackstage(),
                httpObserver,
                publishSubject);
    }



    /**
     * Paging values are sent as decimal strings, so currentPage 2 and pageSize 20 become current
     * "2" and size "20". No token is read, so the request carries no user identity.
     */
    @SuppressLint("CheckResult")
    public void getTopRecommendedProducts(int currentPage,int pageSize,HttpObserver<PageBean<List<TopProductBean>>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject) {
        MarketBean marketBean = new MarketBean();
        marketBean.current=currentPage+"";
        marketBean.size=pageSize+"";
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getTopRecommendedProducts(marketBean),
                httpObserver,
                publishSubject);
    }
    /**
     * Logs the request body at error level through Lombok's toString before sending it.
     */
    @SuppressLint("CheckResult")
    public void getWelfare(HttpObserver<PageBean<List<WelfareBean>>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,int currentPage,int pageSize,int type) {
        MarketBean marketBean = new MarketBean();
        marketBean.current=currentPage+"";
        marketBean.size=pageSize+"";
        Logger.e(marketBean.toString());
        RetrofitUtil.composeToSubscribe(
              type==0?RetrofitUtil.getApiService().getWelfare(marketBean):RetrofitUtil.getApiService().getFreeProduct  (marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * Always requests only the first page of up to 10 reviews, so callers cannot page further
     * through this method.
     */
    @SuppressLint("CheckResult")
    public void getProductDetailsReview(HttpObserver<List<ProductDetailsReview>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String commodityId) {
        // The token is read on each call rather than cached, so a token saved or cleared after
        // startup takes effect on the next request.
        String token= SPUtil.getString("token");
        MarketBean marketBean = new MarketBean();
        marketBean.commodityId=commodityId;
        marketBean.current="1";
        marketBean.size="10";
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getProductDetailsReview(token,marketBean),
                httpObserver,
                publishSubject);
    }


    /**
     * The caller-built bean is sent unchanged with the token; nothing is validated or filled in
     * here.
     */
    @SuppressLint("CheckResult")
    public void applyAfterSale(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, ApplyAfterSaleBean applyAfterSaleBean) {
        String token= SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().applyAfterSale(token,applyAfterSaleBean),
                httpObserver,
                publishSubject);
    }


    /**
     * Looks up after-sale data by order item id, and the response is parsed back into the same
     * bean type that applyAfterSale sends.
     */
    @SuppressLint("CheckResult")
    public void getAfterSaleInfo(HttpObserver<ApplyAfterSaleBean> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,String orderItemId) {
        MarketBean marketBean = new MarketBean();
        marketBean.orderItemId=orderItemId;
        String token= SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getAfterSaleInfo(token,marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * Unlike getProductDetailsReview, this sends no token and lets the caller choose the page and
     * page size.
     */
    @SuppressLint("CheckResult")
    public void getReviewList(HttpObserver<List<ReviewBean>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String commodityId, int current, int size) {
        MarketBean marketBean = new MarketBean();
        marketBean.commodityId=commodityId;
        marketBean.size=size+"";
        marketBean.current=current+"";
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getReviewList(marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * Only specId is set; every other field of the body stays null.
     */
    @SuppressLint("CheckResult")
    public void getProductSpec(HttpObserver<SpecBean> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,String specId) {
        MarketBean marketBean = new MarketBean();
        marketBean.specId=specId;
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getProductSpec(marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * Builds the same commentId-plus-paging body as getAllCommentList; the two differ only in
     * endpoint and result type.
     */
    @SuppressLint("CheckResult")
    public void getReviewOnCommentList(HttpObserver<List<CommentBean>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,String commentId,int current,int  size) {
        MarketBean marketBean = new MarketBean();
        marketBean.commentId=commentId;
        marketBean.current=current+"";
        marketBean.size=size+"";
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getReviewOnCommentList(marketBean),
                httpObserver,
                publishSubject);
    }


    @SuppressLint("CheckResult")
    public void getAllCommentList(HttpObserver<List<ChildCommentBean>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,String commentId,int current,int  size) {
        MarketBean marketBean = new MarketBean();
        marketBean.commentId=commentId;
        marketBean.current=current+"";
        marketBean.size=size+"";
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getAllCommentList(marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * pid identifies the item being replied to and commComment carries the reply text. Both are
     * sent as given, including null or empty values.
     */
    @SuppressLint("CheckResult")
    public void addReviewComment(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,String pid,String commComment) {
        MarketBean marketBean = new MarketBean();
        marketBean.pid=pid;
        marketBean.commComment=commComment;
        // the reply's author is the signed-in user
        String token= SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().addReviewComment(token,marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * This and the following after-sale, order and coupon calls go through the order service
     * rather than the general API service, each with the user token. operationState and
     * buyerPostNumber are passed through as strings without any checks.
     */
    @SuppressLint("CheckResult")
    public void exchangeGoodsOperation(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,String orderItemId, String operationState,String buyerPostNumber) {
        MarketBean marketBean = new MarketBean();
        marketBean.orderItemId=orderItemId;
        marketBean.operationState=operationState;
        marketBean.buyerPostNumber=buyerPostNumber;
        String token= SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getOrderService().exchangeGoodsOperation(token,marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * Same as exchangeGoodsOperation but without a buyer post number, so that field stays null in
     * the body.
     */
    @SuppressLint("CheckResult")
    public void refundOperation(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,String orderItemId, String operationState) {
        MarketBean marketBean = new MarketBean();
        marketBean.orderItemId=orderItemId;
        marketBean.operationState=operationState;
        String token= SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getOrderService().refundOperation(token,marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * Keyed by afterSaleID rather than orderItemId, unlike the two operation calls above. It also
     * carries the seller's post number instead of the buyer's.
     */
    @SuppressLint("CheckResult")
    public void exchangeGoods(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,String afterSaleID, String sellerPostNumber) {
        MarketBean marketBean = new MarketBean();
        marketBean.afterSaleID=afterSaleID;
        marketBean.sellerPostNumber=sellerPostNumber;
        String token= SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getOrderService().exchangeGoods(token,marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * Sends only the after-sale id with the token.
     */
    @SuppressLint("CheckResult")
    public void refund(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,String afterSaleID) {
        MarketBean marketBean = new MarketBean();
        marketBean.afterSaleID=afterSaleID;
        String token= SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getOrderService().refund(token,marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * Sends only the order id with the token.
     */
    @SuppressLint("CheckResult")
    public void urgeOrder(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,String orderID) {
        MarketBean marketBean = new MarketBean();
        marketBean.orderID=orderID;
        String token= SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getOrderService().urgeOrder(token,marketBean),
                httpObserver,
                publishSubject);
    }
    /**
     * Asks for page 1 with size 1000 so that all of an order's rows fit in one response. dataOrRef
     * equal to 1 uses getOrderDetails, and any other value uses getOrderDetails2 with the same
     * body.
     */
    @SuppressLint("CheckResult")
    public void getOrderDetails(HttpObserver<PageBean<List<OrderBean>>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject,int dataOrRef,String orderID) {
        String token= SPUtil.getString("token");

        MarketBean marketBean = new MarketBean();
        marketBean.size="1000";
        marketBean.current="1";
        marketBean.orderID=orderID;
        // Logs the body, including orderID, at error level before the request is sent.
        Logger.e(marketBean.toString());
        RetrofitUtil.composeToSubscribe(
                dataOrRef==1?RetrofitUtil.getOrderService().getOrderDetails(token,marketBean):RetrofitUtil.getOrderService().getOrderDetails2(token,marketBean),
                httpObserver,
                publishSubject);
    }

    /**
     * Only current, size and the token reach the server, and the reply is paged. For example,
     * current 1 and size 10 are sent as "1" and "10".
     */
    @SuppressLint("CheckResult")
    public void getCouponList(HttpObserver<PageBean<List<CouponBean>>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, int type, int current, int size) {
        MarketBean marketBean = new MarketBean();
        marketBean.current=current+"";
        marketBean.size=size+"";
        String token= SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getOrderService().getCouponList(token,marketBean),
                httpObserver,
                publishSubject);
    }


    /**
     * Builds the same body as getCouponList, but the result is a plain list instead of a page
     * wrapper.
     */
    @SuppressLint("CheckResult")
    public void getUserCouponList(HttpObserver<List<CouponBean>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, int type, int current, int size) {
        MarketBean marketBean = new MarketBean();
        marketBean.current=current+"";
        marketBean.size=size+"";
        String token= SPUtil.getString("token");

        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getOrderService().getUserCouponList(token,marketBean),
                httpObserver,
                publishSubject);
    }
    @Data
    public class MarketBean{
        /**
         * The paging values current and size are kept as strings rather than ints, and each method
         * converts its int arguments with string concatenation.
         */
        @SerializedName("current")
        private String current;
        @SerializedName("size")
        private String size;
        /**
         * No method in this class assigns productId, infoId or orderState, so these three always
         * go out as null from here.
         */
        @SerializedName("productId")
        private String productId;
        @SerializedName("infoId")
        private String infoId;
        @SerializedName("commodityId")
        private String commodityId;
        @SerializedName("commentId")
        private String commentId;
        @SerializedName("specId")
        private String specId;
        @SerializedName("pid")
        private String pid;
        @SerializedName("commComment")
        private String commComment;
        /**
         * orderItemId is used by getAfterSaleInfo and by both operation calls, and afterSaleID is
         * used by exchangeGoods and refund.
         */
        @SerializedName("orderItemId")
        private String orderItemId;
        @SerializedName("operationState")
        private String operationState;
        @SerializedName("buyerPostNumber")
        private String buyerPostNumber;
        @SerializedName("afterSaleID")
        private String afterSaleID;
        @SerializedName("sellerPostNumber")
        private String sellerPostNumber;
        /**
         * orderID is set by urgeOrder and getOrderDetails; the mixed capitalisation of names like
         * orderID and afterSaleID must match the server's JSON keys exactly.
         */
        @SerializedName("orderID")
        private String orderID;
        @SerializedName("orderState")
        private String orderState;
    }
}
