/*
 * Implements IStoreView with an empty body for every result callback, so any StorePresenter reply
 * delivered to it has no effect. Its only working member is getLifeSubject, which borrows the
 * lifecycle subject of the Context given to the constructor. That Context must therefore be a
 * BaseActivity.
 */
package com.bribemex.yusheng.net.store;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.net.bean.ReviewBean;
import com.bribemex.yusheng.net.bean.StoreHomeProductBean;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class StorePresenterImpl implements IStoreView {
    /**
     * Read only by getLifeSubject. It keeps a reference to the activity for as long as this object
     * lives.
     */
    private Context context;

    public StorePresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * This callback, like every other result callback below, has an empty body, so success data
     * and failure codes passed here are ignored.
     */
    @Override
    public void onStoreInfoSuccess(StoreInfoBean bean) {

    }

    @Override
    public void onStoreInfoFail(int code, String msg) {

    }

    @Override
    public void onProductListSuccess(List<ProductBean> data) {

    }

    @Override
    public void onProductListFail(int code, String msg) {

    }

    @Override
    public void onProductCategorySuccess(List<ProductCategoryBean> data) {

    }

    @Override
    public void onProductCategoryListFail(int code, String msg) {

    }

    @Override
    public void onProductLabelSuccess(List<ProductLabel> data) {

    }

    @Override
    public void onProductLabelFail(int code, String msg) {

    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFail(int code, String msg) {

    }

    @Override
    public void onCouponListSuccess(List<CouponBean> data) {

    }

    @Override
    public void onCouponListFail(int code, String msg) {

    }

    @Override
    public void onAddProductSuccess(String data) {

    }

    @Override
    public void onAddProductListFail(int code, String msg) {

    }

    @Override
    public void onProductDetailsSuccess(ProductBean productBean) {

    }

    @Override
    public void onProductDetailsFail(int code, String msg) {

    }

    @Override
    public void onProductUpOrDownSuccess(int upOrDown) {

    }

    @Override
    public void onProductUpOrDownFail(int code, String msg) {

    }

    @Override
    public void onAddCouponSuccess(String data) {

    }

    @Override
    public void onAddCouponFail(int code, String msg) {

    }

    @Override
    public void onDeleteCouponSuccess(String msg) {

    }

    @Override
    public void onDeleteCouponFail(int code, String msg) {

    }

    @Override
    public void onStoreOrderListSuccess(PageBean<List<OrderBean>> data) {

    }

    @Override
    public void onStoreOrderListFail(int code, String msg) {

    }

    @Override
    public void onStoreShipSuccess(String msg) {

    }

    @Override
    public void onStoreShipFail(int code, String msg) {

    }

    /**
     * No StorePresenter method calls the review callbacks; they are implemented only to satisfy
     * IStoreView.
     */
    @Override
    public void onProductReviewSuccess(PageBean<List<ReviewBean>> data) {

    }

    @Override
    public void onProductReviewFail(int code, String msg) {

    }

    @Override
    public void onStoreHomeProductSuccess(List<StoreHomeProductBean> bean) {

    }

    @Override
    public void onStoreHomeProductFail(int code, String msg) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // Casts the stored Context to BaseActivity on every call. Passing any other Context to the
        // constructor makes this throw ClassCastException as soon as a StorePresenter builds its
        // first request, because each request reads the lifecycle subject.
        return ((BaseActivity) context).getLifeSubject();
    }
}
