/*
 * Binds each RecordsBean to an item_yaoqing row: Glide loads headPic into the avatar, and nickName
 * goes into the name text. The list is supplied at construction.
 */
package com.bribemex.yusheng.view.huiyuan

import android.content.Context
import android.widget.ImageView
import com.bribemex.yusheng.R
import com.bribemex.yusheng.net.bean.GuanzhudeRen
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 邀请升级弹窗的列表: 头像和昵称
 */
class YaoqingAdapter(val context: Context, data: List<GuanzhudeRen.RecordsBean>) :
    BaseQuickAdapter<GuanzhudeRen.RecordsBean, BaseViewHolder>(R.layout.item_yaoqing, data) {

    override fun convert(holder: BaseViewHolder, item: GuanzhudeRen.RecordsBean) {
        // Glide is tied to the given context, so loads follow its lifecycle, and a load into a
        // recycled view replaces that view's earlier request.
        Glide.with(context).load(item.headPic).into(holder.getView<ImageView>(R.id.yaoqing_head))
        holder.setText(R.id.yaoqing_name, item.nickName)
    }
}
