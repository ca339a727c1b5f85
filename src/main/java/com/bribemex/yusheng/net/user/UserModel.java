/*
 * Wraps the app's user, cart, address, order, coupon and follow HTTP calls behind one object
 * reached through getInstance. Nearly every method builds a fresh UserBean, or takes a
 * caller-built bean or list, and fills only the fields its endpoint reads. Most methods then read
 * the saved token from SPUtil and log the bean. Each method finally passes the Retrofit call, the
 * caller's HttpObserver and the lifecycle PublishSubject to RetrofitUtil.composeToSubscribe. The
 * outer class has no fields, so calls share no state and may come in any order; results reach the
 * caller only through the observer it passes in.
 */
package com.bribemex.yusheng.net.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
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

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods return void and build their request from scratch. Adding a method means picking the
 * right service (getApiService or getOrderService), the right token source and the right UserBean
 * setter, since several fields differ only in the case of their JSON key.
 */
public class UserModel {
    /**
     * One flat request body used by every endpoint in this class. Fields a method doesn't set stay
     * null, or 0 for the two primitives. toString uses a default Gson, which leaves null fields
     * out of its JSON. So a bean with only couponId set renders with just userId 0, couponId and
     * haveAxb 0.
     */
    public static class UserBean {
        /**
         * This is a primitive long, so it is never null and always appears in the Gson output.
         * Methods that don't call setUserId leave it at 0.
         */
        @SerializedName("userId")
        private long userId;
        @SerializedName("toUserId")
        private String toUserId;
        @SerializedName("couponId")
        private String couponId;
        /**
         * Written under the key "shopId" with a lower-case d, and filled by the follow and
         * unfollow store methods. storeId below uses "shopID" instead, so calling the other setter
         * puts the id under the other key.
         */
        @SerializedName("shopId")
        private String storeId2;
        @SerializedName("type")
        private String type;
        @SerializedName("pid")
        private String pid;
        @SerializedName("orderState")
        private String orderState;
        /**
         * The key "orderID" has no setter. deleteOrderById, confirmReceipt, cancelOrder and
         * getNoReviewProductById assign it directly. It is separate from orderId, key "orderId",
         * which only setOrderId fills.
         */
        @SerializedName("orderID")
        private String orderID;
        /**
         * Key "shopID", filled by getMyCouponListByStoreId and getStoreInfo.
         */
        @SerializedName("shopID")
        private String storeId;
        /**
         * Paging values are held as text. Callers pass ints that are appended to an empty string,
         * so page 1 with size 20 becomes "1" and "20".
         */
        @SerializedName("current")
        private String current;
        @SerializedName("size")
        private String size;
        @SerializedName("infoId")
        private String infoId;
        /**
         * The Java name differs from the wire name: specId is written as "commSpecificationId".
         */
        @SerializedName("commSpecificationId")
        private String specId;
        /**
         * num is written under the key "count".
         */
        @SerializedName("count")
        private String num;
        @SerializedName("cartId")
        private String cartId;
        /**
         * A primitive int, so like userId it is always present and defaults to 0. addCart is the
         * only method here that sets it.
         */
        @SerializedName("haveAxb")
        private int haveAxb;
        @SerializedName("commodityId")
        private String commodityId;
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("orderNumber")
        private String orderNumber;
        @SerializedName("orderItemId")
        private String orderItemId;
        @SerializedName("itemState")
        private String itemState;
        @SerializedName("id")
        private String id;
        /**
         * Public, unlike the other fields, and written under "addressId". addCart fills it through
         * setAddressId, while deleteAddress puts its address id into the generic id field instead.
         */
        @SerializedName("addressId")
        public String addressId;


        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemState(String itemState) {
            this.itemState = itemState;
        }

