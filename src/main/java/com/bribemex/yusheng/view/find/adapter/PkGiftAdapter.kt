/*
 * Binds each PK record into a gift row: Glide loads the avatar URL into the image view, and the
 * nickname and val fill the two text views, with no click handling.
 */
package com.bribemex.yusheng.view.find.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R

class PkGiftAdapter(layoutResId: Int) :
    BaseQuickAdapter<PkDetailBean.Records, BaseViewHolder>(layoutResId) {

    override fun convert(holer: BaseViewHolder, item: PkDetailBean.Records) {
        Glide.with(mContext).load(item.headPic).into(holer.getView<ImageView>(R.id.gift_img))
        holer.setText(R.id.gift_name, item.nickName)
        holer.setText(R.id.gift_val, item.`val`)
    }
}
