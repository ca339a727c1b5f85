package com.bribemex.yusheng.hzf.util.widget.videolist;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads the images of the video list through Glide; the caller picks the target with into().
 */
public class ImageLoaderImpl {

    public RequestBuilder<Drawable> loadImage(Context context, String url) {
        return Glide.with(context).load(url);
    }
}
