/*
 * Draws two bitmaps side by side, split by a slanted diagonal, with either a line or the
 * R.mipmap.pkkk bitmap laid over the seam. init reads the styled attributes once during
 * construction and decodes or creates pk1, pk2 and pkBitmap. onSizeChanged then caches the size
 * and the slant offset, and onDraw uses both to clip each bitmap to its own side of the diagonal.
 * Because onDraw relies on the cached size, nothing useful is drawn until the view has been laid
 * out.
 */
package com.bribemex.yusheng.hzf.util.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet

import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.bribemex.yusheng.R

class PKImageView : QMUIRadiusImageView {
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    lateinit var pk1: Bitmap
    lateinit var pk2: Bitmap
    private lateinit var pkBitmap: Bitmap

    private var signLeftWidth = 0f  //左边宽度理论值

    private val mPaint: Paint = Paint()
    private var isShowLine: Boolean = false

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // Attributes are read by index: 0 is the fallback fill colour, 1 and 2 are the two image
        // resources, 3 chooses a line over the middle bitmap, and 4 is the line colour.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PKImageView)
        val id1 = ta.getResourceId(1, 0)
        val id2 = ta.getResourceId(2, 0)
        val default = ta.getColor(0, Color.parseColor("#F2F2F2"))
        val lineColor = ta.getColor(4, Color.WHITE)
        isShowLine = ta.getBoolean(3, false)

        mPaint.color = lineColor
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = 3f

        pkBitmap = BitmapFactory.decodeResource(resources, R.mipmap.pkkk)
        if (id1 != 0) {
            pk1 = BitmapFactory.decodeResource(resources, id1)
        } else {
            // With no resource given, each side falls back to a 200x200 bitmap filled with the
            // fallback colour, which onDraw stretches like any other image.
            pk1 = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
            pk1.eraseColor(default)
        }
        if (id2 != 0) {
            pk2 = BitmapFactory.decodeResource(resources, id2)
        } else {
            pk2 = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
            pk2.eraseColor(default)
        }
        ta.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h

        // Horizontal inset of the seam's two ends, 3/14 of the width; for w=1400 it is 300, so the
        // seam runs from (300,h) up to (1100,0).
        signLeftWidth = (mWidth * 3 / 14f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val path = Path()

        ////////////////////  左侧  ///////////////////
        path.moveTo(0f, 0f)
        // The left piece runs from the top-left corner to the seam's top end, down the seam, then
        // back along the bottom edge.
        path.lineTo((mWidth - signLeftWidth).toFloat(), 0f)
        path.lineTo((signLeftWidth).toFloat(), mHeight.toFloat())
        path.lineTo(0f, mHeight.toFloat())
        path.close()

        canvas.save()
        canvas.clipPath(path)

        var src = Rect(0, 0, pk1.width, pk1.height)
        // The image is stretched only as far as the seam's right-most x, and the clip cuts off
        // whatever lies beyond the diagonal.
        val dst = Rect(0, 0, (mWidth - signLeftWidth).toInt(), mHeight)
        canvas.drawBitmap(pk1, src, dst, mPaint)
        canvas.restore()

        /////////////////////  右侧 /////////////////////////////////
        path.reset()
        path.moveTo(mWidth.toFloat(), 0f)
        path.lineTo(mWidth.toFloat(), mHeight.toFloat())
        path.lineTo((signLeftWidth).toFloat(), mHeight.toFloat())
        path.lineTo((mWidth - signLeftWidth).toFloat(), 0f)
        // The extra point at (0,0) lies on the top edge, so the clipped area is only the part
        // right of the diagonal.
        path.lineTo(0f, 0f)
        canvas.save()
        canvas.clipPath(path)
        src = Rect(0, 0, pk2.width, pk2.height)
        // This mirrors the left destination, running from the seam's left-most x to the right
        // edge.
        val dst2 = Rect(0 + signLeftWidth.toInt(), 0, mWidth, mHeight)
        canvas.drawBitmap(pk2, src, dst2, mPaint)
        canvas.restore()
        ////////////////////  右侧 end ///////////////////////////////

        if (isShowLine) {
            // The shared mPaint gives the line its colour and its 3px stroke.
            canvas.drawLine(signLeftWidth, mHeight.toFloat(), mWidth - signLeftWidth, 0f, mPaint)
        } else {
            val src1 = Rect(0, 0, pkBitmap.width, pkBitmap.height)
            // Otherwise the pkkk bitmap is stretched over the seam's bounding box, from
            // x=signLeftWidth to the width minus signLeftWidth.
            val pkRect = Rect(signLeftWidth.toInt(), 0, (mWidth - signLeftWidth).toInt(), mHeight)
            canvas.drawBitmap(pkBitmap, src1, pkRect, mPaint)
        }

    }

}
