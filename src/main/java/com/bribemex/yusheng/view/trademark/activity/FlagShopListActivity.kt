/*
 * Shows a paged list of shops for one brand, fetched through BrandRetrofitManager.getShopList. The
 * isSelect extra picks one of two modes: a plain list with YSShopAdapter, or a pick list with
 * SelectYSShopAdapter whose chosen item is returned to the caller. The PackRecyclerView supplies
 * the page and page size for each request, and each response sets its total and current counts.
 * Three sort buttons set sortType, toggle sortOrder, switch on refresh mode and reload, so the
 * next response replaces the list instead of extending it. isRefresh is the state shared between
 * the button handler and the response callback, and one replacing response clears it.
 */
package com.bribemex.yusheng.view.trademark.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.YSShopListBean
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.trademark.adapter.SelectYSShopAdapter
import com.bribemex.yusheng.view.trademark.adapter.YSShopAdapter

/**
 *
 * @Description:     旗舰店列表页面
 */
@Deprecated(message = "弃用")
class FlagShopListActivity : TitleActivity(), View.OnClickListener {

    /**
     * Defaults to 1, both here and when the "brandId" extra is missing.
     */
    private var brandId: Long = 1  //商标ID
    /**
     * Read once from the intent. After that it decides, in obtainData and in each response, which
     * of the two adapters is attached and fed.
     */
    private var isSelect = false  //是否是选择旗舰店
    //排序方式与排序方向
    private var sortType = 0
    /**
     * sortType is 0, 2 or 1 for the first, second and third button. sortOrder toggles between 0
     * and 1 while the same button is tapped again, and resets to 0 when another button is picked.
     */
    private var sortOrder = 0
    //是否刷新
    private var isRefresh = false
    /**
     * Both adapters exist for every instance, but only the one matching isSelect is attached to
     * the list.
     */
    private val adapter = YSShopAdapter(R.layout.item_ys_shop)
    val selectAdapter = SelectYSShopAdapter(R.layout.item_ys_shop_select)


    override fun setTitleName(): String {
        return "示例店铺"
    }

    override fun setContentLayout() {
        setContentView(R.layout.activity_ys_shop_list)
        brandId = intent.getLongExtra("brandId", 1)
        isSelect = intent.getBooleanExtra("isSelect", false)
    }

    override fun obtainData() {
        // The attached adapter's empty view starts as the list's loadDataView and becomes
        // notDataView after the first response or error.
        if (isSelect) {
            findViewById<PackRecyclerView>(R.id.ysShop_rv).adapter =  selectAdapter
            selectAdapter.emptyView = findViewById<PackRecyclerView>(R.id.ysShop_rv).loadDataView
            // Each item tap shows the confirm button and sets its click listener again. The
            // confirm returns selectAdapter.getSelectItem() under "bean" with RESULT_OK.
            selectAdapter.listener = object : SelectYSShopAdapter.SelectListener{
                override fun onItemClick(item: YSShopListBean.Record) {
                    findViewById<QMUIRoundButton>(R.id.ysShop_select).visibility = View.VISIBLE
                    findViewById<QMUIRoundButton>(R.id.ysShop_select).setOnClickListener {
                        val intent = Intent()
                        intent.putExtra("bean",selectAdapter.getSelectItem())
                        setResult(Activity.RESULT_OK,intent)
                        finish()
                    }
                }

            }
        } else {
            findViewById<PackRecyclerView>(R.id.ysShop_rv).adapter = adapter
            adapter.emptyView = findViewById<PackRecyclerView>(R.id.ysShop_rv).loadDataView
        }
        // Tapping the no-data view retries the request with the current page and sort.
        findViewById<PackRecyclerView>(R.id.ysShop_rv).notDataView.setOnClickListener {
            getShopList()
        }
        getShopList()
    }

