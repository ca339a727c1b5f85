/*
 * Shows shops as a single-choice list: each row has a logo, a name, a notice and a checkbox that
 * mirrors the record's isSelect flag. Tapping a row clears isSelect on every record, marks that
 * one, tells the listener and rebinds all rows. getSelectItem then returns the first record
 * flagged true, or null.
 */
package com.bribemex.yusheng.view.trademark.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.YSShopListBean

class SelectYSShopAdapter(layoutResId: Int) :
    BaseQuickAdapter<YSShopListBean.Record, BaseViewHolder>(layoutResId) {

    var listener: SelectListener? = null

    interface SelectListener {
        fun onItemClick(item: YSShopListBean.Record);
    }

    /**
     * When true, the checkbox is hidden, but rows can still be selected by tap.
     */
    public var isMe: Boolean? = null

    override fun convert(holder: BaseViewHolder, item: YSShopListBean.Record) {

        Glide.with(mContext).load(item.shopLogo).into(holder.getView<ImageView>(R.id.itemYs_iv_cover))
        holder.setText(R.id.itemYs_tv_name, item.shopName)
        holder.setText(R.id.itemYs_tv_address, item.shopNotice)
        val ivSelect = holder.getView<CheckBox>(R.id.itemYs_select)
        ivSelect.isChecked = item.isSelect ?: false
        if (isMe == true) {
            ivSelect.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            data.forEach {
                it.isSelect = false
            }
            item.isSelect = true
            listener?.onItemClick(item)
            // A full refresh is needed because the row selected before, wherever it sits in the
            // list, must redraw unchecked.
            notifyDataSetChanged()
        }
    }


    fun getSelectItem(): YSShopListBean.Record? {
        data.forEach {
            if (it.isSelect == true)
                return it
        }
        return null
    }
}
