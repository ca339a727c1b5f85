/*
 * Supplies drawables for img tags while Html.fromHtml builds text. getDrawable returns an empty
 * URLDrawable at once and loads the image with Glide in the background. When the bitmap arrives,
 * the listener stores it in that drawable and sizes its bounds to screenWidth, keeping the aspect
 * ratio. It then reassigns the TextView's text on the UI thread so the span is laid out again at
 * the new size.
 */
package com.bribemex.yusheng.hzf.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bribemex.yusheng.App

/**
 * 自定义Html.ImageGetter
 */
class URLImageParser(
    val textView: TextView,
    val screenWidth: Int
) :
    Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable {
        val urlDrawable = URLDrawable()

        Glide.with(App.getInstance()).asBitmap().load(source)
            .addListener(object :RequestListener<Bitmap>{
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    urlDrawable.bitmap_=resource
                    // Example: a 400x200 bitmap gives scale 2.0, so with screenWidth 1080 the
                    // bounds become 1080x540.
                    val scale = resource.width.toFloat()/resource.height
                    val newHeight=(screenWidth/scale).toInt()
                    urlDrawable.setBounds(0,0,screenWidth,newHeight)
                    urlDrawable.invalidateSelf()
                    textView.post {
                        textView.invalidate()
                        textView.text = textView.text
                    }
                    // Returning true marks the result as handled by this listener.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return true
                }
            }).submit()

        return urlDrawable;
    }
}
