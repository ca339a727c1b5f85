/*
 * Turns actions on user-side screens into network requests and sends each outcome back to the
 * attached view. Most public methods build an anonymous HttpObserver whose onNext passes the
 * response to an IUserView success callback and whose onError passes the (code, error) pair to a
 * failure callback. That observer goes to the shared UserModel, together with
 * mIView.getLifeSubject() and the request arguments. The only exception is removeOneProduct, which
 * subscribes to a RetrofitManager call directly. The state the methods share is the inherited
 * mIView: most read it when the request starts, and every callback reads it again when the result
 * arrives. Some requests report through the same view callback, so a view that starts more than
 * one of them has to keep track of which one it started.
 */
package com.bribemex.yusheng.net.user;

import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.ReceiptBean;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.net.user.bean.AddOrderBean;
import com.bribemex.yusheng.net.user.bean.AddProductReviewBean;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.net.user.bean.AttentionBean;
import com.bribemex.yusheng.net.user.bean.AttentionFansBean;
import com.bribemex.yusheng.net.user.bean.AttentionFriendBean;
import com.bribemex.yusheng.net.user.bean.CartBean;
import com.bribemex.yusheng.net.user.bean.CartId;
import com.bribemex.yusheng.net.user.bean.CollectionBean;
import com.bribemex.yusheng.net.user.bean.LogisticsResult;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.net.user.bean.ReviewBean;
import com.bribemex.yusheng.net.user.bean.UserInfoBean;

import java.util.List;

/**
 * Presenter for user-side screens such as coupons, follows, cart, addresses, orders, collections
 * and reviews. Each method starts one request and forwards its result to IUserView. Every callback
 * checks mIView for null, because a result can arrive after the view has
 * been detached.
 */
public class UserPresenter extends BasePresenter<IUserView> {
    private static final String TAG = UserPresenter.class.getSimpleName();
    /**
     * Model behind every request here except removeOneProduct. It is assigned once in the
     * constructor and never reassigned, so all calls from one presenter go through the same
     * instance.
     */
    private UserModel userModel;

    /**
     * The view is handed to BasePresenter, and mIView is inherited from it. The model comes from
     * UserModel.getInstance() rather than being built here, so constructing a presenter sets up no
     * network objects of its own.
     */
    public UserPresenter(IUserView iUserView) {
        super(iUserView);
        userModel = UserModel.getInstance();
    }

