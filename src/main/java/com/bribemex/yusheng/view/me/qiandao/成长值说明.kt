/*
 * Shows the static activity_grow_info layout under the base title bar, with no events or data
 * loading.
 */
package com.bribemex.yusheng.view.me.qiandao

import com.bribemex.yusheng.R
import com.bribemex.yusheng.view.base.TitleActivity

class 成长值说明 : TitleActivity() {
    override fun setContentLayout() {
        setContentView(R.layout.activity_grow_info)
    }


    override fun initEvent() {
    }

    override fun obtainData() {
    }

    override fun isNoTitleBack(): Boolean {
        return false
    }
}