        public void setOrderItemId(String orderItemId) {
            this.orderItemId = orderItemId;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public void setHaveAxb(int haveAxb) {
            this.haveAxb = haveAxb;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public void setInfoId(String infoId) {
            this.infoId = infoId;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStoreId2(String storeId2) {
            this.storeId2 = storeId2;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getPid() {
            return pid;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreId2() {
            return storeId2;
        }

        public String getType() {
            return type;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getOrderItemId() {
            return orderItemId;
        }

        public String getSpecId() {
            return specId;
        }

        public String getNum() {
            return num;
        }

        public int getHaveAxb() {
            return haveAxb;
        }

        public String getCartId() {
            return cartId;
        }

        public String getCurrent() {
            return current;
        }

        public String getSize() {
            return size;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getItemState() {
            return itemState;
        }

        public String getId() {
            return id;
        }

        public String getAddressId() {
            return addressId;
        }

        /**
         * Creates a new Gson on each call. The methods below call this to log the request bean
         * before dispatch.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }


        /**
         * Compares the bean field by field through its getters, with null equal only to null.
         * Object fields use equals, and the two primitives use !=.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof UserBean)) return false;
            final UserBean other = (UserBean) o;
            // The check asks the other object, not this one. A subclass that narrows canEqual then
            // makes a.equals(b) and b.equals(a) give the same answer.
            if (!other.canEqual(this)) return false;
            // userId is primitive, so it is compared by value rather than through equals.
            if (this.getUserId() != other.getUserId()) return false;
            final Object this$toUserId = this.getToUserId();
            final Object other$toUserId = other.getToUserId();
            if (this$toUserId == null ? other$toUserId != null : !this$toUserId.equals(other$toUserId))
                return false;
            final Object this$pid = this.getPid();
            final Object other$pid = other.getPid();
            if (this$pid == null ? other$pid != null : !this$pid.equals(other$pid)) return false;
            final Object this$couponId = this.getCouponId();
            final Object other$couponId = other.getCouponId();
            if (this$couponId == null ? other$couponId != null : !this$couponId.equals(other$couponId))
                return false;
            final Object this$storeId = this.getStoreId();
            final Object other$storeId = other.getStoreId();
            if (this$storeId == null ? other$storeId != null : !this$storeId.equals(other$storeId))
                return false;
            final Object this$storeId2 = this.getStoreId2();
            final Object other$storeId2 = other.getStoreId2();
            if (this$storeId2 == null ? other$storeId2 != null : !this$storeId2.equals(other$storeId2))
                return false;
            final Object this$type = this.getType();
            final Object other$type = other.getType();
            if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
            final Object this$orderState = this.getOrderState();
            final Object other$orderState = other.getOrderState();
            if (this$orderState == null ? other$orderState != null : !this$orderState.equals(other$orderState))
                return false;
            final Object this$orderId = this.getOrderId();
            final Object other$orderId = other.getOrderId();
            if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId))
                return false;
            final Object this$orderId2 = this.getOrderId();
            final Object other$orderId2 = other.getOrderId();
            if (this$orderId2 == null ? other$orderId2 != null : !this$orderId2.equals(other$orderId2))
                return false;
            final Object this$commodityId = this.getCommodityId();
            final Object other$commodityId = other.getCommodityId();
            if (this$commodityId == null ? other$commodityId != null : !this$commodityId.equals(other$commodityId))
                return false;
            final Object this$infoId = this.getInfoId();
            final Object other$infoId = other.getInfoId();
            if (this$infoId == null ? other$infoId != null : !this$infoId.equals(other$infoId))
                return false;
            final Object this$orderItemId = this.getOrderItemId();
            final Object other$orderItemId = other.getOrderItemId();
            if (this$orderItemId == null ? other$orderItemId != null : !this$orderItemId.equals(other$orderItemId))
                return false;
            final Object this$specId = this.getSpecId();
            final Object other$specId = other.getSpecId();
            if (this$specId == null ? other$specId != null : !this$specId.equals(other$specId))
                return false;
            final Object this$num = this.getNum();
            final Object other$num = other.getNum();
            if (this$num == null ? other$num != null : !this$num.equals(other$num)) return false;
            // haveAxb is compared as a plain int between the string fields.
            if (this.getHaveAxb() != other.getHaveAxb()) return false;
            final Object this$cartId = this.getCartId();
            final Object other$cartId = other.getCartId();
            if (this$cartId == null ? other$cartId != null : !this$cartId.equals(other$cartId))
                return false;
            final Object this$current = this.getCurrent();
            final Object other$current = other.getCurrent();
            if (this$current == null ? other$current != null : !this$current.equals(other$current))
                return false;
            final Object this$size = this.getSize();
            final Object other$size = other.getSize();
            if (this$size == null ? other$size != null : !this$size.equals(other$size)) return false;
            final Object this$orderNumber = this.getOrderNumber();
            final Object other$orderNumber = other.getOrderNumber();
            if (this$orderNumber == null ? other$orderNumber != null : !this$orderNumber.equals(other$orderNumber))
                return false;
            final Object this$itemState = this.getItemState();
            final Object other$itemState = other.getItemState();
            if (this$itemState == null ? other$itemState != null : !this$itemState.equals(other$itemState))
                return false;
            final Object this$id = this.getId();
            final Object other$id = other.getId();
            if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
            final Object this$addressId = this.getAddressId();
            final Object other$addressId = other.getAddressId();
            if (this$addressId == null ? other$addressId != null : !this$addressId.equals(other$addressId))
                return false;
            return true;
        }

        /**
         * The hook equals calls on the other bean. A subclass overrides it to refuse equality with
         * plain UserBeans.
         */
        protected boolean canEqual(Object other) {
            return other instanceof UserBean;
        }

        /**
         * Mixes in the same getters equals reads, in the same order, so beans that are equal
         * produce the same hash. Each step multiplies the running result by 59 and adds the
         * field's hash, using 43 when the field is null.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final long $userId = this.getUserId();
            // The long is folded into an int by XORing its high and low 32 bits. For userId 5, (5
            // >>> 32) ^ 5 is 5, so the result becomes 1 * 59 + 5 = 64. A null toUserId next gives
            // 64 * 59 + 43 = 3819.
            result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
            final Object $toUserId = this.getToUserId();
            result = result * PRIME + ($toUserId == null ? 43 : $toUserId.hashCode());
            final Object $pid = this.getPid();
            result = result * PRIME + ($pid == null ? 43 : $pid.hashCode());
            final Object $couponId = this.getCouponId();
            result = result * PRIME + ($couponId == null ? 43 : $couponId.hashCode());
            final Object $storeId = this.getStoreId();
            result = result * PRIME + ($storeId == null ? 43 : $storeId.hashCode());
            final Object $storeId2 = this.getStoreId2();
            result = result * PRIME + ($storeId2 == null ? 43 : $storeId2.hashCode());
            final Object $type = this.getType();
            result = result * PRIME + ($type == null ? 43 : $type.hashCode());
            final Object $orderState = this.getOrderState();
            result = result * PRIME + ($orderState == null ? 43 : $orderState.hashCode());
            final Object $orderId = this.getOrderId();
            result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
            final Object $orderId2 = this.getOrderId();
            result = result * PRIME + ($orderId2 == null ? 43 : $orderId2.hashCode());
            final Object $commodityId = this.getCommodityId();
            result = result * PRIME + ($commodityId == null ? 43 : $commodityId.hashCode());
            final Object $infoId = this.getInfoId();
            result = result * PRIME + ($infoId == null ? 43 : $infoId.hashCode());
            final Object $orderItemId = this.getOrderItemId();
            result = result * PRIME + ($orderItemId == null ? 43 : $orderItemId.hashCode());
            final Object $specId = this.getSpecId();
            result = result * PRIME + ($specId == null ? 43 : $specId.hashCode());
            final Object $num = this.getNum();
            result = result * PRIME + ($num == null ? 43 : $num.hashCode());
            // haveAxb is added as its own int value, so 0 contributes only the multiply by 59.
            result = result * PRIME + this.getHaveAxb();
            final Object $cartId = this.getCartId();
            result = result * PRIME + ($cartId == null ? 43 : $cartId.hashCode());
            final Object $current = this.getCurrent();
            result = result * PRIME + ($current == null ? 43 : $current.hashCode());
            final Object $size = this.getSize();
            result = result * PRIME + ($size == null ? 43 : $size.hashCode());
            final Object $orderNumber = this.getOrderNumber();
            result = result * PRIME + ($orderNumber == null ? 43 : $orderNumber.hashCode());
            final Object $itemState = this.getItemState();
            result = result * PRIME + ($itemState == null ? 43 : $itemState.hashCode());
            final Object $id = this.getId();
            result = result * PRIME + ($id == null ? 43 : $id.hashCode());
            final Object $addressId = this.getAddressId();
            result = result * PRIME + ($addressId == null ? 43 : $addressId.hashCode());
            return result;
        }
    }

    /**
     * Returns the single shared instance. The first call loads SingletonHolder, and that class's
     * static initializer creates the instance.
     */
    public static UserModel getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Unlike the other methods, this sends profile fields as raw JSON built with org.json rather
     * than a UserBean. JSONObject.put removes the key when the value is null. So any argument
     * passed as null is left out: with only nickName non-null, the body holds just nickName.
     */
    public void updateUserInfo(String nickName, String headPic, Integer sex, String cityId, String cityStr, String profiles, HttpObserver<Object> httpObserver, PublishSubject<LifeCycleEvent> publishSubject) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", nickName);
            jsonObject.put("headPic", headPic);
            jsonObject.put("sex", sex);
            jsonObject.put("cityId", cityId);
            jsonObject.put("cityStr", cityStr);
            jsonObject.put("profiles", profiles);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The token is read again on every call, so a value stored later in SPUtil is used by the
        // next request.
        String token = SPUtil.getString("token");
        // RetrofitManager turns the JSON text into the request body. The call, observer and
        // subject then take the same composeToSubscribe path as every other method here.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService()
                .updateUserInfo(token, RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), httpObserver, publishSubject);

    }

    /**
     * Only couponId is set. The bean's JSON is logged at error level through Logger before the
     * call is dispatched.
     */
    public void getCoupon(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String couponId) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setCouponId(couponId);
        String token = SPUtil.getString("token");

        Logger.e(userBean.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCoupon(token, userBean), httpObserver, publishSubject);
    }

    /**
     * Takes no parameters beyond the observer pair, so only the token goes with this request.
     */
    public void getMyCouponList(HttpObserver<List<CouponBean>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject) {
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMyCouponList(token), httpObserver, publishSubject);
    }

    /**
     * Fills storeId, key "shopID", so the coupon list is scoped to that store.
     */
    public void getMyCouponListByStoreId(HttpObserver<List<CouponBean>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String storeId) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setStoreId(storeId);
        String token = SPUtil.getString("token");

        Logger.e(userBean.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMyCouponListByStoreId(token, userBean), httpObserver, publishSubject);
    }

    /**
     * Builds the same one-field "shopID" bean as the coupon query above, for the store-info
     * endpoint.
     */
    public void getStoreInfo(HttpObserver<StoreInfoBean> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String storeId) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setStoreId(storeId);
        String token = SPUtil.getString("token");

        Logger.e(userBean.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getStoreInfo(token, userBean), httpObserver, publishSubject);
    }

    /**
     * Follow and unfollow use setStoreId2, so the store id goes under "shopId", not the "shopID"
     * the coupon and store-info calls use.
     */
    public void attentionStore(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String storeId) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setStoreId2(storeId);
        String token = SPUtil.getString("token");

        Logger.e(userBean.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().attentionStore(token, userBean), httpObserver, publishSubject);
    }

