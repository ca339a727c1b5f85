/*
 * Declares the callbacks that carry the results of user-account network calls back to a screen.
 * They cover addresses, cart, coupons, orders, logistics, reviews, after-sale, favourites,
 * followed stores and friends, fans, invoicing, profile and counters. Most operations come as a
 * pair: a success method with the parsed payload, and a fail method with an int code and a
 * message, so an implementer handles both ends of each request. Paged results arrive wrapped in
 * PageBean, other lists as a plain List.
 */
package com.bribemex.yusheng.net.user;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.net.user.bean.AttentionBean;
import com.bribemex.yusheng.net.user.bean.AttentionFansBean;
import com.bribemex.yusheng.net.user.bean.AttentionFriendBean;
import com.bribemex.yusheng.net.user.bean.CartBean;
import com.bribemex.yusheng.net.user.bean.CollectionBean;
import com.bribemex.yusheng.net.user.bean.LogisticsResult;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.net.user.bean.ReviewBean;
import com.bribemex.yusheng.net.user.bean.UserInfoBean;

import java.util.List;

/**
 * Extending IBaseView means an implementer must also supply the base members, such as the
 * LifeCycleEvent subject, not only the user callbacks below.
 */
public interface IUserView extends IBaseView {

    void onGetAddressListSuccess(List<AddressBean> addressBeans);

    void onGetAddressListFail(int code, String msg);

    /**
     * Adding an address yields the new address ID. Modify and delete below yield only a status
     * string.
     */
    void onAddAddressSuccess(String addressID);

    void onAddAddressFail(int code, String msg);

    void onModifyAddressSuccess(String status);

    void onModifyAddressFail(int code, String msg);

    void onDeleteAddressSuccess(String status);

    void onDeleteAddressFail(int code, String msg);

    /**
     * Cart contents arrive paged, wrapped in a PageBean, unlike addresses and coupons, which come
     * as a bare List.
     */
    void onGetCartListSuccess(PageBean<List<CartBean>> data);

    void onGetCartListFail(int code, String msg);

    void onAddCartSuccess(String status);

    void onAddCartFail(int code, String msg);

    void onRemoveProductSuccess(String status);

    void onRemoveProductFail(int code, String msg);

    void onAddCartProductCountSuccess(String status);

    void onAddCartProductCountFail(int code, String msg);

    void onReduceCartProductCountSuccess(String status);

    void onReduceCartProductCountFail(int code, String msg);

    void onGetCouponSuccess(String status);

    void onGetCouponFail(int code, String msg);

    void onGetMyCouponListSuccess(List<CouponBean> data);

    void onGetMyCouponListFail(int code, String msg);

    void onGetOrderListSuccess(PageBean<List<OrderBean>> orderBeans);

    void onGetOrderListFail(int code, String msg);

    /**
     * On success the payload is the new order number, not a status string.
     */
    void onAddOrderSuccess(String orderNo);

    void onAddOrderFail(int code, String msg);

    void onCancelOrderSuccess(String status);

    void onCancelOrderFail(int code, String msg);

    void onDeleteOrderSuccess(String status);

    void onDeleteOrderFail(int code, String msg);

    void onLogisticsInfoSuccess(LogisticsResult logisticsResult);

    void onLogisticsInfoFail(int code, String msg);

    void onConfirmReceiptSuccess(String status);

    void onConfirmReceiptFail(int code, String msg);

    void onAddProductReviewSuccess(String status);

    void onAddProductReviewFail(int code, String msg);

    void onNoReviewProductByIdSuccess(List<ReviewBean> data);

    void onNoReviewProductByIdFail(int code, String msg);

    void onCancelAfterSaleSuccess(String status);

    void onCancelAfterSaleFail(int code, String msg);

    void onCollectionSuccess(String status);

    void onCollectionFail(int code, String msg);

    void onGetCollectionListSuccess(List<CollectionBean> collectionBeans);

    void onGetCollectionListFail(int code, String msg);

    void onGetStoreInfoSuccess(StoreInfoBean storeInfoBean);

    void onGetStoreInfoFail(int code, String msg);

    void onCancelCollectionSuccess(String status);

    void onCancelCollectionFail(int code, String msg);

    void onAttentionStoreListSuccess(AttentionBean attentionBean);

    void onAttentionStoreListFail(int code, String msg);

    void onAttentionFriendListSuccess(AttentionFriendBean attentionBean);

    void onAttentionFriendListFail(int code, String msg);

    void ongetInvoicerSuccess(String status);

    void ongetInvoicerFail(int code, String msg);

    /**
     * These fan callbacks lack the on prefix used elsewhere, so overrides must match these exact
     * names.
     */
    void getFansListSuccess(AttentionFansBean Data);

    void getFansListFail(int code, String msg);

    void getaddFansSuccess(String status);

    void getaddFansFail(int code, String msg);

    void getrmFansSuccess(String status);

    void getrmFansFail(int code, String msg);

    void ongetUserInfoSuccess(UserInfoBean userInfo);

    void ongetUserInfoFail(int code, String msg);

    /**
     * Counts come as a boxed Double, so a null can legally be passed, and unboxing it into a
     * primitive would throw.
     */
    void ongetFollowCountSuccess(Double count);

    void ongetFollowCountFail(int code, String msg);

    void ongetFansCountSuccess(Double count);

    void ongetFansCountFail(int code, String msg);

    void onuserOutLiveSuccess(String status);

    void onuserOutLiveFail(int code, String msg);

    /**
     * A generic success and fail pair that carries only a message, separate from the
     * operation-specific pairs above.
     */
    void onSuccess(String msg);
    void onFail(int code, String msg);

    /**
     * The success payload is typed as Object, so an implementer must cast it to whatever the
     * request actually returned.
     */
    void updateInfoSuccess(Object o);

    /**
     * Unlike the other fail callbacks, this one receives no numeric code, only a message string.
     */
    void updateInfoFail(String s);

}
