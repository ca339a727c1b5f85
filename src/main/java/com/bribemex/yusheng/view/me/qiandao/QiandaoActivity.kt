/*
 * Shows a daily check-in screen under the base title bar, with a title and a right-side text. A
 * seven-column grid lists days 1 to 7, and the adapter binds each day number to a "第N天" label.
 * Tapping the animated check-in view only shows a toast.
 */
package com.bribemex.yusheng.view.me.qiandao

import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.view.base.TitleActivity
import kotlinx.android.synthetic.main.activity_qiandao.*

class QiandaoActivity : TitleActivity(), View.OnClickListener {
    override fun setTitleName(): String? {
        return "每日签到"
    }


    override fun setContentLayout() {
        setContentView(R.layout.activity_qiandao)
    }


    override fun initEvent() {
        qiandao_qiandao.startAnim()
        qiandao_qiandao.setOnClickListener(this)
        // Seven columns with seven items put all the days on one row.
        qiandao_gl.layoutManager = GridLayoutManager(this, 7)
        val adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_qiandao) {
            override fun convert(holder: BaseViewHolder, item: Int) {
                holder.setText(R.id.item_day,"第${item}天")
            }

        }
        qiandao_gl.adapter=adapter
        // The adapter is attached before the data is added, so the grid binds the items once they
        // arrive.
        adapter.addData(arrayListOf<Int>(1,2,3,4,5,6,7))
    }

    override fun obtainData() {
    }

    override fun setTitleRightText(): String? {
        return "签到规则"
    }

    override fun setTitleRightTextOnClick(view: View?) {
    }

    override fun onClick(v: View) {
        if (v == qiandao_qiandao) {
            toast.show("点击了签到")
        }

    }

    override fun isNoTitleBack(): Boolean {
        return false
    }


    override fun isNoTitleName(): Boolean {
        return false
    }
}
