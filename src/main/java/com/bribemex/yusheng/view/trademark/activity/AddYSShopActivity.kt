/*
 * Shows a paged list of a brand's shops and lets three buttons change the sort. brandId comes from
 * the launching intent and is given to the adapter through its listener. Each button stands for
 * one sortType: but1 is 0, but2 is 2 and but3 is 1. Tapping the active button flips sortOrder
 * between 0 and 1. Tapping a different button switches to its type with order 0. Every tap resets
 * all arrow icons, marks the active button, sets isRefresh and reloads, so the next response
 * replaces the list instead of appending to it.
 */
package com.bribemex.yusheng.view.trademark.activity

import android.view.View
import android.widget.Button
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.YSShopListBean
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.trademark.adapter.YSShopAdapter

class AddYSShopActivity : TitleActivity(),View.OnClickListener {
    override fun isNoTitleBack(): Boolean =false

    override fun isNoTitleName(): Boolean =false

    override fun setTitleName(): String ="添加鱼生店铺"

    /**
     * When the intent carries no "brandId" extra, this stays 0.
     */
    private var brandId:Long=0
    private val adapter = YSShopAdapter(R.layout.item_ys_shop,true)
    /**
     * The server sort key is 0 for but1, 2 for but2 and 1 for but3.
     */
    private var sortType = 0
    /**
     * Order 0 is shown with the R.mipmap.jiantouxia icon and order 1 with R.mipmap.jiantoushang.
     */
    private var sortOrder = 0
    /**
     * When true, the next non-null response replaces the adapter data. Otherwise the response is
     * appended as a further page.
     */
    private var isRefresh = false
    override fun setContentLayout() {
        setContentView(R.layout.activity_add_ys_shop)
        brandId=intent.getLongExtra("brandId",0)
    }
    override fun obtainData() {
        findViewById<PackRecyclerView>(R.id.addYs_rv).adapter = adapter
        // The listener returns the field itself, so the adapter always gets the current brandId.
        adapter.listener = object : YSShopAdapter.YSShopListener { override fun getBrandId() = brandId }
        getShopAll()
    }
    override fun initEvent() {
        findViewById<Button>(R.id.addYs_but1).setOnClickListener(this)
        findViewById<Button>(R.id.addYs_but2).setOnClickListener(this)
        findViewById<Button>(R.id.addYs_but3).setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        // All three buttons first get the neutral icon, and then only the tapped one is given a
        // direction icon below.
        val drawable = getResourceDrawable(R.drawable.ic_down_up_gray)
        drawable.setBounds(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight)
        findViewById<Button>(R.id.addYs_but1).setCompoundDrawables(null, null, drawable, null)
        findViewById<Button>(R.id.addYs_but2).setCompoundDrawables(null, null, drawable, null)
        findViewById<Button>(R.id.addYs_but3).setCompoundDrawables(null, null, drawable, null)
        if (v == findViewById<Button>(R.id.addYs_but1)){
            // For example, from type 0 and order 0, a tap on but1 gives order 1. A second tap
            // gives order 0 again. Tapping but2 instead gives type 2 with order 0.
            if (sortType == 0){
                if (sortOrder == 0){
                    val intent2 = getResourceDrawable(R.mipmap.jiantoushang)
                    intent2.setBounds(0,0,intent2.intrinsicWidth,intent2.intrinsicHeight)
                    findViewById<Button>(R.id.addYs_but1).setCompoundDrawables(null, null, intent2, null)
                    sortOrder = 1
                }else{
                    val intent2 = getResourceDrawable(R.mipmap.jiantouxia)
                    intent2.setBounds(0,0,intent2.intrinsicWidth,intent2.intrinsicHeight)
                    findViewById<Button>(R.id.addYs_but1).setCompoundDrawables(null, null, intent2, null)
                    sortOrder = 0
                }
            }else{
                sortType = 0
                val intent2 = getResourceDrawable(R.mipmap.jiantouxia)
                intent2.setBounds(0,0,intent2.intrinsicWidth,intent2.intrinsicHeight)
                findViewById<Button>(R.id.addYs_but1).setCompoundDrawables(null, null, intent2, null)
                sortOrder=0
            }
            // The flag is set before the request so the new sort's results replace the old rows
            // rather than being added after them.
            isRefresh=true
            getShopAll()
        }else if (v == findViewById<Button>(R.id.addYs_but2)){
            if (sortType == 2){
                if (sortOrder == 0){
                    val intent2 = getResourceDrawable(R.mipmap.jiantoushang)
                    intent2.setBounds(0,0,intent2.intrinsicWidth,intent2.intrinsicHeight)
                    findViewById<Button>(R.id.addYs_but2).setCompoundDrawables(null, null, intent2, null)
                    sortOrder = 1
                }else{
                    val intent2 = getResourceDrawable(R.mipmap.jiantouxia)
                    intent2.setBounds(0,0,intent2.intrinsicWidth,intent2.intrinsicHeight)
                    findViewById<Button>(R.id.addYs_but2).setCompoundDrawables(null, null, intent2, null)
                    sortOrder = 0
                }
            }else{
                sortType = 2
                val intent2 = getResourceDrawable(R.mipmap.jiantouxia)
                intent2.setBounds(0,0,intent2.intrinsicWidth,intent2.intrinsicHeight)
                findViewById<Button>(R.id.addYs_but2).setCompoundDrawables(null, null, intent2, null)
                sortOrder=0
            }
            isRefresh=true
            getShopAll()
        }else if (v == findViewById<Button>(R.id.addYs_but3)){
            if (sortType == 1){
                if (sortOrder == 0){
                    val intent2 = getResourceDrawable(R.mipmap.jiantoushang)
                    intent2.setBounds(0,0,intent2.intrinsicWidth,intent2.intrinsicHeight)
                    findViewById<Button>(R.id.addYs_but3).setCompoundDrawables(null, null, intent2, null)
                    sortOrder = 1
                }else{
                    val intent2 = getResourceDrawable(R.mipmap.jiantouxia)
                    intent2.setBounds(0,0,intent2.intrinsicWidth,intent2.intrinsicHeight)
                    findViewById<Button>(R.id.addYs_but3).setCompoundDrawables(null, null, intent2, null)
                    sortOrder = 0
                }
            }else{
                sortType = 1
                val intent2 = getResourceDrawable(R.mipmap.jiantouxia)
                intent2.setBounds(0,0,intent2.intrinsicWidth,intent2.intrinsicHeight)
                findViewById<Button>(R.id.addYs_but3).setCompoundDrawables(null, null, intent2, null)
                sortOrder=0
            }
            isRefresh=true
            getShopAll()
        }
    }
    //获取鱼生所有店铺方法
    private fun getShopAll() {
            // Page and page size are read from the list view, together with the current sort type
            // and order.
            BrandRetrofitManager.getShowAll(brandId,findViewById<PackRecyclerView>(R.id.addYs_rv).page,
                    findViewById<PackRecyclerView>(R.id.addYs_rv).loadSize,sortType,sortOrder)
                    .subscribe(object : HttpObserver<YSShopListBean>() {
                        override fun onNext(title: String, t: YSShopListBean) {
                            // The list view records the server total (0 when null) and the number
                            // of rows in this page.
                            findViewById<PackRecyclerView>(R.id.addYs_rv).totalSize = t.total?:0
                            findViewById<PackRecyclerView>(R.id.addYs_rv).currentSzie = t.records?.size?:0
                            // The load-more state is closed and the empty view is set on every
                            // success, even when records is null.
                            adapter.loadMoreComplete()
                            adapter.setEmptyView(findViewById<PackRecyclerView>(R.id.addYs_rv).notDataView)
                            // A null records field leaves the data unchanged and keeps isRefresh
                            // as it was. The next response that carries records then still
                            // replaces the list.
                            if (t.records != null) {
                                if (isRefresh) {
                                    adapter.setNewData(t.records)
                                    isRefresh = false
                                } else {
                                    adapter.addData(t.records!!)
                                }
                            }


                        }
                        // On failure the list stops offering more pages and shows the empty view.
                        // The data and isRefresh are left unchanged.
                        override fun onError(errType: Int, errMessage: String) {
                            adapter.loadMoreEnd();
                            adapter.setEmptyView(findViewById<PackRecyclerView>(R.id.addYs_rv).notDataView)
                        }
                    })
    }
}
