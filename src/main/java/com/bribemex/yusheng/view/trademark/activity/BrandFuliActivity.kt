/*
 * Shows a paged list of posts for the brand id passed in the launching intent. Layout setup
 * attaches the adapter and registers a load-more listener on the recycler view. Both obtainData
 * and each load-more call getList, which requests the recycler view's current page and load size
 * and appends the returned records.
 */
package com.bribemex.yusheng.view.trademark.activity

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.BrandFuliBean2
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.market.adapter.BrandBlogListAdapter2
import kotlinx.android.synthetic.main.activity_brand_fuli.*

class BrandFuliActivity : TitleActivity() {

    override fun setContentLayout() {
        setContentView(R.layout.activity_brand_fuli)

        // A missing extra yields 0, which is still sent as the brand id.
        brandId = intent.getLongExtra("brandId", 0)

        brandFuli_rv.adapter = adapter

        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(brandFuli_rv, brandFuli_rv)

        brandFuli_rv.loadMoreListener = (object : PackRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(page: Int, pageSize: Int) {
                getList()
            }
        })
    }

    override fun obtainData() {
        getList()
    }

    private fun getList() {
        BrandRetrofitManager.getPostList2(
            brandId,
            1,
            brandFuli_rv.page,
            brandFuli_rv.loadSize
        ).subscribe(object : HttpObserver<BrandFuliBean2>() {
            override fun onNext(title: String?, t: BrandFuliBean2) {
                brandFuli_rv.totalSize = t.total
                brandFuli_rv.currentSzie = t.size
                // Null records skip appending but still end the load-more state below.
                if (t.records != null) {
                    adapter.addData(t.records)
                }
                adapter.loadMoreComplete()
            }

            override fun onError(errType: Int, errMessage: String?) {
                // A failure only changes the adapter's load-more state; rows already shown stay.
                adapter.loadMoreFail()
            }
        })
    }

    override fun setTitleName(): String? {
        return "品牌福利"
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    private var brandId: Long = 0

    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun initEvent() {
    }

    // Starts with null data, so rows arrive only through addData and build up page by page.
    private val adapter = BrandBlogListAdapter2(null)
}
