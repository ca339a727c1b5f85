/*
 * Declares a screen that shows a fixed title and the layout in activity_guize, with no data
 * loading or event handling, and keeps the title bar's back button and title visible.
 */
package com.bribemex.yusheng.view.huiyuan

import com.bribemex.yusheng.R
import com.bribemex.yusheng.view.base.TitleActivity

class GuizeDetailActivity : TitleActivity() {
    override fun setTitleName(): String? {
        return "VIP特权详情"
    }

    override fun setContentLayout() {
        setContentView(R.layout.activity_guize)
    }

    override fun obtainData() {

    }

    override fun initEvent() {

    }

    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun isNoTitleName(): Boolean {
        return false
    }
}
