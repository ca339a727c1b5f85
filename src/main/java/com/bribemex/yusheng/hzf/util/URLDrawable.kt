/*
 * Draws a bitmap assigned after construction, scaled from its full size into the drawable's
 * bounds; until bitmap_ is set, only the base BitmapDrawable drawing runs.
 */
package com.bribemex.yusheng.hzf.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable

/**
 * 用于接收bitmap资源并绘制出来
 * 当Html.fromHtml()中含有img标签时，需要进一步处理。
 * 一般为org.xml.sax.XMLReader,或者自定义Html.ImageGetter处理。
 */
class URLDrawable : BitmapDrawable() {
    var bitmap_: Bitmap? = null
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        bitmap_?.let {
            val rect = Rect(0, 0, it.width, bitmap_!!.height)
            canvas.drawBitmap(it, rect, bounds, paint)
        }
    }
}
