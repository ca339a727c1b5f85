/*
 * Callbacks a store screen implements to receive the results of store requests, on top of those it
 * inherits from IBaseView. Nearly every operation has a pair of methods. The success method takes
 * the parsed payload. The failure method takes an int code and a message. Order lists and product
 * reviews arrive wrapped in PageBean; the other results come as lists, single beans or plain
 * strings.
 */
package com.bribemex.yusheng.net.store;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.net.bean.ReviewBean;
import com.bribemex.yusheng.net.bean.StoreHomeProductBean;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.net.user.bean.OrderBean;

import java.util.List;

public interface IStoreView extends IBaseView {

    void onStoreInfoSuccess(StoreInfoBean storeInfoBean);

    void onStoreInfoFail(int code, String msg);

    void onCouponListSuccess(List<CouponBean> couponBeans);

    void onCouponListFail(int code, String msg);

    void onProductListSuccess(List<ProductBean> productBeans);

    void onProductListFail(int code, String msg);

    /**
     * The failure counterpart of this method is onProductCategoryListFail.
     */
    void onProductCategorySuccess(List<ProductCategoryBean> productCategoryBeans);

    void onProductCategoryListFail(int code, String msg);

    void onProductLabelSuccess(List<ProductLabel> productLabels);

    void onProductLabelFail(int code, String msg);

    /**
     * The failure counterpart of this method is onAddProductListFail, whose name does not follow
     * this one.
     */
    void onAddProductSuccess(String s);

    void onAddProductListFail(int code, String msg);

    void onProductDetailsSuccess(ProductBean productBeans);

    void onProductDetailsFail(int code, String msg);

    void onProductUpOrDownSuccess(int action);

    void onProductUpOrDownFail(int code, String msg);

    void onAddCouponSuccess(String msg);

    void onAddCouponFail(int code, String msg);

    /**
     * Unlike the other pairs, onSuccess and onFail name no operation, so the payload type alone
     * does not say which request they answer.
     */
    void onSuccess(String token);

    void onFail(int code, String msg);

    void onDeleteCouponSuccess(String msg);

    void onDeleteCouponFail(int code, String msg);

    void onStoreOrderListSuccess(PageBean<List<OrderBean>> orderBeans);

    void onStoreOrderListFail(int code, String msg);

    void onStoreShipSuccess(String s);

    void onStoreShipFail(int code, String msg);

    void onStoreHomeProductSuccess(List<StoreHomeProductBean> storeHomeProductBeans);

    void onStoreHomeProductFail(int code, String msg);

    void onProductReviewSuccess(PageBean<List<ReviewBean>> reviewBeans);

    void onProductReviewFail(int code, String msg);
}