    /**
     * 领取优惠券
     *
     * @param couponId 优惠券ID
     */
    public void getCoupon(String couponId) {
        // The response string alone goes to onGetCouponSuccess. The message argument of onNext is
        // ignored here, as it is in every onNext of this class.
        userModel.getCoupon(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onGetCouponSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onGetCouponFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), couponId);
    }

    /**
     * 获取用户信息
     *
     * @param userId 用户ID
     */
    public void getUserInfo(long userId) {
        // The user ID is a long here, while addFans and rmFans take it as a String, so callers
        // must match the type each method expects.
        userModel.getUserInfo(new HttpObserver<UserInfoBean>() {
            @Override
            public void onNext(String message, UserInfoBean userInfoBean) {
                if (mIView != null) {
                    mIView.ongetUserInfoSuccess(userInfoBean);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.ongetUserInfoFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), userId);
    }

    /**
     * 获取我的优惠券列表
     */
    public void getMyCouponList() {
        // The model gets only the observer and the lifecycle subject; the CouponBean list it
        // returns is handed to the view without change.
        userModel.getMyCouponList(new HttpObserver<List<CouponBean>>() {
            @Override
            public void onNext(String message, List<CouponBean> response) {
                if (mIView != null) {
                    mIView.onGetMyCouponListSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onGetMyCouponListFail(code, error);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取商家对应的优惠券列表
     *
     * @param storeId 商家ID
     */
    public void getMyCouponListByStoreId(String storeId) {
        // Reports through the same onGetMyCouponListSuccess and onGetMyCouponListFail as
        // getMyCouponList, so a view that runs both cannot tell from the callback which list
        // arrived.
        userModel.getMyCouponListByStoreId(new HttpObserver<List<CouponBean>>() {
            @Override
            public void onNext(String message, List<CouponBean> response) {
                if (mIView != null) {
                    mIView.onGetMyCouponListSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onGetMyCouponListFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), storeId);
    }

    /**
     * 查询商家详细信息
     */
    public void getStoreInfo(String storeId) {
        // The store ID is passed on without any check, so a null or empty value reaches the model
        // as-is.
        userModel.getStoreInfo(new HttpObserver<StoreInfoBean>() {

            @Override
            public void onNext(String message, StoreInfoBean storeInfoBean) {
                if (mIView != null) {
                    mIView.onGetStoreInfoSuccess(storeInfoBean);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onGetStoreInfoFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), storeId);
    }

    /**
     * 添加关注对象
     *
     * @param userId 用户ID
     */
    public void addFans(String userId) {
        // Success uses the generic onSuccess, which rmFans, attentionStore and
        // cancelAttentionStore also use. Failure has its own getaddFansFail, so only the error
        // path identifies this request to the view.
        userModel.addFans(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                // The error text is logged before the view check, so it is recorded even when no
                // view is attached to receive it.
                Logger.e("persent" + error);
                if (mIView != null) {
                    mIView.getaddFansFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), userId);
    }

    /**
     * 取消关注对象
     *
     * @param userId 用户ID
     */
    public void rmFans(String userId) {
        // Mirror of addFans for the same user-ID form. Success goes to the shared onSuccess, and
        // failure is logged and then sent to getrmFansFail.
        userModel.rmFans(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                Logger.e("persent" + error);
                if (mIView != null) {
                    mIView.getrmFansFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), userId);
    }

    /**
     * 获取粉丝列表
     *
     * @param size    size
     * @param current current
     * @param userId  userId
     */
    public void getFansList(long userId, int current, int size) {
        // The paging values are sent twice: as strings inside the UserBean body and as ints in the
        // model call. The string concatenation turns current 2 and size 20 into "2" and "20".
        UserModel.UserBean body = new UserModel.UserBean();
        body.setUserId(userId);
        body.setCurrent("" + current);
        body.setSize("" + size);
        // The result is an AttentionFansBean rather than a bare list, and it goes to
        // getFansListSuccess unchanged.
        userModel.getFansList(new HttpObserver<AttentionFansBean>() {
            @Override
            public void onNext(String message, AttentionFansBean response) {
                if (mIView != null) {
                    mIView.getFansListSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.getFansListFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), body, current, size);
    }

    /**
     * 关注商家
     * @param storeId 商家ID
     */
    public void attentionStore(String storeId) {
        // Both outcomes use the generic onSuccess and onFail pair, which cancelAttentionStore also
        // uses, so following and unfollowing a store look identical to the view.
        userModel.attentionStore(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onFail(code,error);
                }
            }
        }, mIView.getLifeSubject(), storeId);
    }

    /**
     * 直播退出
     * @param liveId 直播ID
     */
    public void userOutLive(String liveId) {
        // Unlike the follow calls, this request has its own success and failure callbacks, so its
        // result cannot be confused with theirs.
        userModel.userOutLive(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onuserOutLiveSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onuserOutLiveFail(code,error);
                }
            }
        }, mIView.getLifeSubject(), liveId);
    }
    /**
     * 取消关注商家
     * @param storeId 商家ID
     */
    public void cancelAttentionStore(String storeId) {
        // Same routing as attentionStore. The view has to remember which of the two it started if
        // it needs to tell the results apart.
        userModel.cancelAttentionStore(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onFail(code,error);
                }
            }
        }, mIView.getLifeSubject(), storeId);
    }

    /**
     * 关注商家列表
     * @param userId 用户ID
     * @param current 页码
     * @param size 每页显示个数
     */
    public void attentionStoreList(long userId, int current, int size, String sortField) {
        // Paging stays as two ints and sortField is passed unchanged, unlike getFansList, which
        // also packs paging into a body. The AttentionBean result goes straight to the view.
        userModel.attentionStoreList(new HttpObserver<AttentionBean>() {

            @Override
            public void onNext(String message, AttentionBean attentionBean) {
                if (mIView != null) {
                    mIView.onAttentionStoreListSuccess(attentionBean);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onAttentionStoreListFail(code,error);
                }
            }
        }, mIView.getLifeSubject(), userId, current, size, sortField);
    }

    /**
     * 关注好友列表
     * @param userId 用户ID
     */
    public void attentionFriendList(long userId, int current, int size, String sortField) {
        // Takes the same paging and sort arguments in the same order as attentionStoreList, but
        // reports an AttentionFriendBean through the friend-list callbacks.
        userModel.attentionFriendList(new HttpObserver<AttentionFriendBean>() {
            @Override
            public void onNext(String message, AttentionFriendBean attentionFriendBean) {
                if (mIView != null) {
                    mIView.onAttentionFriendListSuccess(attentionFriendBean);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onAttentionFriendListFail(code,error);
                }
            }
        }, mIView.getLifeSubject(), userId, current, size, sortField);
    }

    /**
     * 获取粉丝数量
     * @param userId
     */
    public void getFansCount(Long userId) {
        // The count arrives as a Double, so a view that shows it as a whole number has to convert
        // it, for example 12.0 to 12. The user ID is a boxed Long here, so a null can be passed at
        // this level.
        userModel.getFansCount(new HttpObserver<Double>() {
            @Override
            public void onNext(String message, Double response) {
                if (mIView != null) {
                    mIView.ongetFansCountSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.ongetFansCountFail(code,error);
                }
            }
        }, mIView.getLifeSubject(), userId);
    }

    /**
     * 获取关注数量
     * @param userId
     */
    public void getFollowCount(Long userId) {
        // Success has its own callback, but failure falls back to the generic onFail, the same one
        // the store follow calls use.
        userModel.getFollowCount(new HttpObserver<Double>() {
            @Override
            public void onNext(String message, Double response) {
                if (mIView != null) {
                    mIView.ongetFollowCountSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onFail(code,error);
                }
            }
        }, mIView.getLifeSubject(), userId);
    }

    /**
     * 购物车添加商品
     * @param productId 商品ID
     * @param productNum 购买数量
     * @param productAttrId 购买商品属性ID
     * @param remark 备注
     */
    public void addCart(String productId, int productNum, int productAttrId, String remark) {
        // The product, quantity, attribute ID and remark go to the model in the order given.
        // Quantity and attribute ID are primitive ints, so they cannot be null here.
        userModel.addCart(new HttpObserver<String>() {

            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onAddCartSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onAddCartFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), productId, productNum, productAttrId, remark);
    }

    /**
     * 删除购物车商品
     * @param cartIds  购物车ID
     */
    public void removeProduct(List<CartId> cartIds) {
        // Takes a list of CartId values so several cart entries can be sent in one request.
        // Results go to the same callbacks that removeOneProduct uses.
        userModel.removeProduct(new HttpObserver<String>() {
            @Override
            public void onNext(String value, String response) {
                if (mIView != null) {
                    mIView.onRemoveProductSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onRemoveProductFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), cartIds);
    }

    /**
     * 删除单个购物车商品
     * @param cartIds  购物车ID
     */
    public void removeOneProduct(String cartIds) {
        // This skips userModel and subscribes directly to RetrofitManager's newPeopleGift with the
        // cart ID string, passing no lifecycle subject. The mIView checks in the callbacks are
        // therefore what keep a detached view from being called. It shares onRemoveProductSuccess
        // and onRemoveProductFail with removeProduct.
        RetrofitManager.getInstance().newPeopleGift(cartIds).subscribe(new HttpObserver<String>() {
            @Override
            public void onNext(String value, String response) {
                if (mIView != null) {
                    mIView.onRemoveProductSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onRemoveProductFail(code, error);
                }
            }
        });
    }

    /**
     * 购物车商品数量加1
     * @param cartId 购物车ID
     */
    public void addCartProductCount(String cartId) {
        // Sends only the cart ID. The new quantity is not computed here, and the view receives
        // just the response string.
        userModel.addCartProductCount(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onAddCartProductCountSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onAddCartProductCountFail(code,error);
                }
            }
        }, mIView.getLifeSubject(), cartId);
    }

    /**
     * 购物车商品数量减1
     * @param cartId 购物车ID
     */
    public void reduceCartProductCount(String cartId) {
        // Counterpart of addCartProductCount with its own callbacks. The onError parameter is
        // named message here but carries the same error text as elsewhere.
        userModel.reduceCartProductCount(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onReduceCartProductCountSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.onReduceCartProductCountFail(code,message);
                }
            }
        }, mIView.getLifeSubject(), cartId);
    }

    /**
     * 获取购物车列表
     */
    public void getCartList(int page, int size) {
        // The list comes wrapped in a PageBean, so paging data returns with the items. Page and
        // size are passed to the model without adjustment.
        userModel.getCartList(new HttpObserver<PageBean<List<CartBean>>>() {
            @Override
            public void onNext(String message, PageBean<List<CartBean>> response) {
                if (mIView != null) {
                    mIView.onGetCartListSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onGetCartListFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), page, size);
    }

    /**
     * 添加地址
     * @param address 地址信息
     */
    public void addAddress(AddressBean address) {
        // The whole AddressBean is sent as given, and only the response string comes back to
        // onAddAddressSuccess.
        userModel.addAddress(new HttpObserver<String>() {

            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onAddAddressSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onAddAddressFail(code,error);
                }
            }
        }, mIView.getLifeSubject(), address);
    }

    /**
     * 获取地址列表
     */
    public void getAddressList() {
        // Needs no arguments beyond the lifecycle subject. The AddressBean list goes to the view
        // unchanged.
        userModel.getAddressList(new HttpObserver<List<AddressBean>>() {
            @Override
            public void onNext(String message, List<AddressBean> response) {
                if (mIView != null) {
                    mIView.onGetAddressListSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onGetAddressListFail(code, error);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 删除地址
     * @param addressId 地址ID
     */
    public void deleteAddress(String addressId) {
        // Removes by ID alone. The view gets the response string and has to refresh its own list,
        // for example by calling getAddressList again.
        userModel.deleteAddress(new HttpObserver<String>() {

            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onDeleteAddressSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onDeleteAddressFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), addressId);
    }

    /**
     * 修改地址
     *
     * @param address 地址信息
     */
    public void modifyAddress(AddressBean address) {
        // Same shape as addAddress, taking a full AddressBean, but it reports through the modify
        // callbacks.
        userModel.modifyAddress(new HttpObserver<String>() {

            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onModifyAddressSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onModifyAddressFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), address);
    }

    /**
     * 生成订单发票
     * @param receipts ReceiptBean
     */
    public void getInvoicer(ReceiptBean receipts) {
        // Sends the ReceiptBean as one object and returns the response string to
        // ongetInvoicerSuccess.
        userModel.getInvoicer(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.ongetInvoicerSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.ongetInvoicerFail(code,error);
                }
            }
        }, mIView.getLifeSubject(), receipts);
    }



    /**
     * 生成订单
     *
     * @param order 生成订单信息
     */
    public void addOrder(AddOrderBean order) {
        // The order is sent as one AddOrderBean, and the result comes back as a String rather than
        // a typed order object.
        userModel.addOrder(new HttpObserver<String>() {

            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onAddOrderSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.onAddOrderFail(code, message);
                }
            }
        }, mIView.getLifeSubject(), order);
    }

    /**
     * @param orderState 订单状态，6 和 7 按售后订单查询
     */
    public void getOrderList(int pageNum, int pageSize, int orderState) {
        // States 6 and 7 go to the after-sale query instead of the order list. The sale type is
        // the state minus 5, so 6 becomes 1 and 7 becomes 2. Any other value, including 0 or a
        // negative number, goes to getOrderList unchanged.
        if (orderState == 6 || orderState == 7) {//售后订单
            int saleType = orderState - 5;
            userModel.getAfterSale(new HttpObserver<PageBean<List<OrderBean>>>() {
                @Override
                public void onNext(String message, PageBean<List<OrderBean>> response) {
                    if (mIView != null) {
                        mIView.onGetOrderListSuccess(response);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (mIView != null) {
                        mIView.onGetOrderListFail(code, message);
                    }
                }
            }, mIView.getLifeSubject(), saleType, pageNum, pageSize);
        } else {//普通订单
            // The argument order differs between the branches: the order-list call takes pageNum,
            // pageSize, orderState, while getAfterSale takes the type first. Both branches report
            // to the same view callbacks.
            userModel.getOrderList(new HttpObserver<PageBean<List<OrderBean>>>() {
                @Override
                public void onNext(String message, PageBean<List<OrderBean>> response) {
                    if (mIView != null) {
                        mIView.onGetOrderListSuccess(response);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (mIView != null) {
                        mIView.onGetOrderListFail(code, message);
                    }
                }
            }, mIView.getLifeSubject(), pageNum, pageSize, orderState);
        }

    }

    /**
     * @param saleType 售后类型
     */
    public void getAfterSale(int pageNum, int pageSize, int saleType) {
        // Direct form of the after-sale branch of getOrderList. saleType is passed as given, so
        // calling this with 1 sends the same request as getOrderList with state 6. Both report
        // through onGetOrderListSuccess and onGetOrderListFail.
        userModel.getAfterSale(new HttpObserver<PageBean<List<OrderBean>>>() {
            @Override
            public void onNext(String message, PageBean<List<OrderBean>> listPageBean) {
                if (mIView != null) {
                    mIView.onGetOrderListSuccess(listPageBean);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.onGetOrderListFail(code, message);
                }
            }
        }, mIView.getLifeSubject(), saleType, pageNum, pageSize);
    }

    /**
     * 取消退货
     * @param orderId 订单号
     */
    public void cancelAfterSale(String orderId) {
        // Sends only the order ID and reports through its own callbacks, separate from the
        // order-list ones.
        userModel.cancelAfterSale(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onCancelAfterSaleSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onCancelAfterSaleFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), orderId);
    }

    /**
     * 确认收货
     *
     * @param orderId 订单号
     */
    public void confirmReceipt(String orderId) {
        // Confirms by order ID alone. The view is told through onConfirmReceiptSuccess and gets no
        // updated order object.
        userModel.confirmReceipt(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onConfirmReceiptSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.onConfirmReceiptFail(code, message);
                }
            }
        }, mIView.getLifeSubject(), orderId);
    }

    /**
     * 删除订单
     *
     * @param orderId 订单号
     */
    public void deleteOrderById(String orderId) {
        // Deletes by order ID. The response string goes to onDeleteOrderSuccess, and no list
        // refresh happens here.
        userModel.deleteOrderById(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onDeleteOrderSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.onDeleteOrderFail(code, message);
                }
            }
        }, mIView.getLifeSubject(), orderId);
    }

    /**
     * 获取物流信息
     * @param orderId
     */
    public void getLogisticsInfo(String orderId) {
        // The typed LogisticsResult goes to the view unchanged. The order ID is passed without
        // checks.
        userModel.getLogisticsInfo(new HttpObserver<LogisticsResult>() {
            @Override
            public void onNext(String message, LogisticsResult logisticsResult) {
                if (mIView != null) {
                    mIView.onLogisticsInfoSuccess(logisticsResult);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onLogisticsInfoFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), orderId);
    }

    /**
     * 取消订单
     *
     * @param orderId 订单号
     */
    public void cancelOrder(String orderId) {
        // Cancels by order ID with dedicated callbacks. In this presenter, only the after-sale
        // cancel and this call report cancellation.
        userModel.cancelOrder(new HttpObserver<String>() {

            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onCancelOrderSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.onCancelOrderFail(code, message);
                }
            }
        }, mIView.getLifeSubject(), orderId);
    }


    /**
     * 收藏商品
     *
     * @param productId 商品ID
     */
    public void collection(String productId) {
        // Collects by product ID. Success and failure have their own callbacks, unlike the follow
        // calls.
        userModel.collection(new HttpObserver<String>() {

            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onCollectionSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.onCollectionFail(code, message);
                }
            }
        }, mIView.getLifeSubject(), productId);
    }

    /**
     * 取消收藏
     *
     * @param productId 商品ID
     */
    public void cancelCollection(String productId) {
        // Reverse of collection with its own callbacks, so the view can tell a collect result from
        // an uncollect result.
        userModel.cancelCollection(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onCancelCollectionSuccess(response);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.onCancelCollectionFail(code, message);
                }
            }
        }, mIView.getLifeSubject(), productId);
    }

    /**
     * 获取收藏商品列表
     */
    public void getCollectionList() {
        // Needs only the lifecycle subject. The CollectionBean list goes to
        // onGetCollectionListSuccess as received.
        userModel.getCollectionList(new HttpObserver<List<CollectionBean>>() {
            @Override
            public void onNext(String message, List<CollectionBean> response) {
                if (mIView != null) {
                    mIView.onGetCollectionListSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onGetCollectionListFail(code, error);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 提交评论
     *
     * @param reviews 评价
     */
    public void addProductReview(List<AddProductReviewBean> reviews) {
        // All reviews in the list go out in one request. One failure callback covers the whole
        // batch, with no per-item result.
        userModel.addProductReview(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String response) {
                if (mIView != null) {
                    mIView.onAddProductReviewSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onAddProductReviewFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), reviews);
    }

    /**
     * 获取待评价商品
     *
     * @param orderId 订单号
     */
    public void getNoReviewProductById(String orderId) {
        // Fetches by order ID and returns a ReviewBean list to onNoReviewProductByIdSuccess.
        userModel.getNoReviewProductById(new HttpObserver<List<ReviewBean>>() {
            @Override
            public void onNext(String message, List<ReviewBean> response) {
                if (mIView != null) {
                    mIView.onNoReviewProductByIdSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    mIView.onNoReviewProductByIdFail(code, error);
                }
            }
        }, mIView.getLifeSubject(), orderId);
    }

    public void updateUserInfo(String nickname, String avatar, Integer sex, String birthday, String region, String intro) {
        // Unlike the other model calls, the observer comes after the six profile fields and the
        // lifecycle subject comes last. sex is a boxed Integer, so a null can be passed.
        userModel.updateUserInfo(nickname, avatar, sex, birthday, region, intro, new HttpObserver<Object>() {

            @Override
            public void onNext(String message, Object response) {
                // The result is delivered only while the view is still attached.
                if (mIView != null) {
                    mIView.updateInfoSuccess(response);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (mIView != null) {
                    // Only the error text reaches updateInfoFail. The code is dropped here, unlike
                    // every other failure callback in this class.
                    mIView.updateInfoFail(error);
                }
            }
        }, mIView.getLifeSubject());
    }
}
