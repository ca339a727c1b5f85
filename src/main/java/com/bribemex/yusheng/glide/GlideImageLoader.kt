/*
 * Adapts Glide to the banner library's ImageLoader, loading any path Glide accepts into the given
 * view.
 */
package com.bribemex.yusheng.glide

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader(){
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        Glide.with(context).load(path).into(imageView)
    }
}
