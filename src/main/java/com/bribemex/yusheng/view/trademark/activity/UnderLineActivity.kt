/*
 * Lists the shops linked to one brand, page by page, through
 * BrandRetrofitManager.getRecommendShopList into a PackRecyclerView with UnderLineAdapter. When
 * the isMe extra is set, a header row opens the shop manage screen in add mode with request code
 * 99. An OK result from that screen reloads the list in refresh mode, so the response replaces the
 * shown rows.
 */
package com.bribemex.yusheng.view.trademark.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.UnderLineListBean
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.trademark.adapter.UnderLineAdapter

/**
 *
 * @Description:     商标授权的店铺
 */
class UnderLineActivity : TitleActivity() {
    //上级传递的商标id
    private var brandId: Long = 1
    //是否是查看自己的
    private var isMe = false
    //是否刷新
    private var isRefresh = false
    //排序方式与排序方向
    private var sortType = 0
    private var sortOrder = 0
    private val adapter = UnderLineAdapter(R.layout.item_under_line)

    override fun setContentLayout() {
        setContentView(R.layout.activity_under_line)
        brandId = intent.getLongExtra("brandId", 1)
        isMe = intent.getBooleanExtra("isMe", false)
    }

    override fun obtainData() {
        // The adapter gets isMe before it is attached, and the header is added only in that mode.
        adapter.isMe = isMe
        findViewById<PackRecyclerView>(R.id.underLine_rv).adapter = adapter
        if (isMe) {
            val header = View.inflate(this, R.layout.head_under_line, null)
            adapter.addHeaderView(header)
            header.setOnClickListener {
                // Request code 99 is the code onActivityResult checks before reloading.
                ARouter.getInstance().build("/activity/shop/manage").withLong("brandId",brandId).withBoolean("isAdd",true).navigation(this,99)
            }
        }
        getUnderLineShopList()
    }

    /**
     * sortType and sortOrder are never changed in this class, so each request sends 0 and 0 along
     * with the list's current page and page size.
     */
    private fun getUnderLineShopList() {
        val shopList = BrandRetrofitManager.getRecommendShopList(
                brandId,
                findViewById<PackRecyclerView>(R.id.underLine_rv).page,
                findViewById<PackRecyclerView>(R.id.underLine_rv).loadSize,
                sortType,
                sortOrder
        )
        shopList.subscribe(object : HttpObserver<UnderLineListBean>() {
            override fun onError(errType: Int, errMessage: String) {
                // Errors only mark load-more as failed; the existing rows stay.
                adapter.loadMoreFail()
            }

            override fun onNext(title:String,t: UnderLineListBean) {
                //设置长度
                findViewById<PackRecyclerView>(R.id.underLine_rv).totalSize = t.total ?: 0
                findViewById<PackRecyclerView>(R.id.underLine_rv).currentSzie = t.records?.size ?: 0
                //刷新或者加载更多
                if (t.records != null) {
                    // A refresh replaces the rows once and clears the flag; otherwise rows are
                    // appended. Null records leave the list as is, while loading still completes.
                    if (isRefresh) {
                        adapter.setNewData(t.records!!)
                        isRefresh = false
                    } else {
                        adapter.addData(t.records!!)
                    }
                }
                adapter.loadMoreComplete()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes or a cancelled result leave the list unchanged.
        if(resultCode == Activity.RESULT_OK&& requestCode==99){
            isRefresh = true
            getUnderLineShopList()
        }

    }

    override fun setSearchEditHint(): String {
        return "搜索店铺"
    }

    override fun setSearchByType(): Int {
        return 2
    }

    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun initEvent() {

    }


}
