/*
 * Shows the activity ranking from one request for the first 30 entries: the top entry fills a
 * header and the rest fill a list. setContentLayout must run before obtainData, because it
 * inflates the no-data and loading views that the adapter swaps in as its empty view. Tapping the
 * no-data view repeats the request and shows the loading view until a reply, success or error,
 * sets the no-data view back.
 */
package com.bribemex.yusheng.view.find.choice.activity

import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.DarenBean
import com.bribemex.yusheng.view.base.CustomAdaptActivity
import com.bribemex.yusheng.view.find.adapter.DarenAdapter
import kotlinx.android.synthetic.main.activity_rank.*

class DarenRankActivity : CustomAdaptActivity() {



    lateinit var notDataView:View
    lateinit var loadDataView:View
    lateinit var adapter:DarenAdapter



    override fun setContentLayout() {
        setContentView(R.layout.activity_rank)
        notDataView = LayoutInflater.from(getContext()).inflate(R.layout.view_no_data,null)
        loadDataView = LayoutInflater.from(getContext()).inflate(R.layout.view_loading_data,null)
    }

    override fun initView() {
        tv_title.text = "活跃榜单"
    }

    override fun obtainData() {
        adapter = DarenAdapter(R.layout.recycler_item_rank, 1)
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = adapter
        adapter.emptyView = notDataView
        notDataView.setOnClickListener {
            getPkRankList()
            adapter.emptyView = loadDataView
        }


        getPkRankList()
    }


    // The request asks for page 1 with size 30, and the reply's first record goes to the header,
    // so the list holds at most 29 rows. For example, 30 records give one header and 29 rows.
    private fun getPkRankList() {
        RetrofitManager.getInstance().getDarenList(1,30)
            .subscribe(object :HttpObserver<DarenBean>(){
                override fun onNext(title: String, bean: DarenBean) {
                    // This skips the UI work when the activity is closing, since the reply can
                    // arrive after finish().
                    if (this@DarenRankActivity.isFinishing) return
                    //首位封装
                    if (bean.records.isNotEmpty()) {
                        val first = bean.records.removeAt(0)
                        paresFirst(first)
                    }
                    adapter.addData(bean.records)
                    adapter.emptyView = notDataView
                }

                override fun onError(errType: Int, errMessage: String) {
                    adapter.emptyView = notDataView
                }
            })
    }


    // Fills the header from the top record and makes its avatar open that user's profile.
    private fun paresFirst(first:DarenBean.Records){
        Glide.with(this).load(first.headPic).into(iv_head)
        tv_name.text = first.nickName
        tv_value.text = "活跃值"+first.`val`
        bt_attention.text = "＋关注"
        tv_top1.text = "TOP 1"
        // 设置字体
        val typeface1 = Typeface.createFromAsset(
            getContext().assets,
            "fonts/BRLNSB.TTF"
        )
        tv_top1.typeface = typeface1
        iv_head.setOnClickListener(ParesFirstClickListener(first))
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }

    }
}
