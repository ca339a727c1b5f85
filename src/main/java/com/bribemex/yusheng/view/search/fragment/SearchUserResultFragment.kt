/*
 * Fills in the hooks of SearchTypeResultFragment for user results: the search type "user", an
 * adapter of user rows, a vertical list, and each reply's userList as its rows.
 */
package com.bribemex.yusheng.view.search.fragment

import android.support.v7.widget.LinearLayoutManager
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.SearchAllResultBean
import com.bribemex.yusheng.view.search.adapter.SearchAllUserAdapter

/** The "用户" tab: every user whose nickname has the keyword. */
class SearchUserResultFragment : SearchTypeResultFragment<SearchAllResultBean.User>() {
    override val type = "user"
    override val adapter = SearchAllUserAdapter(R.layout.item_search_user_list)
    override fun layoutManager() = LinearLayoutManager(context)
    override fun rows(result: SearchAllResultBean) = result.userList
}