    public void cancelAttentionStore(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String storeId) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setStoreId2(storeId);
        String token = SPUtil.getString("token");

        Logger.e(userBean.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().cancelAttentionStore(token, userBean), httpObserver, publishSubject);
    }

    /**
     * Followed-store list by page. userId stays a long, current and size become text, and type is
     * passed through unchanged.
     */
    public void attentionStoreList(HttpObserver<AttentionBean> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, long userId, int current, int size, String type) {
        String token = SPUtil.getString("token");
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setUserId(userId);
        userBean.setCurrent(current + "");
        userBean.setSize(size + "");
        userBean.setType(type);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().attentionStoreList(token, userBean), httpObserver, publishSubject);
    }

    /**
     * Builds a bean identical to attentionStoreList's and differs only in the endpoint and the
     * result type.
     */
    public void attentionFriendList(HttpObserver<AttentionFriendBean> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, long userId, int current, int size, String type) {
        String token = SPUtil.getString("token");
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setUserId(userId);
        userBean.setCurrent(current + "");
        userBean.setSize(size + "");
        userBean.setType(type);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().attentionFriendList(token, userBean), httpObserver, publishSubject);
    }

    /**
     * num becomes text, for example 3 becomes "3", while haveAxb stays an int. The adress argument
     * goes into the public addressId field.
     */
    public void addCart(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String specId, int num, int haveAxb, String adress) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setSpecId(specId);
        userBean.setNum(num + "");
        userBean.setHaveAxb(haveAxb);
        userBean.setAddressId(adress);
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addCart(token, userBean), httpObserver, publishSubject);
    }

    /**
     * Sends the caller's list of CartId objects directly as the body, with no UserBean and no
     * logging.
     */
    public void removeProduct(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, List<CartId> cartId) {
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().removeProduct(token, cartId), httpObserver, publishSubject);
    }

    /**
     * Unlike most methods here, the two count queries attach no token and set only userId. The
     * parameter is a boxed Long passed to a long setter, so a null argument throws
     * NullPointerException before any request is built.
     */
    public void getFansCount(HttpObserver<Double> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, Long userId) {
        UserBean userBean = new UserBean();
        userBean.setUserId(userId);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getFansCount(userBean), httpObserver, publishSubject);
    }

    public void getFollowCount(HttpObserver<Double> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, Long userId) {
        UserBean userBean = new UserBean();
        userBean.setUserId(userId);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getFollowCount(userBean), httpObserver, publishSubject);
    }

    /**
     * addCartProductCount and reduceCartProductCount build the same bean with only cartId set.
     * They differ only in the endpoint they call.
     */
    public void addCartProductCount(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String cartId) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setCartId(cartId);
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addCartProductCount(token, userBean), httpObserver, publishSubject);
    }



    /**
     * The id argument goes into the generic id field, key "id".
     */
    public void userOutLive(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String id) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setId(id);
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().userOutLive(token, userBean), httpObserver, publishSubject);
    }


    public void reduceCartProductCount(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String cartId) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setCartId(cartId);
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().reduceCartProductCount(token, userBean), httpObserver, publishSubject);
    }

    /**
     * Paged cart list with no filter besides current and size.
     */
    public void getCartList(HttpObserver<PageBean<List<CartBean>>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, int current, int size) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setCurrent(current + "");
        userBean.setSize(size + "");
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCartList(token, userBean), httpObserver, publishSubject);
    }

    /**
     * addAddress and modifyAddress send the caller's AddressBean unchanged, logging its toString
     * first.
     */
    public void addAddress(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, AddressBean bean) {
        Logger.e(bean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addAddress(token, bean), httpObserver, publishSubject);
    }


    public void getAddressList(HttpObserver<List<AddressBean>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject) {
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAddressList(token), httpObserver, publishSubject);
    }


    /**
     * The address id goes in the generic id field, not addressId.
     */
    public void deleteAddress(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String addressId) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setId(addressId);
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().deleteAddress(token, userBean), httpObserver, publishSubject);
    }

    public void modifyAddress(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, AddressBean addressBean) {
        Logger.e(addressBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().modifyAddress(token, addressBean), httpObserver, publishSubject);
    }

    /**
     * From addOrder through confirmReceipt, each call goes through getOrderService. cancelOrder
     * and the methods after it use getApiService.
     */
    public void addOrder(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, AddOrderBean orderBean) {
        Logger.e(orderBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getOrderService().addOrder(token, orderBean), httpObserver, publishSubject);
    }

    /**
     * Despite the name, this sends the caller's ReceiptBean through the order service the same way
     * addOrder sends its order bean.
     */
    public void getInvoicer(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, ReceiptBean orderBean) {
        Logger.e(orderBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getOrderService().getInvoicer(token, orderBean), httpObserver, publishSubject);
    }

    /**
     * An orderState of 0 means no filter: the field stays null and is absent from the logged JSON.
     * Any other value, such as 2, is set as "2".
     */
    public void getOrderList(HttpObserver<PageBean<List<OrderBean>>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, int current, int size, int orderState) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        if (orderState != 0)
            userBean.setOrderState(orderState + "");
        userBean.setSize(size + "");
        userBean.setCurrent(current + "");
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getOrderService().getOrderList(token, userBean), httpObserver, publishSubject);
    }

    public void deleteOrderById(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String id) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        // orderID has no setter, so it is assigned directly. confirmReceipt and cancelOrder do the
        // same.
        userBean.orderID = id;
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getOrderService().deleteOrderById(token, userBean), httpObserver, publishSubject);
    }

    /**
     * status goes into itemState as text, alongside size and current. Unlike getOrderList, a
     * status of 0 is still set, as "0".
     */
    public void getAfterSale(HttpObserver<PageBean<List<OrderBean>>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, int status, int current, int size) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setSize(size + "");
        userBean.setCurrent(current + "");
        userBean.setItemState(status + "");
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getOrderService().getAfterSale(token, userBean), httpObserver, publishSubject);
    }

    public void cancelAfterSale(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String id) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        // The id is placed in orderItemId, not orderID or orderId.
        userBean.setOrderItemId(id);
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getOrderService().cancelAfterSale(token, userBean), httpObserver, publishSubject);
    }

    public void confirmReceipt(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String id) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.orderID = id;
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getOrderService().confirmReceipt(token, userBean), httpObserver, publishSubject);
    }

    /**
     * Sends no token. The id argument fills orderNumber.
     */
    public void getLogisticsInfo(HttpObserver<LogisticsResult> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String id) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setOrderNumber(id);
        Logger.e(userBean.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLogisticsInfo(userBean), httpObserver, publishSubject);
    }

    /**
     * Builds the same orderID bean as confirmReceipt but dispatches through getApiService instead
     * of getOrderService.
     */
    public void cancelOrder(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String id) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.orderID = id;
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().cancelOrder(token, userBean), httpObserver, publishSubject);
    }

    /**
     * collection and cancelCollection both send only commodityId and differ only in the endpoint.
     */
    public void collection(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String id) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setCommodityId(id);
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().collection(token, userBean), httpObserver, publishSubject);
    }

    public void cancelCollection(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String id) {
        UserModel.UserBean userBean = new UserModel.UserBean();
        userBean.setCommodityId(id);
        Logger.e(userBean.toString());
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().cancelCollection(token, userBean), httpObserver, publishSubject);
    }

    /**
     * Unpaged, so the whole list arrives in one List<CollectionBean>.
     */
    public void getCollectionList(HttpObserver<List<CollectionBean>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject) {
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCollectionList(token), httpObserver, publishSubject);
    }

    /**
     * The review list is passed straight through as the body, unlogged.
     */
    public void addProductReview(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, List<AddProductReviewBean> bean) {
        String token = SPUtil.getString("token");
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addProductReview(token, bean), httpObserver, publishSubject);
    }

    public void getNoReviewProductById(HttpObserver<List<ReviewBean>> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String id) {
        String token = SPUtil.getString("token");
       // Sets orderID directly, like the order methods above. It does not log the bean first.
       UserBean userBean =new UserBean();
       userBean.orderID = id;
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getNoReviewProductById(token, userBean), httpObserver, publishSubject);
    }

    public void addFans(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String toUserId) {
        UserBean userBean = new UserBean();
        userBean.setToUserId(toUserId);
        // addFans and rmFans read the token through SPUtil.getToken rather than
        // getString("token"), and set only toUserId.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addFans(SPUtil.getToken(), userBean), httpObserver, publishSubject);
    }

    public void rmFans(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, String toUserId) {
        UserBean userBean = new UserBean();
        userBean.setToUserId(toUserId);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().rmFans(SPUtil.getToken(), userBean), httpObserver, publishSubject);
    }

    /**
     * Profile lookup by userId with the token attached.
     */
    public void getUserInfo(HttpObserver<UserInfoBean> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, long userId) {
        UserBean userBean = new UserBean();
        String token = SPUtil.getString("token");
        userBean.setUserId(userId);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getUserInfo(token, userBean), httpObserver, publishSubject);
    }

    public void getFansList(HttpObserver<AttentionFansBean> httpObserver, PublishSubject<LifeCycleEvent> publishSubject, UserBean userBean, int current, int size) {
        // Sends the caller's UserBean as given, with no token. Any values the endpoint reads must
        // already be set on that bean.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getFansList(userBean), httpObserver, publishSubject);
    }

    /**
     * Lazy holder: instance is built when this nested class is first initialized, which happens
     * inside getInstance. No UserModel exists until the first call.
     */
    private static class SingletonHolder {
        //静态初始化器，由JVM来保证线程安全
        private static final UserModel instance = new UserModel();
    }

}
