/*
 * Offers the same viewer, picker, playback and frame-grab helpers as MediaUtil, plus bitmap
 * downsizing. getSmallBitmap decodes an image file at reduced size using calculateInSampleSize,
 * then re-encodes it with compressImage until it fits 500 KB, and frees the intermediate bitmap.
 * getFirstFrame grabs its frame on a new thread and reports through a callback, while the other
 * methods run on the caller's thread.
 */
package com.bribemex.yusheng.hzf.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import cc.shinichi.library.ImagePreview
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

object MediaUtil2 {
    fun showBigPhotoList(context: Context, list: ArrayList<String>, index: Int){
        ImagePreview.getInstance()
                .setContext(context) //上下文
                .setIndex(index) //设置从第几张开始看（索引从0开始）；
                .setImageList(list)
                .setZoomTransitionDuration(300) //设置过渡动画时间（毫秒数）；
                .setEnableDragClose(true) //是否启用上拉/下拉退出
                .start()
    }

    /**
     * Single-image variant of showBigPhotoList, so no index is needed.
     */
    fun showBigPhoto(context: Context, imgPath: String) {
        ImagePreview.getInstance()
                .setContext(context)
                .setImage(imgPath)
                .setZoomTransitionDuration(300) //设置过渡动画时间（毫秒数）；
                .setEnableDragClose(true) //是否启用上拉/下拉退出
                .start() //开启预览；

    }

    /**
     * Unlike MediaUtil.selectPhoto, compression is on and crop quality is 70, and the save
     * directory is created before the gallery is configured. selectList accepts any List and may
     * be null.
     */
    fun selectPhoto(activity: Activity, maxNum: Int, minNum: Int = 1, selectList: List<LocalMedia>? = null): PictureSelectionModel {
        //创建压缩图片保存目录
        val file = File(activity.cacheDir, "CompressSavePath")
        if (!file.exists()) {
            file.mkdirs()
        }
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)
                .imageSpanCount(4) // 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                .previewImage(true) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .selectionMedia(selectList)// 是否传入已选图片
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(true) // 是否裁剪
                .compress(true) // 是否压缩 true or false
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
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(70)// 裁剪压缩质量 int
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .cropWH(1, 1)// 裁剪宽高比 int
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)
    }

    /**
     * Also turns on cropping, and minNum defaults to 1, unlike MediaUtil.selectVideo.
     */
    fun selectVideo(activity: Activity, maxNum: Int, minNum: Int = 1, selectList: List<LocalMedia>? = null): PictureSelectionModel {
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
                .enableCrop(true)//是否裁剪
                .videoMaxSecond(60)// 显示多少秒以内的视频
                .videoMinSecond(0)// 显示多少秒以上的视频
                .recordVideoSecond(60)// 录制视频秒数

    }

    fun playVideo(activity: Activity, video_path: String) {
        PictureSelector.create(activity).externalPictureVideo(video_path)
    }

    /**
     *
     * 获取本地视频第一帧
     *
     * @param localPath 本地视频url路径或者本地视频的File路径
     */
    @Throws(IOException::class)
    fun getLocalVideoBitmap(localPath: String): Bitmap? {
        // @Throws only adds a checked declaration for Java callers. As in MediaUtil, only
        // IllegalArgumentException becomes a null result, and the retriever is always released.
        var bitmap: Bitmap? = null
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

    fun getSmallBitmap(filePath: String, newWidth: Int, newHeight: Int): Bitmap? {

        // 首先进行缩略图压缩
        val newOpts = BitmapFactory.Options()

        // The first pass decodes bounds only. It fills outWidth and outHeight without allocating
        // pixel memory, and calculateInSampleSize reads those two values.
        newOpts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, newOpts)
        //计算压缩比例
        newOpts.inSampleSize = calculateInSampleSize(newOpts, newWidth, newHeight)
        // The second pass decodes pixels at roughly 1/inSampleSize of each dimension.
        newOpts.inJustDecodeBounds = false
        // decodeFile returns null for an unreadable file, in which case null is returned.
        val bitmap = BitmapFactory.decodeFile(filePath, newOpts) ?: return null

        //进行二次像素压缩
        val compressed = compressImage(bitmap, 500)
        //回收原位图
        bitmap.recycle()
        // The downsampled bitmap was recycled above, so only the compressed copy, or null, is
        // returned.
        return compressed
    }


    /**
     * Returns 1 when the image already fits the target, otherwise the smaller of the rounded
     * height and width ratios. Example: 1000x3000 with a 500x500 target gives a width ratio of 2
     * and a height ratio of 6, so 2, and the decode is about 500x1500. Taking the smaller ratio
     * keeps both sides roughly at or above the target.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth:
    Int, reqHeight: Int): Int {
        // 源图片的高度和宽度
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        return inSampleSize
    }

    /**
     * Re-encodes as JPEG starting at quality 80 and lowers it by 10 until the output is at most
     * maxSize KB, with KB counted by integer division. Example: with maxSize 500, outputs of 700,
     * 560 and 450 KB at qualities 80, 70 and 60 stop at 60. The result is decoded back from those
     * bytes, so it is a new bitmap and any alpha is lost.
     */
    fun compressImage(image: Bitmap, maxSize: Int): Bitmap? {
        //质量压缩方法，把压缩后的数据存放到baos中
        val baos = ByteArrayOutputStream()
        var options = 80

        image.compress(Bitmap.CompressFormat.JPEG, options, baos)
        while (baos.toByteArray().size / 1024 > maxSize) { //循环判断如果压缩后图片是否大于maxSize kb,大于继续压缩
            baos.reset() //重置baos即清空baos
            options -= 10
            //每次递减10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
        }
        val byteArray = baos.toByteArray()
        return if (byteArray.isNotEmpty()) BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size) else null
    }


    fun getFirstFrame(url: String?, onBitMap: (Bitmap?) -> Unit) {
        // Runs on a plain new thread and calls onBitMap on that thread, so the callback must
        // switch to the main thread before touching views. The two-argument setDataSource with an
        // empty header map lets url be a network address as well as a local path.
        Thread {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(url, HashMap<String, String>())
                val bitMap = retriever.getFrameAtTime()
                onBitMap(bitMap)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Any failure reports null.
                onBitMap(null)
            } finally {
                retriever.release()
            }
        }.start()
    }


}
