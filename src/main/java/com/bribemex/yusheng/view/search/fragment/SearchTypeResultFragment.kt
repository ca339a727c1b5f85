/*
 * Base of the tabs that show one kind of result. A subclass supplies the type sent with the
 * search, the adapter, the layout manager and the part of the answer to show. onActivityCreated
 * binds the list and runs refresh, which sends the search and replaces the list with the rows that
 * come back.
 */
package com.bribemex.yusheng.view.search.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.SearchAllResultBean
import com.bribemex.yusheng.net.search.SearchModel
import com.bribemex.yusheng.hzf.util.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * One tab of search results of a single kind (type of the general search): the whole list for
 * the host's keyword, "暂无相关结果" when it is empty.
 */
abstract class SearchTypeResultFragment<T> : Fragment() {

    abstract val type: String
    abstract val adapter: BaseQuickAdapter<T, *>
    abstract fun layoutManager(): RecyclerView.LayoutManager
    abstract fun rows(result: SearchAllResultBean): List<T>?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_type_result, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view from onCreateView exists by now.
        view!!.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = layoutManager()
            // Qualified because, inside apply, adapter would mean the RecyclerView's own property.
            adapter = this@SearchTypeResultFragment.adapter
        }
        refresh()
    }

    /** Searches again for the host's keyword. */
    fun refresh() {
        SearchModel.getInstance().searchAll(SearchCommonResultFragment.searchQuery(this, type))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<SearchAllResultBean>() {
                override fun onNext(msg: String?, bean: SearchAllResultBean?) {
                    // A null answer or a missing list gives an empty list, so the old rows are
                    // cleared and the empty notice shows.
                    val rows = if (bean == null) null else rows(bean)
                    adapter.setNewData(rows ?: ArrayList())
                    // The view may be gone if the answer arrives after it was destroyed; then only
                    // the adapter is updated.
                    view?.findViewById<View>(R.id.tv_empty)?.visibility = if (rows.isNullOrEmpty()) View.VISIBLE else View.GONE
                }

                override fun onError(code: Int, msg: String?) {
                    // On failure, the rows already shown stay.
                    toast.show(msg)
                }
            })
    }
}
