/*
 * Runs the four search requests (general search, discovery, store search and product search) and
 * routes each result back to the attached ISearchView. Each public method builds an HttpObserver,
 * passes it to the shared SearchModel along with the view's lifecycle subject and the caller's
 * arguments, and returns at once. The response later arrives in onNext or onError, which forwards
 * it to the matching success or fail callback. That forwarding happens only if mIView is still
 * non-null at that time.
 */
package com.bribemex.yusheng.net.search;

import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.SearchProductBean;
import com.bribemex.yusheng.net.bean.SearchRecordBean;
import com.bribemex.yusheng.net.bean.SearchResultBean;
import com.bribemex.yusheng.net.bean.SearchStoreBean;

import java.util.List;

/**
 * 功能 :搜索
 */
public class SearchPresenter extends BasePresenter<ISearchView> {
    private static final String TAG = SearchPresenter.class.getSimpleName();
    /**
     * Set once in the constructor from SearchModel.getInstance() and reused for every request this
     * presenter starts.
     */
    private SearchModel model;

    public SearchPresenter(ISearchView iView) {
        super(iView);
        model = SearchModel.getInstance();
    }

    /**
     * Passes the arguments to the model unchanged and in the same order; the result list goes to
     * onSearchSuccess exactly as received.
     */
    public void search(int pageNow, int pageSize, String searchText, int shoppingMall) {
        model.search(new HttpObserver<List<SearchResultBean>>() {
            @Override
            public void onNext(String result, List<SearchResultBean> searchResultBeans) {
                // The callback runs after the request finishes, so the view is checked again here;
                // a null view means the result is dropped.
                if (mIView !=null) {
                    mIView.onSearchSuccess(searchResultBeans);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mIView !=null) {
                    mIView.onSearchFail(errorCode,message);
                }
            }
        },mIView.getLifeSubject(),pageNow,pageSize,searchText,shoppingMall);
    }

    /**
     * 发现
     */
    public void discovery() {
        // Takes no query arguments; only the observer and the lifecycle subject reach the model.
        model.discovery(new HttpObserver<List<SearchRecordBean>>() {
            @Override
            public void onNext(String result, List<SearchRecordBean> searchRecordBeans) {
                if (mIView !=null) {
                    mIView.onDiscoverySuccess(searchRecordBeans);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mIView !=null) {
                    mIView.onDiscoveryFail(errorCode,message);
                }
            }
        },mIView.getLifeSubject());
    }

    /**
     * 搜索店铺
     */
    public void searchStore(int pageNow, int pageSize, String searchText) {
        model.searchStore(new HttpObserver<PageBean<List<SearchStoreBean>>>() {
            @Override
            public void onNext(String result, PageBean<List<SearchStoreBean>> listPageBean) {
                if (mIView != null) {
                    // Only the records list is passed on, so the paging data in the PageBean does
                    // not reach the view.
                    mIView.onSearchStoreSuccess(listPageBean.getRecords());

                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mIView != null) {
                    mIView.onSearchStoreFail(errorCode, message);
                }
            }
        },mIView.getLifeSubject(),pageNow,pageSize,searchText);
    }

    /**
     * The four filter strings are forwarded to the model in this order: classify id, label id,
     * price sort, price section.
     */
    public void searchProduct(int pageNow, int pageSize, String searchText, int shoppingMall, String productClassifyId, String labelId, String priceSort, String priceSection) {
        model.searchProduct(new HttpObserver<PageBean<List<SearchProductBean>>>() {
            @Override
            public void onNext(String result, PageBean<List<SearchProductBean>> listPageBean) {
                if (mIView != null) {
                    // As with store search, the PageBean is unwrapped and only its records reach
                    // onSearchProductSuccess.
                    mIView.onSearchProductSuccess(listPageBean.getRecords());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mIView != null) {
                    mIView.onSearchProductFail(errorCode, message);
                }
            }
        },mIView.getLifeSubject(),pageNow,pageSize,searchText,shoppingMall,productClassifyId,labelId,priceSort,priceSection);
    }
}
