/*
 * Shows a grid of picked media paths whose last entry is an add tile; every earlier entry shows
 * its image with a delete icon. Because the last position is always the add tile, the supplied
 * list must end with an extra entry whose value is not displayed. Tapping the add tile first
 * requests storage and camera permissions, then opens the gallery picker preloaded with
 * selectPhotos. The picker result goes to the host Activity under CHOOSE_REQUEST. The context must
 * be a TitleActivity, since both the denial dialog and the picker cast it.
 */
package com.bribemex.yusheng.view.find.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.View

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.bribemex.yusheng.R
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder

class FatieImageAdapter(ctx: Context, private val list: List<String>) : BaseRecyclerAdapter<String>(ctx, list) {
    /**
     * Mode 1 or 3 allows up to 9 images and mode 2 a single video. With the default 0, the add
     * tile's visibility is left as inflated and tapping it does nothing.
     */
    var type = 0
    /**
     * Kept index-aligned with the image entries of list, because deleting removes the same
     * position from both.
     */
    var selectPhotos = ArrayList<LocalMedia>()

    override fun bindData(holder: RecyclerViewHolder, position: Int, item: String) {
        when (holder.itemViewType) {
            1 -> {
                //添加按钮
                holder.getTextView(R.id.item_des).visibility = View.GONE
                holder.getImageView(R.id.item_img).setImageResource(R.drawable.ic_add_gray)

                when (type) {
                    1 ->
                        if (list.size > 9)
                            holder.getView<View>(R.id.add_btn).visibility = View.GONE
                        else
                            holder.getView<View>(R.id.add_btn).visibility = View.VISIBLE

                    2 ->
                        //only one picture
                        if (list.size > 1)
                            holder.getView<View>(R.id.add_btn).visibility = View.GONE
                        else
                            holder.getView<View>(R.id.add_btn).visibility = View.VISIBLE

                    3 -> {
                        if (list.size > 9)
                            holder.getView<View>(R.id.add_btn).visibility = View.GONE
                        else
                            holder.getView<View>(R.id.add_btn).visibility = View.VISIBLE
                    }

                }


            }

        }

        // Only the last position opens the picker. Its limits mirror the visibility rules above:
        // 9, 1 and 9 for modes 1, 2 and 3.
        if (position == data.size - 1) {
            holder.itemView.setOnClickListener {
                when (type) {
                    1 -> selectPhoto(false, false, selectPhotos, 9)
                    2 -> selectPhoto(false, true, selectPhotos, 1)
                    3 -> selectPhoto(false, false, selectPhotos, 9)
                }
            }
        } else {//如果不是最后一个则显示图片
            Glide.with(context)
                .load(item)
                .into(holder.getImageView(R.id.item_show))

            // The position is captured at bind time. notifyDataSetChanged rebinds every row, so
            // later rows get listeners with their shifted positions. removeAt throws
            // IndexOutOfBoundsException if selectPhotos has fewer entries than that position.
            holder.getImageView(R.id.item_cha).setOnClickListener {
                delete(position)
                selectPhotos.removeAt(position)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * View type 1 marks the add tile at the last position and 2 marks an image entry.
     * getItemLayoutId maps these to layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            data.size - 1 -> 1
            else -> 2
        }
    }

    /**
     * The picker opens only after all three permissions are granted. A denial shows a failure tip
     * and does not open it.
     */
    private fun selectPhoto(isCrop: Boolean, isVideo: Boolean, picList: List<LocalMedia>, num: Int) {
        val options = AcpOptions.Builder()
            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            )
            .build()

        Acp.getInstance(context)
            .request(options, object : AcpListener {
                override fun onGranted() {
                    selectPhoto2(isCrop, isVideo, picList, num)
                }

                override fun onDenied(permissions: List<String>) {
                    (context as TitleActivity).showTipDialog(TitleActivity.TIP_FAIL, "相册读取权限拒绝~")
                }
            })
    }

    private fun selectPhoto2(isCrop: Boolean, isVideo: Boolean, picList: List<LocalMedia>, num: Int) {

        // The result arrives in the host Activity's onActivityResult with request code
        // CHOOSE_REQUEST. MULTIPLE mode is used even when num is 1, so maxSelectNum alone caps the
        // count.
        PictureSelector.create(context as Activity)
            .openGallery(if (isVideo) PictureMimeType.ofVideo() else
                PictureMimeType.ofImage())// 视频或图片
            .theme(R.style.picture_black_style)// 主题样式
            .maxSelectNum(num)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(4)// 每行显示个数
            .selectionMode(PictureConfig.MULTIPLE)// 多选
            .previewImage(true)// 是否可预览图片
            .previewVideo(true)// 是否可预览视频
            .isCamera(true)// 是否显示拍照按钮
            .imageFormat(".png")// 拍照保存图片格式后缀
            .isZoomAnim(false)// 图片列表点击 缩放效果
            .sizeMultiplier(0.5f)// glide 加载图片大小
            .enableCrop(isCrop)// 是否裁剪
            .compress(true)// 是否压缩
            .synOrAsy(true)//同步true或异步false 压缩
            .glideOverride(160, 160)// glide 加载宽高
            .withAspectRatio(1, 1)// 裁剪比例
            .hideBottomControls(true)// 是否隐藏uCrop工具栏
            .isGif(false)// 是否显示gif图片
            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(true)// 是否显示裁剪矩形边框
            .showCropGrid(true)// 是否显示裁剪矩形网格
            .openClickSound(false)// 是否开启点击声音
            .selectionMedia(picList)// 传入已选图片
            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
            .cropCompressQuality(65)// 裁剪压缩质量
            .minimumCompressSize(100)// 最小压缩大小
            .rotateEnabled(false) // 裁剪是否可旋转图片
            .scaleEnabled(true)// 裁剪是否可放大缩小图片
            .videoMaxSecond(60)// 视频最大秒数
            .isDragFrame(true)// 是否可拖动裁剪框(固定)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Type 1 (the add tile) gets its own layout, and every other type uses the image layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return if (viewType == 1)
            R.layout.recycler_item_add_product_img2
        else
            R.layout.recycler_item_add_product_img
    }

}
