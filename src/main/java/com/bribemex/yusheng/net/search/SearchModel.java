/*
 * Builds request bodies for the search endpoints and sends them through the API service from
 * RetrofitUtil. Methods that take an HttpObserver and a PublishSubject of lifecycle events pass
 * the call, observer and subject to composeToSubscribe. searchAll, getProductCategorySecondary and
 * getProductLabel instead return the Observable, which does nothing until the caller subscribes.
 * Paging numbers and sort flags go to the server as strings inside SearchBean. Callers share one
 * instance obtained from getInstance.
 */
package com.bribemex.yusheng.net.search;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.HttpResult;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.net.bean.SearchAllResultBean;
import com.bribemex.yusheng.net.bean.SearchProductBean;
import com.bribemex.yusheng.net.bean.SearchRecordBean;
import com.bribemex.yusheng.net.bean.SearchResultBean;
import com.bribemex.yusheng.net.bean.SearchStoreBean;
import com.bribemex.yusheng.util.MyUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import lombok.Data;

public class SearchModel {

    /**
     * The holder class is initialized only on the first call, so the single instance is created
     * lazily, and JVM class initialization creates it just once.
     */
    public static SearchModel getInstance() {
        return SearchModel.SingletonHolder.instance;
    }

    public void search(HttpObserver<List<SearchResultBean>> observer,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject,
                       int pageNum, int pageSize, String searchKey, int type) {

        // Page values become strings by concatenation, e.g. pageNum 2 and pageSize 20 give current
        // "2" and size "20"; shopName, keyword and the sort and filter fields are left null.
        SearchBean bean = new SearchBean();
        bean.setCurrent(pageNum + "");
        bean.setSize(pageSize + "");
        bean.setProductName(searchKey);
        bean.setType(type + "");

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().search(bean), observer, lifeCycleEventPublishSubject);

    }

    public void discovery(HttpObserver<List<SearchRecordBean>> observer,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().discovery(), observer, lifeCycleEventPublishSubject);
    }

    /**
     * Same paging as search, but the key goes into shopName rather than productName, no type is
     * set, and the reply is wrapped in PageBean.
     */
    public void searchStore(HttpObserver<PageBean<List<SearchStoreBean>>> observer,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject,
                       int pageNum, int pageSize, String searchKey) {
        SearchBean bean = new SearchBean();
        // The enclosing class can reach the inner class's private fields directly, so these
        // assignments match the setters used in search.
        bean.current = pageNum + "";
        bean.size = pageSize + "";
        bean.shopName = searchKey;
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().searchStore(bean), observer, lifeCycleEventPublishSubject);
    }


    public Observable<HttpResult<SearchAllResultBean>> searchAll(JsonObject jsonObject){
        // The token is read from SPUtil under "token" on every call and sent alongside the JSON
        // body.
        String token= SPUtil.getString("token");

        return RetrofitUtil.getApiService().searchAll(token,jsonObject);

    }

    public Observable<HttpResult<List<ProductCategoryBean>>> getProductCategorySecondary(){

        return RetrofitUtil.getApiService().getProductCategorySecondary();
    }

    public Observable<HttpResult<List<ProductLabel>>> getProductLabel(){

        return RetrofitUtil.getApiService().getProductLabel();
    }

    /**
     * getTypePostion selects at most one sort flag: 259 sets salesUp, 260 salesDown, 261 priceUp,
     * 262 priceDown, and any other value leaves all four null. E.g. 261 gives priceUp "priceUp"
     * with the other three null.
     */
    public void searchProduct(HttpObserver<PageBean<List<SearchProductBean>>> observer,PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject,
                            int pageNum, int pageSize, String inputStr,int getTypePostion,String categoryId,String labels, String priceMax, String priceMin){
        SearchBean bean = new SearchBean();

        bean.setCurrent(pageNum + "");
        bean.setSize(pageSize + "");
        bean.setKeyword(inputStr);
        if (getTypePostion==260){
            bean.setSalesDown("salesDown");
        }else {
            bean.setSalesDown(null);
        }
        if (getTypePostion==259){
            bean.setSalesUp("salesUp");
        }else {
            bean.setSalesUp(null);
        }
        if (getTypePostion==261){
            bean.setPriceUp("priceUp");
        }else {
            bean.setPriceUp(null);
        }
        if (getTypePostion==262){
            bean.setPriceDown("priceDown");
        }else {
            bean.setPriceDown(null);
        }
        // Each filter is set only when MyUtils.isEmpty returns false for it; otherwise the field
        // keeps the null it had on construction.
        if (!MyUtils.isEmpty(categoryId)){
            bean.setCategorieID(categoryId);
        }
        if (!MyUtils.isEmpty(labels)){
            bean.setLabels(labels);
        }
        if (!MyUtils.isEmpty(priceMax)){
            bean.setPriceMax(priceMax);
        }
        if (!MyUtils.isEmpty(priceMin)){
            bean.setPriceMin(priceMin);
        }

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().searchProduct(bean), observer, lifeCycleEventPublishSubject);

    }

    @Data
    public class SearchBean {
        public static final int SEARCH_TYPE_STORE = 0;
        public static final int SEARCH_TYPE_PRODUCT = 1;

        @SerializedName("current")
        private String current;

        @SerializedName("size")
        private String size;

        @SerializedName("productName")
        private String productName;

        @SerializedName("type")
        private String type;

        @SerializedName("shopName")
        private String shopName;

        @SerializedName("keyword")
        private String keyword;
        @SerializedName("sales")
        private String sales;
        @SerializedName("price")
        private String price;
        @SerializedName("categorieID")
        private String categorieID;
        @SerializedName("priceMin")
        private String priceMin;
        @SerializedName("priceMax")
        private String priceMax;
        @SerializedName("labels")
        private String labels;
        @SerializedName("salesDown")
        private String salesDown;
        @SerializedName("salesUp")
        private String salesUp;
        @SerializedName("priceUp")
        private String priceUp;
        @SerializedName("priceDown")
        private String priceDown;
    }

    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, which getInstance triggers.
         */
        private static final SearchModel instance = new SearchModel();
    }
}
