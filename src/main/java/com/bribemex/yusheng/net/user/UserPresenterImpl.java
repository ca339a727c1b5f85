/*
 * Implements every IUserView callback with an empty body, so it can be passed wherever an
 * IUserView is required while reacting to no result. Its one working member hands back the
 * lifecycle subject of the Context it was built with. A caller constructs it with an activity and
 * passes it to code expecting an IUserView. Success payloads, codes and messages delivered to it
 * have no effect.
 */
package com.bribemex.yusheng.net.user;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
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
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * It implements the view interface, so this object receives results; nothing in it starts a
 * request.
 */
public class UserPresenterImpl implements IUserView{
    /**
     * Only getLifeSubject reads this context. Its runtime type decides whether that call succeeds.
     */
    private Context context;

    /**
     * The context is stored as given, with no type check. A context that is not a BaseActivity is
     * accepted here and fails only later, in getLifeSubject.
     */
    public UserPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * Delegates to the activity's own subject instead of creating one, so callers see the
     * lifecycle events that activity emits. The cast throws ClassCastException for a context that
     * is not a BaseActivity, such as an application context. A null context casts to null and then
     * throws NullPointerException on the call.
     */
    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return ((BaseActivity)context).getLifeSubject();
    }

    /**
     * This override and every one below it have an empty body, so the list, code or message passed
     * in is ignored and nothing reaches the screen.
     */
    @Override
    public void onGetAddressListSuccess(List<AddressBean> addressBeans) {

    }

    @Override
    public void onGetAddressListFail(int code, String msg) {

    }

    @Override
    public void onAddAddressSuccess(String addressID) {

    }

    @Override
    public void onAddAddressFail(int code, String msg) {

    }

    @Override
    public void onModifyAddressSuccess(String status) {

    }

    @Override
    public void onModifyAddressFail(int code, String msg) {

    }

    @Override
    public void onDeleteAddressSuccess(String status) {

    }

    @Override
    public void onDeleteAddressFail(int code, String msg) {

    }

    @Override
    public void onGetCartListSuccess(PageBean<List<CartBean>> data) {

    }

    @Override
    public void onGetCartListFail(int code, String msg) {

    }

    @Override
    public void onAddCartSuccess(String status) {

    }

    @Override
    public void onAddCartFail(int code, String msg) {

    }

    @Override
    public void onRemoveProductSuccess(String status) {

    }

    @Override
    public void onRemoveProductFail(int code, String msg) {

    }

    @Override
    public void onAddCartProductCountSuccess(String status) {

    }

    @Override
    public void onAddCartProductCountFail(int code, String msg) {

    }

    @Override
    public void onReduceCartProductCountSuccess(String status) {

    }

    @Override
    public void onReduceCartProductCountFail(int code, String msg) {

    }

    @Override
    public void onGetCouponSuccess(String status) {

    }

    @Override
    public void onGetCouponFail(int code, String msg) {

    }

    @Override
    public void onGetMyCouponListSuccess(List<CouponBean> data) {

    }

    @Override
    public void onGetMyCouponListFail(int code, String msg) {

    }

    /**
     * The paged order data passed here is discarded. Code that needs it must receive it through a
     * different IUserView.
     */
    @Override
    public void onGetOrderListSuccess(PageBean<List<OrderBean>> orderBeans) {

    }

    @Override
    public void onGetOrderListFail(int code, String msg) {

    }

    /**
     * The new order number passed on success is not stored, so it cannot be read back from this
     * object.
     */
    @Override
    public void onAddOrderSuccess(String orderNo) {

    }

    @Override
    public void onAddOrderFail(int code, String msg) {

    }

    @Override
    public void onCancelOrderSuccess(String status) {

    }

    @Override
    public void onCancelOrderFail(int code, String msg) {

    }

    @Override
    public void onDeleteOrderSuccess(String status) {

    }

    @Override
    public void onDeleteOrderFail(int code, String msg) {

    }

    @Override
    public void onLogisticsInfoSuccess(LogisticsResult logisticsResult) {

    }

    @Override
    public void onLogisticsInfoFail(int code, String msg) {

    }

    @Override
    public void onConfirmReceiptSuccess(String status) {

    }

    @Override
    public void onConfirmReceiptFail(int code, String msg) {

    }

    @Override
    public void onAddProductReviewSuccess(String status) {

    }

    @Override
    public void onAddProductReviewFail(int code, String msg) {

    }

    @Override
    public void onNoReviewProductByIdSuccess(List<ReviewBean> data) {

    }

    @Override
    public void onNoReviewProductByIdFail(int code, String msg) {

    }

    @Override
    public void onCancelAfterSaleSuccess(String status) {

    }

    @Override
    public void onCancelAfterSaleFail(int code, String msg) {

    }

    @Override
    public void onCollectionSuccess(String status) {

    }

    @Override
    public void onCollectionFail(int code, String msg) {

    }

    @Override
    public void onGetCollectionListSuccess(List<CollectionBean> collectionBeans) {

    }

    @Override
    public void onGetCollectionListFail(int code, String msg) {

    }

    @Override
    public void onGetStoreInfoSuccess(StoreInfoBean storeInfoBean) {

    }

    @Override
    public void onGetStoreInfoFail(int code, String msg) {

    }

    @Override
    public void onCancelCollectionSuccess(String status) {

    }

    @Override
    public void onCancelCollectionFail(int code, String msg) {

    }

    @Override
    public void onAttentionStoreListSuccess(AttentionBean attentionBean) {

    }

    @Override
    public void onAttentionStoreListFail(int code, String msg) {

    }

    @Override
    public void onAttentionFriendListSuccess(AttentionFriendBean attentionBean) {

    }

    @Override
    public void onAttentionFriendListFail(int code, String msg) {

    }

    @Override
    public void ongetInvoicerSuccess(String status) {

    }

    @Override
    public void ongetInvoicerFail(int code, String msg) {

    }

    @Override
    public void getFansListSuccess(AttentionFansBean Data) {

    }

    @Override
    public void getFansListFail(int code, String msg) {

    }

    @Override
    public void getaddFansSuccess(String status) {

    }

    @Override
    public void getaddFansFail(int code, String msg) {

    }

    @Override
    public void getrmFansSuccess(String status) {

    }

    @Override
    public void getrmFansFail(int code, String msg) {

    }

    @Override
    public void ongetUserInfoSuccess(UserInfoBean userInfo) {

    }

    @Override
    public void ongetUserInfoFail(int code, String msg) {

    }

    /**
     * The boxed Double count is never unboxed here, so a null count causes no exception in this
     * class.
     */
    @Override
    public void ongetFollowCountSuccess(Double count) {

    }

    @Override
    public void ongetFollowCountFail(int code, String msg) {

    }

    @Override
    public void ongetFansCountSuccess(Double count) {

    }

    @Override
    public void ongetFansCountFail(int code, String msg) {

    }

    @Override
    public void onuserOutLiveSuccess(String status) {

    }

    @Override
    public void onuserOutLiveFail(int code, String msg) {

    }

    /**
     * The generic success and fail callbacks are ignored as well, so even messages not tied to a
     * specific operation have no effect.
     */
    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFail(int code, String msg) {

    }

    /**
     * The Object payload is never cast or inspected, so any value, null included, is accepted
     * without error.
     */
    @Override
    public void updateInfoSuccess(Object o) {

    }

    @Override
    public void updateInfoFail(String s) {

    }
}
