/*
 * Fills the shared single-kind result tab with goods: the search is asked with type goods, and
 * goodsList is shown two to a row.
 */
package com.bribemex.yusheng.view.search.fragment

import android.support.v7.widget.GridLayoutManager
import com.bribemex.yusheng.net.bean.SearchAllResultBean
import com.bribemex.yusheng.view.search.adapter.SearchAllGoodsAdapter

/** The "商品" tab: the goods on sale whose title has the keyword, best sellers first. */
class SearchGoodsResultFragment : SearchTypeResultFragment<SearchAllResultBean.Goods>() {
    override val type = "goods"
    override val adapter = SearchAllGoodsAdapter()
    override fun layoutManager() = GridLayoutManager(context, 2)
    override fun rows(result: SearchAllResultBean): List<SearchAllResultBean.Goods>? = result.goodsList
}