    private fun getShopList() {
        // Page and page size come from the list widget, so paging state lives there; the sort
        // fields come from this activity.
        val shopList = BrandRetrofitManager.getShopList(
                brandId,
                findViewById<PackRecyclerView>(R.id.ysShop_rv).page,
                findViewById<PackRecyclerView>(R.id.ysShop_rv).loadSize,
                sortType,
                sortOrder
        )
        shopList.subscribe(object : HttpObserver<YSShopListBean>() {
            // On failure, load-more is ended rather than marked failed, and notDataView, which
            // retries on tap, becomes the empty view.
            override fun onError(errType: Int, errMessage: String) {
                if (isSelect) {
                    selectAdapter.loadMoreEnd()
                    selectAdapter.emptyView = findViewById<PackRecyclerView>(R.id.ysShop_rv).notDataView
                } else {
                    adapter.loadMoreEnd()
                    adapter.emptyView = findViewById<PackRecyclerView>(R.id.ysShop_rv).notDataView
                }
            }

            // totalSize and currentSzie fall back to 0 when the response omits total or records.
            // For example, total 35 with 10 records sets 35 and 10.
            override fun onNext(title:String,t: YSShopListBean) {
                //设置长度
                findViewById<PackRecyclerView>(R.id.ysShop_rv).totalSize = t.total ?: 0
                findViewById<PackRecyclerView>(R.id.ysShop_rv).currentSzie = t.records?.size ?: 0
                //是否选择旗舰店页面
                if (isSelect) {
                    selectAdapter.loadMoreComplete()
                    selectAdapter.emptyView = findViewById<PackRecyclerView>(R.id.ysShop_rv).notDataView
                    //刷新或者加载更多
                    if (t.records != null) {
                        // A refresh replaces the data once and clears the flag, so later page
                        // loads append. Null records leave the list untouched, although loading is
                        // still marked complete.
                        if (isRefresh) {
                            selectAdapter.setNewData(t.records!!)
                            isRefresh = false
                        } else {
                            selectAdapter.addData(t.records!!)
                        }
                    }
                } else {
                    // Same handling as the select branch, applied to the plain adapter.
                    adapter.loadMoreComplete()
                    adapter.emptyView = findViewById<PackRecyclerView>(R.id.ysShop_rv).notDataView
                    //刷新或者加载更多
                    if (t.records != null) {
                        if (isRefresh) {
                            adapter.setNewData(t.records!!)
                            isRefresh = false
                        } else {
                            adapter.addData(t.records!!)
                        }
                    }
                }
            }
        })
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun initEvent() {
        findViewById<Button>(R.id.ysShop_but1).setOnClickListener(this)
        findViewById<Button>(R.id.ysShop_but2).setOnClickListener(this)
        findViewById<Button>(R.id.ysShop_but3).setOnClickListener(this)
    }

    /**
     * 切换排序方式与方向并刷新列表
     */
    override fun onClick(v: View) {
        // All three buttons first get the ic_down_up_gray icon, sharing one drawable, so only the
        // tapped button shows a direction icon afterwards.
        val nothing = getResourceDrawable(R.drawable.ic_down_up_gray)
        nothing.setBounds(0, 0, nothing.intrinsicWidth, nothing.intrinsicHeight)
        findViewById<Button>(R.id.ysShop_but1).setCompoundDrawables(null, null, nothing, null)
        findViewById<Button>(R.id.ysShop_but2).setCompoundDrawables(null, null, nothing, null)
        findViewById<Button>(R.id.ysShop_but3).setCompoundDrawables(null, null, nothing, null)

        // Example: with sortType 0 and sortOrder 0, tapping the first button shows jiantoushang
        // and sets sortOrder 1; tapping it again shows jiantouxia and sets 0. Coming from another
        // sort type starts at sortOrder 0 with jiantouxia.
        if (v == findViewById<Button>(R.id.ysShop_but1)) {
            if (sortType == 0) {
                if (sortOrder == 0) {
                    val drawable = getResourceDrawable(R.mipmap.jiantoushang)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    findViewById<Button>(R.id.ysShop_but1).setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 1
                } else {
                    val drawable = getResourceDrawable(R.mipmap.jiantouxia)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    findViewById<Button>(R.id.ysShop_but1).setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 0
                }
            } else {
                sortType = 0
                val drawable = getResourceDrawable(R.mipmap.jiantouxia)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                findViewById<Button>(R.id.ysShop_but1).setCompoundDrawables(null, null, drawable, null)
                sortOrder = 0
            }
            // Marks the next response as a replacement before the reload, so the reordered results
            // are not appended to the old order.
            isRefresh = true
            getShopList()
        } else if (v == findViewById<Button>(R.id.ysShop_but2)) {
            // The second button owns sortType 2, with the same toggle rules as the first.
            if (sortType == 2) {
                if (sortOrder == 0) {
                    val drawable = getResourceDrawable(R.mipmap.jiantoushang)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    findViewById<Button>(R.id.ysShop_but2).setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 1
                } else {
                    val drawable = getResourceDrawable(R.mipmap.jiantouxia)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    findViewById<Button>(R.id.ysShop_but2).setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 0
                }
            } else {
                sortType = 2
                val drawable = getResourceDrawable(R.mipmap.jiantouxia)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                findViewById<Button>(R.id.ysShop_but2).setCompoundDrawables(null, null, drawable, null)
                sortOrder = 0
            }
            isRefresh = true
            getShopList()
        } else if (v == findViewById<Button>(R.id.ysShop_but3)) {
            // The third button owns sortType 1, with the same toggle rules.
            if (sortType == 1) {
                if (sortOrder == 0) {
                    val drawable = getResourceDrawable(R.mipmap.jiantoushang)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    findViewById<Button>(R.id.ysShop_but3).setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 1
                } else {
                    val drawable = getResourceDrawable(R.mipmap.jiantouxia)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    findViewById<Button>(R.id.ysShop_but3).setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 0
                }
            } else {
                sortType = 1
                val drawable = getResourceDrawable(R.mipmap.jiantouxia)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                findViewById<Button>(R.id.ysShop_but3).setCompoundDrawables(null, null, drawable, null)
                sortOrder = 0
            }
            isRefresh = true
            getShopList()
        }
    }


}
