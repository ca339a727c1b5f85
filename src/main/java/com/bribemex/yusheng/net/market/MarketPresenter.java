/*
 * Forwards market requests from a view to the network layer and routes each result back to one
 * matching view callback. Almost every method builds an anonymous HttpObserver and hands it to the
 * MarketModel held in marketModel, along with the view's lifecycle subject and the method's
 * arguments; the observer's onNext and onError then call the view's success or fail method.
 * getIsLive alone goes to RetrofitManager instead. Every method but getIsLive reads the view
 * twice: once when the request starts, to get the lifecycle subject, and again inside each
 * callback, where a null view means the result is dropped. Most results reach the view unchanged;
 * getOrderDetails and getCouponList reshape paged results first.
 */
package com.bribemex.yusheng.net.market;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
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

import java.util.List;

/**
 * Keeps no state beyond the model reference; each call creates its own observer and keeps no
 * record of it, so overlapping calls are neither tracked nor deduplicated here.
 */
public class MarketPresenter extends BasePresenter<IMarketView> {
    /**
     * Set once in the constructor from MarketModel.getInstance() and used by every request method
     * except getIsLive.
     */
    private MarketModel marketModel;
    public MarketPresenter(IMarketView view) {
        super(view);
        marketModel=MarketModel.getInstance();
    }

