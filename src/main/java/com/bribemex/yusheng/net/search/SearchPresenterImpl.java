/*
 * Implements ISearchView with empty callbacks, so any search result passed to it is ignored. It
 * supplies only the lifecycle subject, taken from the Activity it was built with.
 */
package com.bribemex.yusheng.net.search;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.SearchProductBean;
import com.bribemex.yusheng.net.bean.SearchRecordBean;
import com.bribemex.yusheng.net.bean.SearchResultBean;
import com.bribemex.yusheng.net.bean.SearchStoreBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * 功能 :搜索
 */
public class SearchPresenterImpl implements ISearchView{
    /**
     * Must be a BaseActivity at runtime, because getLifeSubject casts it without a check.
     */
    private Context context;

    public SearchPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // Throws ClassCastException if the context is not a BaseActivity; otherwise it returns
        // that Activity's subject.
        return ((BaseActivity) context).getLifeSubject();
    }

    /**
     * Every success and fail callback below has an empty body, so results delivered here cause no
     * effect.
     */
    @Override
    public void onSearchSuccess(List<SearchResultBean> beans) {

    }

    @Override
    public void onSearchFail(int code, String errorMsg) {

    }

    @Override
    public void onDiscoverySuccess(List<SearchRecordBean> beans) {

    }

    @Override
    public void onDiscoveryFail(int code, String errorMsg) {

    }

    @Override
    public void onSearchStoreSuccess(List<SearchStoreBean> beans) {

    }

    @Override
    public void onSearchStoreFail(int code, String errorMsg) {

    }

    @Override
    public void onSearchProductSuccess(List<SearchProductBean> beans) {

    }

    @Override
    public void onSearchProductFail(int code, String errorMsg) {

    }

}
