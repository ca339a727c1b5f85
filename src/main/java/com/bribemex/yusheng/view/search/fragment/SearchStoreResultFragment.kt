/*
 * Fills the shared single-kind result tab with shops: the search is asked with type shop, and
 * shopInfoList is shown in a single column.
 */
package com.bribemex.yusheng.view.search.fragment

import android.support.v7.widget.LinearLayoutManager
import com.bribemex.yusheng.net.bean.SearchAllResultBean
import com.bribemex.yusheng.view.search.adapter.SearchAllStoreAdapter

/** The "店铺" tab: the shops whose name has the keyword, each with a few of its goods. */
class SearchStoreResultFragment : SearchTypeResultFragment<SearchAllResultBean.ShopInfo>() {
    override val type = "shop"
    override val adapter = SearchAllStoreAdapter()
    override fun layoutManager() = LinearLayoutManager(context)
    /**
     * A missing shopInfoList shows the empty notice.
     */
    override fun rows(result: SearchAllResultBean): List<SearchAllResultBean.ShopInfo>? = result.shopInfoList
}
