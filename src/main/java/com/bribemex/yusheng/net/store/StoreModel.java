/*
 * Singleton that builds the HTTP requests for store-side work: store info, coupons, products and
 * categories, store orders, shipping and home-page listings. Each method reads the auth token from
 * SPUtil under the key "token" where it needs one, then packs its parameters into a Store object
 * or passes a caller-supplied bean. It then hands the resulting Observable, the caller's
 * HttpObserver and the lifecycle subject to RetrofitUtil.composeToSubscribe. Most calls go through
 * getApiService, but the order list and shipping go through getOrderService. The methods share no
 * mutable state, so they can be called in any order.
 */
package com.bribemex.yusheng.net.store;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.HttpResult;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.DiscountBean;
import com.bribemex.yusheng.net.bean.FullCouponBean;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.net.bean.StoreHomeProductBean;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.store.bean.AddProductBean;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.util.MyUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import lombok.Data;

import java.util.List;

public class StoreModel {

    /**
     * Lazy holder idiom: the instance is created only when SingletonHolder is first initialized,
     * and JVM class initialization runs that exactly once even under concurrent calls.
     */
    public static StoreModel getInstance(){
        return SingletonHolder.instance;
    }

    private static class SingletonHolder{
        private static final StoreModel instance = new StoreModel();
    }

    //获取店铺信息
    public void getStoreInfo(HttpObserver<StoreInfoBean> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // The token is read on every call rather than cached, so a token stored after a new login
        // is picked up by the next request.
        String token = SPUtil.getString("token");
        Observable<HttpResult<StoreInfoBean>> ob = RetrofitUtil.getApiService()
                .getStoreInfo(token);
        RetrofitUtil.composeToSubscribe(ob, httpObserver, lifecycleSubject);
    }

