/*
 * Screen that shows the activity_tequan layout inside TitleActivity, titled "VIP特权详情". obtainData
 * and initEvent are empty, so everything shown comes from the layout itself.
 */
package com.bribemex.yusheng.view.huiyuan

import com.bribemex.yusheng.R
import com.bribemex.yusheng.view.base.TitleActivity

class TeQuanDetailActivity : TitleActivity() {
    override fun setContentLayout() {
        setContentView(R.layout.activity_tequan)
    }

    override fun isNoTitleBack(): Boolean {
       return false
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun setTitleName(): String {
        return "VIP特权详情"
    }


    override fun obtainData() {


    }

    override fun initEvent() {


    }
}
