/*
 * Binds a video message to a rounded image view and plays it on tap. initView pulls the remote
 * video URL out of the video info by reflection and stores it in videoUrl for onClickHolder. For
 * the cover it loads either the local file or a frame near the start of the remote video. Cover
 * bitmaps are scaled to a 150dp width, as for image messages.
 */
package com.bribemex.yusheng.view.chat.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMVideoElem;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;

/**
 * Shows a video message as a cover image taken from its first frame; clicking it plays the video.
 */
public class VideoHolder extends BaseHolder {
    /**
     * Set by initView; stays null when the video info yields no non-empty urls list, and is then
     * what playVideo receives.
     */
    String videoUrl;

    @Override
    public void initView(View view, TIMMessage message) {
        super.initView(view, message);

        TIMVideoElem videoElem = (TIMVideoElem) message.getElement(0);

        QMUIRadiusImageView img = (QMUIRadiusImageView) view;

        // 通过反射读取视频信息中的 urls 字段
        Field[] inters = videoElem.getVideoInfo().getClass().getDeclaredFields();
        // Scans every field declared on the video info's own class, not its superclasses, for one
        // named urls; each field is made accessible before its name is checked.
        for (int i = 0; i < inters.length; i++) {
            inters[i].setAccessible(true);
            if (inters[i].getName().equals("urls")) {
                try {
                    List<String> urls = (List<String>) inters[i].get(videoElem.getVideoInfo());
                    // A null or empty list leaves both the cover and videoUrl untouched.
                    if (urls != null && urls.size() > 0) {
                        Logger.e("反射 url : " + urls.get(0));
                        // For the sender's own message with an empty first URL, the local video
                        // path serves as both cover source and playback target, and Glide decodes
                        // a frame from that file.
                        if (MyUtils.isEmpty(urls.get(0)) && message.isSelf()) {
                            String url = videoElem.getVideoPath();
                            videoUrl = videoElem.getVideoPath();
                            Glide.with(view.getContext()).load(url).into(img);
                            Logger.e("获取到的视频消息封面 path : " + url);
                        } else {
                            // Otherwise a frame of the remote URL at time 1 is loaded as the
                            // cover.
                            loadVideoScreenshot(view.getContext(), urls.get(0), img, 1);
                            videoUrl = urls.get(0);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Logger.e("反射失败 : " + e.getMessage());
                }
            }
        }
    }

    @Override
    public TIMElemType getHolderType() {
        return TIMElemType.Video;
    }

    @Override
    public void onClickHolder() {
        PhotoUtils.playVideo(videoUrl);
    }

    /**
     * Decodes a frame of a network video synchronously with an empty header map. It returns null
     * when setDataSource rejects the URL with IllegalArgumentException, and release in finally
     * frees the retriever on every path.
     */
    public static Bitmap getNetVideoBitmap(String netUrl) throws java.io.IOException {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(netUrl, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            retriever.release();
        }
        return bitmap;
    }

    /**
     * 加载网络视频截图
     *
     * @param context     建议使用 Activity
     * @param url         视频路径
     * @param imageView   展示该图片的 View
     * @param frameTimeMs 截取时间
     */
    public static void loadVideoScreenshot(final Context context, String url, ImageView imageView, long frameTimeMs) {
        // RequestOptions.frameOf reads its argument in microseconds, so the 1 passed from initView
        // picks a frame at the very start.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMs);
        // OPTION_CLOSEST asks for the frame nearest the requested time rather than the nearest
        // sync frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // Identity transformation: transform returns the input bitmap unchanged, and
        // updateDiskCacheKey adds the package name plus a fixed suffix, as UTF-8 bytes, to the
        // cache key digest.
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
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

                return toTransform;
            }
        });
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget <Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //调整视频第一帧显示区域大小为自适应
                        ViewGroup.LayoutParams layoutParam = imageView.getLayoutParams();
                        // Same scaling as image messages: a 200x100 frame with 150dp = 450px gives
                        // ratio 2.25 and a height of 225px.
                        float maxWidth = ConvertUtils.dp2px(150);
                        float ratio = maxWidth / resource.getWidth();
                        layoutParam.height = (int) (resource.getHeight() * ratio);
                        imageView.setLayoutParams(layoutParam);
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public int setContentView() {
        return R.layout.chat_holder_video;
    }
}
