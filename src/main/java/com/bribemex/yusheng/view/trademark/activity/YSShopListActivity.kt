/*
 * Shows a paged, sortable, searchable list of one brand's shops in one of two modes: browse, or
 * select, where the picked record is returned to the caller. setContentLayout reads the intent
 * extras and configures both adapters. obtainData binds one adapter to the PackRecyclerView and
 * sends the first request. getShopList then feeds each response into whichever adapter isSelect
 * chose. The sort buttons and the title search change sortType, sortOrder or keyword, set
 * isRefresh and request again, so the next response replaces the rows instead of appending them.
 */
package com.bribemex.yusheng.view.trademark.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.net.bean.YSShopListBean
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.trademark.adapter.SelectYSShopAdapter
import com.bribemex.yusheng.view.trademark.adapter.YSShopAdapter
import kotlinx.android.synthetic.main.activity_ys_shop_list.*

/**
 * desc:店铺列表
 */
class YSShopListActivity : TitleActivity(), View.OnClickListener {

    // Sent to the server as is: button 1 sets 0, button 3 sets 1, button 2 sets 2.
    private var sortType = 0
    // Either 0 or 1; it flips each time the active sort button is clicked again and drops back to
    // 0 when another button is chosen.
    private var sortOrder = 0
    // Falls back to 1 both here and when the intent carries no "brandId" extra.
    private var brandId = 1L//品牌id

    private val adapter = YSShopAdapter(R.layout.item_ys_shop)
    val selectAdapter = SelectYSShopAdapter(R.layout.item_ys_shop_select)
    // True only when the stored "brand_id" equals this list's brandId; in browse mode it adds the
    // add-shop header.
    private var isMe = false
    private var isSelect = false

    // Set before a new sort or search, and cleared only when a response with non-null records
    // arrives, so a failed or empty reply leaves the replace pending.
    private var isRefresh = false
    private var keyword = ""

    // obtainData relies on brandId, isSelect and isMe being set here.
    override fun setContentLayout() {
        setContentView(R.layout.activity_ys_shop_list)
        brandId = intent.getLongExtra("brandId", 1)
        isSelect = intent.getBooleanExtra("isSelect", false)
        isMe = SPUtil.getLong("brand_id") == brandId
        adapter.isMe = isMe
        // The adapter asks this listener for brandId instead of keeping its own copy.
        adapter.listener = object : YSShopAdapter.YSShopListener { override fun getBrandId() = brandId }
        selectAdapter.isMe = isMe
    }

    override fun obtainData() {
        if (isSelect){
            // Select mode shows selectAdapter; the other adapter stays unbound.
            ysShop_rv.setAdapter(selectAdapter)
            // loadDataView is only the initial empty view; getShopList swaps in notDataView once
            // any reply or error arrives.
            selectAdapter.setEmptyView(ysShop_rv.loadDataView)
            selectAdapter.listener = (object :SelectYSShopAdapter.SelectListener{
                override fun onItemClick(item: YSShopListBean.Record) {
                    ysShop_select.visibility = View.VISIBLE
                    // The confirm button stays hidden until the first item click. It returns
                    // getSelectItem() under "bean" with RESULT_OK, and each later click reassigns
                    // the same listener.
                    ysShop_select.setOnClickListener {
                        val i = Intent()
                        i.putExtra("bean",selectAdapter.getSelectItem())
                        setResult(Activity.RESULT_OK,i)
                        finish()
                    }
                }

            })

        }else{
            ysShop_rv.setAdapter(adapter)
            adapter.setEmptyView(ysShop_rv.loadDataView)
        }

        // The header is added to adapter, which is only bound in browse mode, so it shows only
        // there.
        if (isMe) {
            val head: View = View.inflate(this, R.layout.head_ys_shop, null)
            adapter.addHeaderView(head)
            head.setOnClickListener {
                val intent = Intent(this, AddYSShopActivity::class.java)
                intent.putExtra("brandId", brandId)
                startActivity(intent)
            }
        }



        // Retrying from the empty view reuses the current page, sort and keyword and leaves
        // isRefresh as it is.
        ysShop_rv.notDataView.setOnClickListener {
            getShopList()
        }

        getShopList()
    }

