/*
 * Adapter for a list of Int items, with each row inflated from the layout resource passed in.
 */
package com.bribemex.yusheng.view.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IncomeOrWithdrawalAdapter(layoutResId:Int):BaseQuickAdapter<Int,BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, item: Int) {
    }
}