    //店铺优惠券
    public void getStoreCoupon(HttpObserver<List<CouponBean>> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, String shopID){
        String token = SPUtil.getString("token");
        // The coupons of the store shown (shopID); without one, of the signed-in seller's store.
        Store store = new Store();
        store.setShopID(shopID);
        Observable<HttpResult<List<CouponBean>>> result= RetrofitUtil.getApiService()
                .getStoreCoupon(token, store);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //产品列表
    public void getProductList(HttpObserver<List<ProductBean>> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, String shopID){
        // No token is read here; the request carries only shopID, and a null shopID is dropped
        // from the body by Gson.
        Store store = new Store();
        store.setShopID(shopID);
        Observable<HttpResult<List<ProductBean>>> result= RetrofitUtil.getApiService()
                .getStoreProductList(store);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //商品目录，pid为-1时取二级目录
    public void getProductCategory(HttpObserver<List<ProductCategoryBean>> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, int pid){
        Store store = new Store();
        Observable<HttpResult<List<ProductCategoryBean>>> ob;
        if(pid==-1){
            ob = RetrofitUtil.getApiService().getProductCategorySecondary();
        }else{
            // The int is sent as a string, for example pid 5 becomes {"pid":"5"}; the body is only
            // built on this branch, since the -1 endpoint takes no arguments.
            store.setPid(""+pid);
            ob = RetrofitUtil.getApiService()
                    .getProductCategory(store);
        }
        RetrofitUtil.composeToSubscribe(ob, httpObserver, lifecycleSubject);
    }

    //商品属性
    public void getProductLabel(HttpObserver<List<ProductLabel>> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject){
        Observable<HttpResult<List<ProductLabel>>> result= RetrofitUtil.getApiService().getProductLabel();
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //添加商品信息
    public void addNewProduct(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, AddProductBean addProductBean){
        String token = SPUtil.getString("token");
        Observable<HttpResult<String>> result= RetrofitUtil.getApiService().addNewProduct(token, addProductBean);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //获取商品详情
    public void getProductDetails(HttpObserver<ProductBean> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, String productID){
        Store store = new Store();
        String token = SPUtil.getString("token");
        store.setProductId(productID);
        // Gson skips null fields by default, so for productID "42" this logs {"commodityID":"42"},
        // the only field set.
        Logger.e(store.toString());
        Observable<HttpResult<ProductBean>> result= RetrofitUtil.getApiService().getProductDetails(token, store);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //产品下架/上架
    public void productUpOrDown(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, String productID, int action){
        Store store = new Store();
        //0为上架 1为下架
        store.setProductId(productID);
        Logger.e(store.toString());
        Observable<HttpResult<String>> result;
        String token = SPUtil.getString("token");
        if(action==0){
            result= RetrofitUtil.getApiService().productUp(token, store);
        }else if(action==1){
            result= RetrofitUtil.getApiService().productDown(token, store);
        }else{
            result=null;
        }
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //添加满减优惠券
    public void addFullCoupon(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, FullCouponBean fullCouponBean){
        String token = SPUtil.getString("token");
        Observable<HttpResult<String>> result= RetrofitUtil.getApiService().addFullCoupon(token, fullCouponBean);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //删除优惠券
    public void deleteCoupon(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, String couponID, String shopID){
        String token = SPUtil.getString("token");
        Store store = new Store();
        // The coupon ID goes out under the JSON key "id". Because shopID is set to null, Gson
        // leaves it out, and the body is just {"id":couponID}.
        store.setId(couponID);
        store.setShopID(null);
        Observable<HttpResult<String>> result= RetrofitUtil.getApiService().deleteCoupon(token, store);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //添加折扣券
    public void addDiscountCoupon(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, DiscountBean discountBean){
        String token = SPUtil.getString("token");
        Logger.e(discountBean.toString());
        Observable<HttpResult<String>> result= RetrofitUtil.getApiService().addDisCountCoupon(token, discountBean);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //修改店铺信息
    public void modifyStoreInfo(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, StoreInfoBean storeInfoBean){
        String token = SPUtil.getString("token");
        Logger.e(storeInfoBean.toString());
        Observable<HttpResult<String>> result= RetrofitUtil.getApiService().modifyStoreInfo(token, storeInfoBean);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    /**
     * 店铺订单
     *
     * @param page 请求页码
     * @param current 每页数量
     * @param status 订单状态，大于0时才传
     * @param orderID 订单ID 输入订单ID精准搜索订单
     */
    public void getStoreOrderList(HttpObserver<PageBean<List<OrderBean>>> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, int page, int current, int status, String orderID){
        String token = SPUtil.getString("token");
        Store store = new Store();
        // The parameter names cross over: page fills the "current" field and current fills "size".
        // For example, page 2 with current 10 sends {"current":"2","size":"10"}.
        store.setSize(""+current);
        store.setCurrent(""+page);
        // The order ID filter is added only when MyUtils.isEmpty says the string is non-empty;
        // otherwise the key is left out of the body.
        if (!MyUtils.isEmpty(orderID)){
            store.setOrderID(""+orderID);
        }
        // A status of 0 or below leaves orderState unset, so the field is omitted rather than sent
        // as "0".
        if(status>0){
            store.setOrderState(""+status);
        }
        Logger.e(store.toString());
        // Order requests use getOrderService, a separate service from getApiService, which the
        // store and product calls use.
        Observable<HttpResult<PageBean<List<OrderBean>>>> result= RetrofitUtil.getOrderService().getStoreOrderList(token, store);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //发货
    public void storeShip(HttpObserver<String> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, String orderID, String shippingNumber){
        String token = SPUtil.getString("token");
        Store store = new Store();
        // Both the order ID and the tracking number are sent in one body under the keys orderID
        // and shippingNumber.
        store.setOrderID(orderID);
        store.setShippingNumber(shippingNumber);
        Logger.e(store.toString());
        Observable<HttpResult<String>> result= RetrofitUtil.getOrderService().storeShip(token, store);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }

    //首页商品列表
    public void getStoreHomeProduct(HttpObserver<List<StoreHomeProductBean>> httpObserver, PublishSubject<LifeCycleEvent> lifecycleSubject, String infoId, int current, int size, int type, String commodity_categorie_id){
        SPUtil.getString("token");
        Store store = new Store();
        // The numeric arguments are turned into strings. For example, current 1, size 20 and type
        // 0 become "1", "20" and "0". The ID arguments pass through as given, and a null one is
        // omitted.
        store.setInfoId(infoId);
        store.setCurrent(""+current);
        store.setSize(""+size);
        store.setType(""+type);
        store.setCommodity_categorie_id(commodity_categorie_id);
        Logger.e(store.toString());
        // This request body carries no token.
        Observable<HttpResult<List<StoreHomeProductBean>>> result= RetrofitUtil.getApiService().getStoreHomeProduct(store);
        RetrofitUtil.composeToSubscribe(result, httpObserver, lifecycleSubject);
    }



    @Data
    public static class Store {
        @SerializedName("shopID")
        private String shopID;
        @SerializedName("pid")
        private String pid;
        /**
         * Stored as productId, but serialized under the key "commodityID".
         */
        @SerializedName("commodityID")
        private String productId;
        @SerializedName("infoId")
        private String infoId;
        @SerializedName("current")
        private String current;
        @SerializedName("size")
        private String size;
        @SerializedName("orderID")
        private String orderID;
        @SerializedName("shippingNumber")
        private String shippingNumber;
        @SerializedName("orderState")
        private String orderState;
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;
        @SerializedName("commodity_categorie_id")
        private String commodity_categorie_id;

        /**
         * The explicit no-argument constructor lets every method start from an empty body and fill
         * it with setters.
         */
        public Store() {
        }

        @Override
        public String toString(){
            // Serializes with a fresh Gson using the @SerializedName keys and dropping null
            // fields, so the logged text shows only the fields the calling method set.
            return new Gson().toJson(this);
        }


    }

}
