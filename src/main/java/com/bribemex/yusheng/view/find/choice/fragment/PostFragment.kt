/*
 * Shows one list of PK posts for the category given in the "type" argument, paging through the
 * server list with PackRecyclerView's page and loadSize. All data enters through getPkList, which
 * is called on first load, on load-more, on tapping the empty view and on pull-to-refresh; the
 * last two reset the page to 1 first. Results are appended to the adapter, whose empty view
 * changes from the loading view to the no-data view once any response or error arrives. Tapping a
 * row's cover opens TieziDetailActivity for that record.
 */
package com.bribemex.yusheng.view.find.choice.fragment

import android.content.Intent
import android.os.Bundle

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.PkTieBean
import com.bribemex.yusheng.net.bean.PkTieBean.Records
import com.bribemex.yusheng.view.base.CustomFragment
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity
import com.bribemex.yusheng.view.find.choice.adapter.PkPostAdapter
import kotlinx.android.synthetic.main.item_pk_tiezi.*
import kotlinx.android.synthetic.main.post_fragment.*

class PostFragment : CustomFragment() {

    // Created with the row layout at construction and shared by the list setup, the click handlers
    // and the network callbacks.
    val adapter = PkPostAdapter(R.layout.item_pk_tiezi)
    companion object {
        const val TYPE_TUIJIAN = 0
        const val TYPE_ZUIXIN = 1
        const val TYPE_YINZHAN = 2
        const val TYPE_LISHI = 3
        const val TYPE_ZUIRE = 4
    }
    var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without arguments, and a missing "type"
        // key yields 0.
        type = arguments!!.getInt("type")
    }

    override fun initView() {
        post_recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(post_recyclerView, post_recyclerView)
        post_recyclerView.loadMoreListener = (object : PackRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(page: Int, loadSize: Int) {
                getPkList()
            }
        })
        adapter.emptyView = post_recyclerView.loadDataView
        adapter.setOnItemChildClickListener { adapter, view, i ->
                when {
                    // Only the cover is registered as a child click in the adapter, so this branch
                    // handles cover taps; i indexes adapter.data for the tapped row.
                    view.id == pk_itemIv.id -> {
                        var intent = Intent(context, TieziDetailActivity::class.java).apply {
                            putExtra("type", 0)
                            putExtra("pkId", (adapter.data[i] as Records).pkId)
                            putExtra("blogid", (adapter.data[i] as Records).blogId)
                            putExtra("title", (adapter.data[i] as Records).title)
                        }
                        startActivity(intent)
                    }
                }
        }
    }

    override fun obtainData() {
        getPkList()
    }

    override fun setContentLayout() = R.layout.post_fragment

    override fun initEvent() {
        adapter.emptyView.setOnClickListener {
            // A retry puts the loading view back before requesting page 1 again.
            adapter.setEmptyView(post_recyclerView.loadDataView)
            post_recyclerView.page = 1
            getPkList()
        }
        post_refresh.setOnRefreshListener {
            post_recyclerView.page = 1
            // Rows are cleared at once, and true is passed so onNext clears again before
            // appending, dropping any load-more rows that arrived in between.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            getPkList(true)
        }

    }

    private fun getPkList(isRefresh: Boolean = false) {
        RetrofitManager.getInstance()
            .getPkList(post_recyclerView.page, post_recyclerView.loadSize, type)
            .subscribe(object : HttpObserver<PkTieBean>() {
            override fun onNext(title: String?, bean: PkTieBean) {
                // The response can arrive after the fragment's view is destroyed; returning then
                // keeps the callback from touching the synthetic views.
                if (this@PostFragment.view == null) return
                post_recyclerView.totalSize = bean.total
                post_recyclerView.currentSzie = bean.current
                if (isRefresh) adapter.data.clear()
                adapter.addData(bean.records)
                adapter.loadMoreComplete()
                // From the first response on, the empty view is the no-data view, which is shown
                // only while the adapter has no rows.
                adapter.emptyView = post_recyclerView.notDataView
                if (post_refresh.isRefreshing) post_refresh.isRefreshing = false
            }

            override fun onError(errType: Int, errMessage: String?) {
                if (this@PostFragment.view == null) return
                // On error the pending load-more is marked failed and the refresh spinner is
                // stopped, so the user can retry either way.
                adapter.loadMoreFail()
                adapter.emptyView = post_recyclerView.notDataView
                if (post_refresh.isRefreshing) post_refresh.isRefreshing = false
            }
        })

    }
}
