/*
 * Callbacks a search screen implements to get the outcome of four lookups: keyword search,
 * discovery records, store search and product search, each with a success method taking the result
 * list and a failure method taking a code and message.
 */
package com.bribemex.yusheng.net.search;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.SearchProductBean;
import com.bribemex.yusheng.net.bean.SearchRecordBean;
import com.bribemex.yusheng.net.bean.SearchResultBean;
import com.bribemex.yusheng.net.bean.SearchStoreBean;

import java.util.List;

public interface ISearchView extends IBaseView {

    void onSearchSuccess(List<SearchResultBean> list);

    void onDiscoverySuccess(List<SearchRecordBean> list);

    void onSearchFail(int code,String msg);

    void onDiscoveryFail(int code,String msg);

    void onSearchStoreSuccess(List<SearchStoreBean> list);

    void onSearchStoreFail(int code,String msg);

    void onSearchProductSuccess(List<SearchProductBean> list);

    void onSearchProductFail(int code,String msg);

}
