package com.bribemex.yusheng.view.search.fragment

import android.view.View

/** "更多" of the shops section: opens the "店铺" tab. */
class StoreMoreClickListener(private val observer: LoadDataObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        SearchCommonResultFragment.selectTab(observer.fragment.activity!!, "店铺")
    }
}
