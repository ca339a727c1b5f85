/*
 * Runs one search for all kinds of results and shows them in five lists on one page: users in a
 * horizontal strip, goods in two columns, and shops and the two post lists as plain lists. The
 * companion holds two helpers the other result tabs reuse. One builds the request body from the
 * host activity's keyword; the other selects a tab by title.
 */
package com.bribemex.yusheng.view.search.fragment

import android.app.Activity
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.search.SearchModel
import com.bribemex.yusheng.view.search.activity.SearchResult2Activity
import com.bribemex.yusheng.view.search.activity.SearchResultMarketActivity
import com.bribemex.yusheng.view.search.adapter.SearchAllBlogAdapter
import com.bribemex.yusheng.view.search.adapter.SearchAllGoodsAdapter
import com.bribemex.yusheng.view.search.adapter.SearchAllStoreAdapter
import com.bribemex.yusheng.view.search.adapter.SearchAllUserAdapter
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The "综合" tab of a search: a few users, goods, shops and posts for the host's keyword, each
 * section with its "more" link to its own tab (LoadDataObserver fills them). In the market search
 * (argument isMarket) only goods and shops are shown.
 */
class SearchCommonResultFragment : Fragment() {

    /**
     * Created with the fragment and kept for its life, so the lists bound in onActivityCreated and
     * the observer given this fragment work on the same adapter objects.
     */
    val searchAllUserAdapter = SearchAllUserAdapter(R.layout.item_search_user)
    val searchAllGoodsAdapter = SearchAllGoodsAdapter()
    val searchAllStoreAdapter = SearchAllStoreAdapter()
    /**
     * Two separate adapters for the followed posts and the hot posts, since each list needs its
     * own.
     */
    val searchAllBlogAdapter_follow = SearchAllBlogAdapter()
    val searchAllBlogAdapter_hot = SearchAllBlogAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_common_result, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is null if onCreateView returned none; then nothing is bound, though the search
        // below still starts.
        view?.run {
            findViewById<RecyclerView>(R.id.rv_user).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = searchAllUserAdapter
            }
            findViewById<RecyclerView>(R.id.rv_goods).apply {
                layoutManager = GridLayoutManager(context, 2)
                adapter = searchAllGoodsAdapter
            }
            findViewById<RecyclerView>(R.id.rv_store).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = searchAllStoreAdapter
            }
            findViewById<RecyclerView>(R.id.rv_follow).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = searchAllBlogAdapter_follow
            }
            findViewById<RecyclerView>(R.id.rv_hot).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = searchAllBlogAdapter_hot
            }
            // Compared with true because arguments may be null; no arguments or a false flag show
            // all sections.
            if (arguments?.getBoolean("isMarket") == true) {
                findViewById<View>(R.id.ll_user).visibility = View.GONE
                findViewById<View>(R.id.ll_follow).visibility = View.GONE
                findViewById<View>(R.id.ll_hot).visibility = View.GONE
            }
        }
        // The search starts only after every list has its adapter.
        refresh()
    }

    /** Searches again for the host's keyword. */
    fun refresh() {
        // A null type leaves the kind out of the body, asking for every kind at once.
        SearchModel.getInstance().searchAll(searchQuery(this, null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadDataObserver(this))
    }

    companion object {
        /** The body of a general search for the keyword of the fragment's host; type narrows it to one kind. */
        fun searchQuery(fragment: Fragment, type: String?): JsonObject {
            val host = fragment.activity
            val keyword = if (host is SearchResultMarketActivity) host.getKeyWord() else (host as SearchResult2Activity).getKeyWord()
            return JsonObject().apply {
                addProperty("keyword", keyword)
                // For example, keyword 鱼 with type goods gives {"keyword":"鱼","type":"goods"};
                // without a type, only the keyword is sent.
                if (type != null) addProperty("type", type)
            }
        }

        /** Selects the host's result tab with this title. */
        fun selectTab(activity: Activity, title: String): Boolean {
            val tabs = activity.findViewById<TabLayout>(R.id.tablayout)
            for (i in 0 until tabs.tabCount) {
                if (tabs.getTabAt(i)?.text == title) {
                    tabs.getTabAt(i)?.select()
                    return true
                }
            }
            return false
        }
    }
}