    //获取店铺列表
    private fun getShopList() {
        // Page number and page size are read from the recycler view at call time.
        BrandRetrofitManager.getShopList(brandId, ysShop_rv.page, ysShop_rv.loadSize, sortType, sortOrder,keyword)
                .subscribe(object : HttpObserver<YSShopListBean>() {
                    override fun onNext(title: String?, t: YSShopListBean) {
                        // A null total or null records count as 0; for example total 25 with 10
                        // records stores 25 and 10.
                        ysShop_rv.totalSize = t.total ?: 0
                        ysShop_rv.currentSzie = t.records?.size ?: 0
                        if (isSelect){
                            selectAdapter.loadMoreComplete()
                            // From now on the empty view is notDataView, whose click handler
                            // retries the request.
                            selectAdapter.setEmptyView(ysShop_rv.notDataView)
                            val records = t.records
                            // Null records change nothing in the list and keep isRefresh set.
                            if (records != null) {
                                if (isRefresh) {
                                    selectAdapter.setNewData(records)
                                    isRefresh = false
                                } else {
                                    selectAdapter.addData(records)
                                }
                            }
                        }else{
                            adapter.loadMoreComplete()
                            adapter.setEmptyView(ysShop_rv.notDataView)
                            val records = t.records
                            if (records != null) {
                                if (isRefresh) {
                                    adapter.setNewData(records)
                                    isRefresh = false
                                } else {
                                    adapter.addData(records)
                                }
                            }
                        }

                    }

                    // Errors stop further load-more and show the retryable empty view; isRefresh
                    // stays set, so the next success still replaces the rows.
                    override fun onError(errType: Int, errMessage: String?) {
                        if (isSelect){
                            selectAdapter.loadMoreEnd()
                            selectAdapter.setEmptyView(ysShop_rv.notDataView)
                        }else{
                            adapter.loadMoreEnd()
                            adapter.setEmptyView(ysShop_rv.notDataView)
                        }

                    }

                })
    }

    override fun initEvent() {
        ysShop_but1.setOnClickListener(this)
        ysShop_but2.setOnClickListener(this)
        ysShop_but3.setOnClickListener(this)
    }

    // All three buttons are first reset to the gray icon, so only the clicked one ends up with an
    // arrow.
    override fun onClick(v: View) {
        var drawable = getResourceDrawable(R.drawable.ic_down_up_gray)
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
        ysShop_but1.setCompoundDrawables(null, null, drawable, null)
        ysShop_but2.setCompoundDrawables(null, null, drawable, null)
        ysShop_but3.setCompoundDrawables(null, null, drawable, null)
        if (v == ysShop_but1) {
            // Example: with sortType 0 and sortOrder 0, a click shows the up arrow and sets order
            // 1; a second click shows the down arrow and sets order 0. A click while sortType is 2
            // switches to type 0 with the down arrow and order 0.
            if (sortType == 0) {
                if (sortOrder == 0) {
                    drawable = getResourceDrawable(R.mipmap.jiantoushang)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                    ysShop_but1.setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 1
                } else {
                    drawable = getResourceDrawable(R.mipmap.jiantouxia)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                    ysShop_but1.setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 0
                }
            } else {
                sortType = 0
                drawable = getResourceDrawable(R.mipmap.jiantouxia)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                ysShop_but1.setCompoundDrawables(null, null, drawable, null)
                sortOrder = 0
            }

            // The new ordering must replace the loaded rows, not be appended to them.
            isRefresh = true
            getShopList()
        } else if (v == ysShop_but2) {
            // Same toggle as button 1, but for sortType 2.
            if (sortType == 2) {
                if (sortOrder == 0) {
                    drawable = getResourceDrawable(R.mipmap.jiantoushang)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                    ysShop_but2.setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 1
                } else {
                    drawable = getResourceDrawable(R.mipmap.jiantouxia)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                    ysShop_but2.setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 0
                }
            } else {
                sortType = 2
                drawable = getResourceDrawable(R.mipmap.jiantouxia)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                ysShop_but2.setCompoundDrawables(null, null, drawable, null)
                sortOrder = 0
            }

            isRefresh = true
            getShopList()
        } else if (v == ysShop_but3) {
            // Same toggle as button 1, but for sortType 1.
            if (sortType == 1) {
                if (sortOrder == 0) {
                    drawable = getResourceDrawable(R.mipmap.jiantoushang)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                    ysShop_but3.setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 1
                } else {
                    drawable = getResourceDrawable(R.mipmap.jiantouxia)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                    ysShop_but3.setCompoundDrawables(null, null, drawable, null)
                    sortOrder = 0
                }
            } else {
                sortType = 1
                drawable = getResourceDrawable(R.mipmap.jiantouxia)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                ysShop_but3.setCompoundDrawables(null, null, drawable, null)
                sortOrder = 0
            }

            isRefresh = true
            getShopList()
        }
    }

    // A search keeps the current sortType and sortOrder and replaces the list with the filtered
    // results.
    override fun setTitleRightTextOnClick(view: View) {
        hideInput()
        keyword = title_search_edit.text.toString()
        isRefresh = true
        getShopList()
    }

    override fun setSearchByType(): Int {
        return 2
    }

    override fun setSearchEditHint(): String {
        return "搜索店铺"
    }

    override fun isNoTitleBack(): Boolean {
        return false
    }
}
