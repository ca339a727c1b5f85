/*
 * Wraps image and video display: full-screen previews through the ImagePreview singleton, video
 * playback through an ARouter route, one video frame sized into an ImageView, and Glide loads with
 * placeholder drawables. Each preview opens at a chosen index with a 300 ms zoom and
 * drag-to-close, and Glide loads use the application context.
 */
package com.bribemex.yusheng.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;

import java.security.MessageDigest;
import java.util.List;

public class PhotoUtils {


    //查看大图
    public static void showBigPhotoList(Context mContext, List<String> urls, int postion) {
        ImagePreview
                .getInstance()
                .setContext(mContext)
                .setIndex(postion)
                .setImageList(urls)
                .setZoomTransitionDuration(300)
                .setEnableDragClose(true)
                .start();

    }

    //查看大图
    public static void showBigPhotoList2(Context mContext, List<ImageInfo> urls, int postion) {
        // Same preview as showBigPhotoList, but from ImageInfo items instead of plain URLs.
        ImagePreview
                .getInstance()
                .setContext(mContext)
                .setIndex(postion)
                .setImageInfoList(urls)
                .setZoomTransitionDuration(300)
                .setEnableDragClose(true)
                .start();

    }


    //查看大图
    public static void showBigPhotoOne(Context mContext, String urls) {
        ImagePreview
                .getInstance()
                .setContext(mContext)
                .setIndex(0)
                .setImage(urls)
                .setZoomTransitionDuration(300)
                .setEnableDragClose(true)
                .start();

    }

    /**
     * 播放视频
     */
    public static void playVideo(String url) {

        // Navigates to the video player route, passing the URL as the "url" extra.
        ARouter.getInstance().build("/activity/common/video/play").withString("url", url).navigation();
    }


    /**
     * 加载视频帧
     */
    public static void loadVideoScreenshot(final Context context, String url, ImageView img, long frameTimeMicros) {
        // Asks Glide for the frame at frameTimeMicros microseconds; OPTION_CLOSEST takes the frame
        // nearest that time rather than the nearest key frame.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // 原图返回，只用于区分缓存键
        requestOptions.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }
        });


        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap result, Transition<? super Bitmap> transition) {
                        // Sets only the height, matching the frame's aspect ratio at a 150 dp
                        // width: at 3× density 150 dp is 450 px, so a 1280×720 frame gives scale
                        // 0.3516 and height 253.
                        ViewGroup.LayoutParams parames = img.getLayoutParams();
                        int dp_150 = ConvertUtils.dp2px(150);
                        float scale = (float) dp_150 / result.getWidth();
                        parames.height = (int) (result.getHeight() * scale);
                        img.setLayoutParams(parames);
                        img.setImageBitmap(result);
                    }
                });
    }


    public static void loadImage(String url, ImageView iv) {
        // Uses the generic placeholder while loading, on error and for a null URL.
        loadImage(url, R.drawable.img_place, R.drawable.img_place, 0, 0, iv);
    }


    public static void loadImage(String imgUrl, @DrawableRes int placeholder, @DrawableRes int error, int width, int height, ImageView iv) {
        // fallback shows the error drawable when imgUrl is null, apart from load failures.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .fallback(error);

        // Requests follow the application's lifecycle, so they are not cancelled when an activity
        // stops.
        Glide.with(App.getInstance().getApplicationContext())
                .load(imgUrl)
                .apply(options)
                .into(iv);
    }

    public static void loadHeadImage(String imgUrl,ImageView iv){
        // Same as loadImage but with the head placeholder in all three states.
        loadImage(imgUrl,R.drawable.ic_head_place,R.drawable.ic_head_place,0,0,iv);
    }
}