    /**
     * Requires a non-null mIView at call time. getLifeSubject() is read on it before the request
     * starts, so a null view throws NullPointerException here, while the null checks inside the
     * callbacks only guard the later delivery. The same holds for every method below that passes
     * mIView.getLifeSubject().
     */
    public void getBanner(){
        marketModel.getBanner(new HttpObserver<List<BannerBean>>() {
            @Override
            public void onNext(String msg, List<BannerBean> bannerBeans) {
                if (mIView != null) {
                    mIView.onBannerSuccess(bannerBeans);
                }
            }

            // All four banner methods report errors through onBannerFail, so a view that runs more
            // than one of them cannot tell from this callback which request failed.
            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onBannerFail(code,msg);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Same flow as getBanner, but success goes to ongetBannerBackstageSuccess; getBannerInfo and
     * getBannerShopBackstage below differ only in the model method called and the success callback
     * used.
     */
    public void getBannerBackstage(){
        marketModel.getBannerBackstage(new HttpObserver<List<BannerBean>>() {
            @Override
            public void onNext(String msg, List<BannerBean> bannerBeans) {
                if (mIView != null) {
                    mIView.ongetBannerBackstageSuccess(bannerBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onBannerFail(code,msg);
                }
            }
        }, mIView.getLifeSubject());
    }
    public void getBannerInfo(){
        marketModel.getBannerInfo(new HttpObserver<List<BannerBean>>() {
            @Override
            public void onNext(String msg, List<BannerBean> bannerBeans) {
                if (mIView != null) {
                    mIView.ongetBannerInfoSuccess(bannerBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onBannerFail(code,msg);
                }
            }
        }, mIView.getLifeSubject());
    }
    public void getBannerShopBackstage(){
        marketModel.getBannerShopBackstage(new HttpObserver<List<BannerBean>>() {
            @Override
            public void onNext(String msg, List<BannerBean> bannerBeans) {
                if (mIView != null) {
                    mIView.ongetBannerShopBackstageSuccess(bannerBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onBannerFail(code,msg);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Goes straight to RetrofitManager, not the model, and passes no lifecycle subject, so this
     * request is not tied to the view's lifecycle. onNext checks mIView for null like the other
     * callbacks and passes the Integer on unchanged, even if it is null. Errors are dropped, so
     * the view gets no call when this request fails.
     */
    public void getIsLive(){
        RetrofitManager.getInstance().getIsLive(new HttpObserver<Integer>() {
            @Override
            public void onNext(String message, Integer bean) {
                if (mIView != null) {
                    mIView.onLiveState(bean);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Unlike most methods here, the paging arguments come before the observer in the model call,
     * and the whole PageBean is handed to the view rather than just its records.
     */
    public void getTopRecommendedProducts(int pageNum, int pageSize){
        marketModel.getTopRecommendedProducts(pageNum, pageSize, new HttpObserver<PageBean<List<TopProductBean>>>() {
            @Override
            public void onNext(String msg, PageBean<List<TopProductBean>> topProductBeans) {
                if (mIView != null) {
                    mIView.onTopProductSuccess(topProductBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onTopProductFail(code,msg);
                }
            }
        },mIView.getLifeSubject());
    }

    /**
     * The model takes the observer and lifecycle subject first, then pageNum, pageSize and userId
     * in the same order as this method's parameters.
     */
    public void getWelfare(int pageNum, int pageSize, int userId){
        marketModel.getWelfare(new HttpObserver<PageBean<List<WelfareBean>>>() {
            @Override
            public void onNext(String msg, PageBean<List<WelfareBean>> welfareBeans) {
                if (mIView != null) {
                    mIView.onWelfareSuccess(welfareBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onWelfareFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),pageNum,pageSize,userId);
    }

    public void getProductDetailsReview(String commodityId){
        marketModel.getProductDetailsReview(new HttpObserver<List<ProductDetailsReview>>() {
            @Override
            public void onNext(String msg, List<ProductDetailsReview> productDetailsReviews) {
                if (mIView != null) {
                    mIView.onProductDetailsReviewSuccess(productDetailsReviews);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onProductDetailsReviewFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),commodityId);
    }

    /**
     * Success and failure go to the view's generic onSuccess and onFail; this is the only method
     * in this class that calls them.
     */
    public void applyAfterSale(ApplyAfterSaleBean bean){
        marketModel.applyAfterSale(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String s) {
                if (mIView != null) {
                    mIView.onSuccess(s);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),bean);
    }

    public void getAfterSaleInfo(String afterSaleId){
        marketModel.getAfterSaleInfo(new HttpObserver<ApplyAfterSaleBean>() {
            @Override
            public void onNext(String msg, ApplyAfterSaleBean applyAfterSaleBean) {
                if (mIView != null) {
                    mIView.onAfterSaleInfoSuccess(applyAfterSaleBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onAfterSaleInfoFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),afterSaleId);
    }

    /**
     * getReviewList, getReviewOnCommentList and getAllCommentList each pass one id followed by
     * pageNum and pageSize to the model. Each delivers a plain list rather than a PageBean, so the
     * view receives no paging wrapper with the items.
     */
    public void getReviewList(String commodityId,int pageNum, int pageSize){
        marketModel.getReviewList(new HttpObserver<List<ReviewBean>>() {
            @Override
            public void onNext(String msg, List<ReviewBean> reviewBeans) {
                if (mIView != null) {
                    mIView.onReviewListSuccess(reviewBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onReviewListFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),commodityId,pageNum,pageSize);
    }

    public void getProductSpec(String commodityId){
        marketModel.getProductSpec(new HttpObserver<SpecBean>() {
            @Override
            public void onNext(String msg, SpecBean specBean) {
                if (mIView != null) {
                    mIView.onProductSpecSuccess(specBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onProductSpecFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),commodityId);
    }

    public void getReviewOnCommentList(String reviewId,int pageNum, int pageSize){
        marketModel.getReviewOnCommentList(new HttpObserver<List<CommentBean>>() {
            @Override
            public void onNext(String msg, List<CommentBean> commentBeans) {
                if (mIView != null) {
                    mIView.onReviewOnCommentListSuccess(commentBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onReviewOnCommentListFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),reviewId,pageNum,pageSize);
    }

    public void getAllCommentList(String reviewOnCommentId,int pageNum, int pageSize){
        marketModel.getAllCommentList(new HttpObserver<List<ChildCommentBean>>() {
            @Override
            public void onNext(String msg, List<ChildCommentBean> childCommentBeans) {
                if (mIView != null) {
                    mIView.onAllCommentListSuccess(childCommentBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onAllCommentListFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),reviewOnCommentId,pageNum,pageSize);
    }

    /**
     * Sends reviewOnCommentId and the comment text. On success the view gets the String result
     * from the response, not the new comment or a refreshed list.
     */
    public void addReviewComment(String reviewOnCommentId,String comment){
        marketModel.addReviewComment(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String s) {
                if (mIView != null) {
                    mIView.onAddReviewCommentSuccess(s);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onAddReviewCommentFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),reviewOnCommentId,comment);
    }

    /**
     * Passes only description, picture and remark, with no order or commodity id, unlike
     * exchangeGoods below; refundOperation has the same shape with desc and remark.
     */
    public void exchangeGoodsOperation(String description,String picture,String remark){
        marketModel.exchangeGoodsOperation(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String s) {
                if (mIView != null) {
                    mIView.onExchangeGoodsOperationSuccess(s);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onExchangeGoodsOperationFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),description,picture,remark);
    }

    public void refundOperation(String desc,String remark){
        marketModel.refundOperation(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String s) {
                if (mIView != null) {
                    mIView.onRefundOperationSuccess(s);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onRefundOperationFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),desc,remark);
    }

    /**
     * exchangeGoods, refund and urgeOrder each send ids only and pass the String result or the
     * error to their own pair of view callbacks.
     */
    public void exchangeGoods(String orderId,String commodityId){
        marketModel.exchangeGoods(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String s) {
                if (mIView != null) {
                    mIView.onExchangeGoodsSuccess(s);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onExchangeGoodsFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),orderId,commodityId);
    }

    public void refund(String orderId){
        marketModel.refund(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String s) {
                if (mIView != null) {
                    mIView.onRefundSuccess(s);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onRefundFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),orderId);
    }

    public void urgeOrder(String orderId){
        marketModel.urgeOrder(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String s) {
                if (mIView != null) {
                    mIView.onUrgeOrderSuccess(s);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onUrgeOrderFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),orderId);
    }

    /**
     * The model call lists isComment before id, which is the reverse of this method's parameter
     * order.
     */
    public void getOrderDetails(String id,int isComment){
        marketModel.getOrderDetails(new HttpObserver<PageBean<List<OrderBean>>>() {
            @Override
            public void onNext(String msg, PageBean<List<OrderBean>> listPageBean) {
                if (mIView != null) {
                    // The response is paged, but only its records list is used; the other paging
                    // fields are ignored.
                    List<OrderBean> orderBeans = listPageBean.getRecords();
                    // Only the first order is delivered, so the response must hold at least one
                    // record. An empty list throws IndexOutOfBoundsException from get(0), and a
                    // null records list throws NullPointerException, both inside onNext.
                    mIView.onOrderDetailsSuccess(orderBeans.get(0));
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onOrderDetailsFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),isComment,id);
    }

    /**
     * type chooses the endpoint: 1 fetches a paged coupon list and 2 a user coupon list, while any
     * other value sends no request and calls neither view callback. Both branches pass type, state
     * and isTime through and report to the same two callbacks, so the view gets a List<CouponBean>
     * either way. Example: getCouponList(2, s, t) calls getUserCouponList and hands its list to
     * onGetCouponListSuccess as is.
     */
    public void getCouponList(int type,int state,int isTime){
        if(type==1){
            marketModel.getCouponList(new HttpObserver<PageBean<List<CouponBean>>>() {
                @Override
                public void onNext(String msg, PageBean<List<CouponBean>> listPageBean) {
                    if (mIView != null) {
                        // The type 1 response is a PageBean, so only its records reach the view,
                        // which matches the plain list that type 2 delivers.
                        mIView.onGetCouponListSuccess(listPageBean.getRecords());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (mIView != null) {
                        mIView.onGetCouponListFail(code,msg);
                    }
                }
            },mIView.getLifeSubject(),type,state,isTime);
        }else if(type==2){
            marketModel.getUserCouponList(new HttpObserver<List<CouponBean>>() {
                @Override
                public void onNext(String msg, List<CouponBean> listPageBean) {
                    if (mIView != null) {
                        mIView.onGetCouponListSuccess(listPageBean);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (mIView != null) {
                        mIView.onGetCouponListFail(code,msg);
                    }
                }
            },mIView.getLifeSubject(),type,state,isTime);
        }
    }
}
