/*
 * Wraps two media libraries for screens that show, pick and play images and video.
 * showBigPhotoList opens a full-screen zoomable viewer. selectPhoto and selectVideo only configure
 * a PictureSelector gallery and return the model for the caller to launch. getLocalVideoBitmap
 * grabs a frame from a video on the calling thread, and playVideo hands a path to the selector's
 * player.
 */
package com.bribemex.yusheng.hzf.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import cc.shinichi.library.ImagePreview
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

object MediaUtil {
    fun showBigPhotoList(context: Context, list: List<String>, index: Int) {
        ImagePreview.getInstance().setContext(context)
                .setIndex(index) //索引位置
                .setImageList(list)
                .setZoomTransitionDuration(300) //过渡动画时间,毫秒
                .setEnableDragClose(true) //下滑关闭
                .start()
    }

    /**
     * Multi-select image gallery with a camera button and a square crop, since withAspectRatio and
     * cropWH are both 1:1. maxNum caps how many images can be picked. selectList marks earlier
     * picks as already chosen and may be null for none.
     */
    fun selectPhoto(activity: Activity, maxNum: Int, minNum: Int = 1, selectList: ArrayList<LocalMedia>? = null): PictureSelectionModel {
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)
                .imageSpanCount(4) // 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                .previewImage(true) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(true) // 是否裁剪
                .compress(false) // 是否压缩 true or false
                .glideOverride(100, 100)// int glide 加载宽高
                .withAspectRatio(1, 1)// int 裁剪比例
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .compressSavePath(File(activity.cacheDir, "CompressSavePath").absolutePath)//压缩图片保存地址
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪框内网格图
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .cropWH(1, 1)// 裁剪宽高比 int
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)
    }

    /**
     * Unlike selectPhoto, minNum has no default here and is passed on as the minimum selection,
     * and no crop is set.
     */
    fun selectVideo(activity: Activity, maxNum: Int, minNum: Int, selectList: ArrayList<LocalMedia>? = null): PictureSelectionModel {
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)
                .minSelectNum(minNum)
                .imageSpanCount(4) // 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                .previewVideo(true) // 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .selectionMedia(selectList) // 是否传入已选图片/视频
                .synOrAsy(true) //同步true或异步false 压缩
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(60)// 显示多少秒以内的视频
                .videoMinSecond(0)// 显示多少秒以上的视频
                .recordVideoSecond(60)// 录制视频秒数

    }

    /**
     *
     * 获取本地视频第一帧
     *
     * @param localPath 本地视频url路径或者本地视频的File路径
     */
    fun getLocalVideoBitmap(localPath: String): Bitmap? {
        var bitmap: Bitmap? = null
        // The retriever is released in finally, so its native resources are freed even when
        // setDataSource fails. Only IllegalArgumentException is caught and turned into a null
        // result, and any other exception from the retriever reaches the caller. The calling
        // thread blocks while the video is opened.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(localPath)
            bitmap = retriever.frameAtTime
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return bitmap
    }

    fun playVideo(activity: Activity, video_path: String) {
        // Opens the given path in PictureSelector's own video player screen and returns nothing.
        PictureSelector.create(activity).externalPictureVideo(video_path)
    }
}
