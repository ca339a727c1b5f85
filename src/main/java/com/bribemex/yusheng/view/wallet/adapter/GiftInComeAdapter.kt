/*
 * Binds each gift income record to a row, with Glide loading the icon. The amount shown is not
 * read from the record; it is computed as the unit value yb times count.
 */
package com.bribemex.yusheng.view.wallet.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.GiftInComeBean

class GiftInComeAdapter(layoutResId: Int) :
    BaseQuickAdapter<GiftInComeBean.Items.Records, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: GiftInComeBean.Items.Records) {
        val headIv = holder.getView<ImageView>(R.id.inCome_headIv)
        Glide.with(mContext).load(item.icon).into(headIv)
        holder.setText(R.id.inCome_title, item.giftDesc)
        holder.setText(R.id.inCome_spec, "X ${item.count}")
        // Example: yb 2.50 and count 3 give 7.50, which is shown as +7.5. Stripping zeros turns
        // 100 into 1E+2, so toPlainString brings it back to 100.
        val money = item.yb.toBigDecimal().multiply(item.count.toInt().toBigDecimal())
            .stripTrailingZeros().toPlainString()
        holder.setText(R.id.inCome_money, "+$money")
        holder.setText(R.id.inCome_time, item.time)
    }
}
