/*
 * Binds each shop income record to a row, with Glide loading the icon. Unlike the gift adapter,
 * the amount is shown exactly as the record gives it, with a plus sign in front.
 */
package com.bribemex.yusheng.view.wallet.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.ShopInComeBean

class ShopInComeAdapter(layoutResId: Int) :
    BaseQuickAdapter<ShopInComeBean.Items.Records, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: ShopInComeBean.Items.Records) {
        val headIv = holder.getView<ImageView>(R.id.inCome_headIv)
        Glide.with(mContext).load(item.icon).into(headIv)
        holder.setText(R.id.inCome_title, item.title)
        // The spec comes first, then the count, so spec Large and count 2 appear as Large*2.
        holder.setText(R.id.inCome_spec, "${item.spec}*${item.count}")
        holder.setText(R.id.inCome_money, "+${item.amount}")
        holder.setText(R.id.inCome_time, item.time)
    }
}
