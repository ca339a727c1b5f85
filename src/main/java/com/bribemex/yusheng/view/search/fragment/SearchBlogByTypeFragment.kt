/*
 * Configures one sub-tab of the post results: both sub-tabs ask the search for type blog and
 * differ only in which list of the answer they show.
 */
package com.bribemex.yusheng.view.search.fragment

import android.support.v7.widget.LinearLayoutManager
import com.bribemex.yusheng.net.bean.SearchAllResultBean
import com.bribemex.yusheng.view.search.adapter.SearchAllBlogAdapter

/**
 * One sub-tab of the "帖子" tab, by its title (argument "type"): "关注" the posts of the people
 * one follows, any other the hottest posts with the keyword.
 */
class SearchBlogByTypeFragment : SearchTypeResultFragment<SearchAllResultBean.BlogList.Blog>() {
    override val type = "blog"
    override val adapter = SearchAllBlogAdapter()
    override fun layoutManager() = LinearLayoutManager(context)
    override fun rows(result: SearchAllResultBean): List<SearchAllResultBean.BlogList.Blog>? {
        // Only the first entry of blogList is read; an answer without one gives null, which shows
        // the empty notice.
        val blogs = result.blogList?.firstOrNull() ?: return null
        return if (arguments?.getString("type") == "关注") blogs.idolBlogList else blogs.hotBlogList
    }
}
