/*
 * Binds each String to item_text and registers that view for child clicks, so the popup's
 * child-click listener, not an item-click listener, receives the tap with the row's position.
 */
package com.bribemex.yusheng.view.wallet.new_wallet

import com.bribemex.yusheng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The rows of the month popup and the income type popup: one label each, whose tap reaches the
 * popup as a child click on item_text.
 */
class DatePopupAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.item_text, item)
        helper.addOnClickListener(R.id.item_text)
    }
}
