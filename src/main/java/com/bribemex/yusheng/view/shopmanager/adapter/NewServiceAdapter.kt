/*
 * Binds each NewServiceBean's title and image address into a grid item and deletes the item when
 * its close view is tapped. A delete removes the item from the adapter's data, then tells listener
 * so the owner can save, then animates the removal.
 */
package com.bribemex.yusheng.view.shopmanager.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bribemex.yusheng.R

class NewServiceAdapter(layoutResId:Int):BaseQuickAdapter<NewServiceBean,BaseViewHolder>(layoutResId){

    var listener:OnDeleteListener?=null

    override fun convert(holder: BaseViewHolder, item: NewServiceBean) {
        holder.setText(R.id.title,item.title)
        Glide.with(mContext).load(item.img).into(holder.getView<ImageView>(R.id.img))

        holder.getView<View>(R.id.close).setOnClickListener {
            data.remove(item)
            listener?.onDelete()
            // The position is read at click time, because the holder may have moved since it was
            // bound.
            notifyItemRemoved(holder.adapterPosition)
        }
    }

    interface OnDeleteListener{
        fun onDelete()
    }

}
