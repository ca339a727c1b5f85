/*
 * On click, selects the host's goods tab; a fragment no longer attached to an activity throws.
 */
package com.bribemex.yusheng.view.search.fragment

import android.view.View

/** "更多" of the goods section: opens the "商品" tab. */
class GoodsMoreClickListener(private val observer: LoadDataObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        SearchCommonResultFragment.selectTab(observer.fragment.activity!!, "商品")
    }
}
