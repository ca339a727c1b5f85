/*
 * Backs a list of picked images and videos that ends in a blank footer tile used to add more.
 * convert hands each row to holderBlogImg, which draws the cover, opens a preview or player on tap
 * and asks for confirmation before removing the item. Footer clicks and deletions are reported
 * through the OnClickListener that setBlankClick installs.
 */
package com.bribemex.yusheng.hzf.common

import android.app.Activity
import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.bribemex.yusheng.App
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.MediaUtil

/**
 * type chooses how rows are bound; convert handles only TYPE_BLOG_IMG, so any other value leaves
 * rows unbound.
 */
class MediaSelectAdapter(layoutResId: Int = R.layout.item_select_media, private val type: Int = TYPE_BLOG_IMG) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(layoutResId) {
    companion object {
        const val TYPE_BLOG_IMG = 0
    }

    var listener: OnClickListener? = null
        @Deprecated("即将私有化该属性")
        set

    /**
     * The footer reuses the item layout inflated with no parent, and a tap on it calls
     * onBlankClick on whatever listener is set at click time, so setBlankClick may run after
     * construction.
     */
    init {
        val blank = LayoutInflater.from(App.getInstance()).inflate(layoutResId, null)
        this.addFooterView(blank)
        blank.setOnClickListener {
            listener?.onBlankClick()
        }
    }

    /**
     * Wraps the two lambdas in an OnClickListener, replacing any earlier one; with a null
     * onDelete, deletions are not reported.
     */
    fun setBlankClick(onBlankClick: () -> Unit, onDelete: ((LocalMedia) -> Unit)? = null) {
        listener = object : OnClickListener {
            override fun onBlankClick() {
                onBlankClick()
            }

            override fun onDeleteClick(item: LocalMedia) {
                onDelete?.invoke(item)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        when (type) {
            TYPE_BLOG_IMG -> {
                holderBlogImg(holder, item)
            }
        }
    }

    /**
     * Images are decoded from the file at full size, videos get a frame from MediaUtil, and other
     * mime types leave the cover as it was.
     */
    private fun holderBlogImg(holder: BaseViewHolder, item: LocalMedia) {
        holder.addOnClickListener(R.id.media_cover)
        if (item.mimeType == PictureConfig.TYPE_IMAGE) {
            val bitmap = BitmapFactory.decodeFile(item.path)
            holder.setImageBitmap(R.id.media_cover, bitmap)
        } else if (item.mimeType == PictureConfig.TYPE_VIDEO) {

            val bitmap = MediaUtil.getLocalVideoBitmap(item.path)

            holder.setImageBitmap(R.id.media_cover, bitmap)
        }

        val mediaDeleteView = holder.getView<View>(R.id.media_delete)
        mediaDeleteView.visibility = View.VISIBLE
        val mediaCover = holder.getView<View>(R.id.media_cover)
        // The preview receives every non-empty path in the adapter, images and videos alike, and
        // starts at this row's layout position.
        mediaCover.setOnClickListener {
            if (item.mimeType == PictureConfig.TYPE_IMAGE) {
                val list = ArrayList<String>()
                mData.forEach {
                    val path = it.path
                    if (!path.isNullOrEmpty()) {
                        list.add(path)
                    }
                }
                MediaUtil.showBigPhotoList(mContext, list, holder.layoutPosition)
            } else if (item.mimeType == PictureConfig.TYPE_VIDEO) {

                // Needs mContext to be an Activity, or the cast throws ClassCastException.
                MediaUtil.playVideo(mContext as Activity, item.path)
            }

        }
        val mediaDelete = holder.getView<View>(R.id.media_delete)
        // Removal happens only after the user confirms, and the item is removed at its current
        // layout position before the listener is told.
        mediaDelete.setOnClickListener {
            AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("是否删除资源")
                    .setPositiveButton("删除") { dialog, which ->
                        remove(holder.layoutPosition)
                        listener?.onDeleteClick(item)
                    }
                    .setNegativeButton("取消") { dialogInterface, i -> dialogInterface.dismiss() }
                    .show()
        }
    }

    interface OnClickListener {
        fun onBlankClick()

        fun onDeleteClick(item: LocalMedia)
    }
}
