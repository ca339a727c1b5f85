/*
 * A RecyclerView that can cap its height and drives paged load-more for a BaseQuickAdapter. The
 * caller sets totalSize and, after each page arrives, currentSzie. onLoadMoreRequested compares
 * the two and either ends loading or advances page and asks loadMoreListener for the next page.
 */
package com.bribemex.yusheng.hzf.util.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bribemex.yusheng.App
import com.bribemex.yusheng.R

class PackRecyclerView : RecyclerView, BaseQuickAdapter.RequestLoadMoreListener {
    private var mMaxHeight = 0
    var totalSize = 0
    var page = 1
    var loadSize = 10
    var currentSzie = 0
        set(value) {
            // Stores a cumulative count, where the value passed in is the size of the current
            // page's data. With page 3, loadSize 10 and value 7 it becomes 27, so set it only
            // after page holds its final value.
            field = (page - 1) * loadSize + value
        }
    lateinit var notDataView: View
    lateinit var loadDataView: View
    var loadMoreListener: OnLoadMoreListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PackRecyclerView)
        // 0 means no cap, and onMeasure then keeps the parent's height spec.
        mMaxHeight = ta.getLayoutDimension(0, 0)
        ta.recycle()
    }

    private fun init() {
        isLongClickable = true
        notDataView = LayoutInflater.from(App.getInstance() as App).inflate(R.layout.view_no_data, null)
        loadDataView = LayoutInflater.from(App.getInstance() as App).inflate(R.layout.view_loading_data, null)

    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // A cap replaces the parent's height spec with AT_MOST of the cap, so the list grows with
        // its items up to that height.
        super.onMeasure(widthSpec, if (mMaxHeight != 0) {
            View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST)
        } else heightSpec)
    }


    override fun onLoadMoreRequested() {
        // Fails fast unless a BaseQuickAdapter is set, because loadMoreEnd is called on it, and
        // likewise fails unless a listener exists.
        if (adapter !is BaseQuickAdapter<*, *>)
            throw IllegalArgumentException("请使用BaseQuickAdapter")
        val baseAdapter = adapter as BaseQuickAdapter<*, *>

        if (loadMoreListener == null)
            throw NullPointerException("请设置 OnLoadMoreListener 接口")
        // The check runs 200 ms later. If currentSzie has reached totalSize, including when both
        // are still 0, the adapter shows its end state; otherwise page is incremented before the
        // listener receives it.
        postDelayed({
            if (currentSzie >= totalSize) {
                baseAdapter.loadMoreEnd()
            } else {
                page++
                loadMoreListener?.onLoadMore(page, loadSize)
            }
        }, 200L)
    }

    fun interface OnLoadMoreListener {
        fun onLoadMore(page: Int, loadSize: Int)
    }

}
