/*
 * Draws three concentric filled circles with an optional centred label, and fades the two outer
 * rings through animators. onSizeChanged derives the three radii and the centre from the view
 * width. onDraw paints the circles outer to inner with one shared Paint, recolouring it before
 * each shape. startAnim feeds animator values into mOutAlpha and mMiddleAlpha and triggers
 * redraws. The view must be laid out square before it draws.
 */
package com.bribemex.yusheng.hzf.util.widget

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.bribemex.yusheng.R

/**
 * 向外扩散的圆环
 */
class SunWidget : View {

    /**
     * Fallback size in pixels that onMeasure uses for any dimension measured as AT_MOST.
     */
    private val mWidth = 50
    private val mHeight = 50
    private lateinit var mPaint: Paint

    //最外边的圆的宽度
    private var mOutWidth = 0
    //中间的圆的宽度
    private var mMiddleWidth = 0
    private var mInWidth = 0

    //颜色
    private var mOutColor = 0
    private var mMiddleColor = 0
    private var mInColor = 0

    //两头圆圈的透明度
    var mOutAlpha = 0
    /**
     * Paint alpha values in the range 0–255; onDraw applies them to the outer and middle circles,
     * and startAnim overwrites them on each animator frame.
     */
    var mMiddleAlpha = 50

    private var text = ""
    private var textColor = 0

    private var textSize = 0f

    private lateinit var mCenter: Point
    private lateinit var mContext: Context


    constructor(context: Context) : super(context) {
        mContext = context
        mPaint = Paint()
        mPaint.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        mPaint = Paint()
        mPaint.style = Paint.Style.FILL
        // Colors are read by raw index into the SunWidget styleable array, where 0 is inner, 1 is
        // middle and 2 is outer. A missing attribute falls back to white for the circles, green
        // for the text and 12 px for the text size.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SunWidget)
        mOutColor = typedArray.getColor(2, Color.WHITE)
        mMiddleColor = typedArray.getColor(1, Color.WHITE)
        mInColor = typedArray.getColor(0, Color.WHITE)
        text = typedArray.getString(R.styleable.SunWidget_sw_text) ?: ""
        textColor = typedArray.getColor(4, Color.GREEN)
        textSize = typedArray.getDimension(5, 12f)
        typedArray.recycle()
    }

    /**
     * When neither dimension is AT_MOST, the size computed by super.onMeasure is kept unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val valueW = MeasureSpec.getSize(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        val valueH = MeasureSpec.getSize(heightMeasureSpec)
        //都取不到具体值的时候设置为wrap
        if (modeW == MeasureSpec.AT_MOST && modeH == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidth, mHeight)
        } else if (modeW == MeasureSpec.AT_MOST) { //只有宽不确定


            setMeasuredDimension(mWidth, valueH)
        } else if (modeH == MeasureSpec.AT_MOST) { //只有高不确定
            setMeasuredDimension(valueW, mHeight)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rings assume a square view, so any other size throws during layout.
        if (w != h) {
            throw  IllegalArgumentException("SunW控件的宽和高不相等w==>" + w + "  h==>" + h)
        }
        //减去padding防止circle超出view范围
        mOutWidth = (w - paddingLeft * 2) / 2
        mMiddleWidth = mOutWidth * 55 / 70
        mInWidth = mOutWidth * 45 / 70

        // mCenter is lateinit, so onDraw depends on this method having run first.
        mCenter = Point(w / 2, h / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //绘制外面的圈
        mPaint.color = mOutColor
        // Setting alpha after color replaces the alpha carried in the color itself.
        mPaint.alpha = mOutAlpha
        canvas.drawCircle(mCenter.x.toFloat(), mCenter.y.toFloat(), mOutWidth.toFloat(), mPaint)

        //绘制中间的圈
        mPaint.color = mMiddleColor
        mPaint.alpha = mMiddleAlpha
        canvas.drawCircle(mCenter.x.toFloat(), mCenter.y.toFloat(), mMiddleWidth.toFloat(), mPaint)

        //绘制里面的圈
        mPaint.color = mInColor
        mPaint.alpha = 255
        canvas.drawCircle(mCenter.x.toFloat(), mCenter.y.toFloat(), mInWidth.toFloat(), mPaint)
        if (text.isNotEmpty()) {
            // Setting color also resets alpha to the text color's own alpha, replacing the 255
            // used for the inner circle.
            mPaint.color = textColor
            mPaint.textSize = textSize
            //这里要计算文字中心
            val rect = Rect()
            mPaint.getTextBounds(text, 0, text.length, rect)
            // getTextBounds measures relative to the baseline origin, so subtracting the bounds'
            // midpoint centres the glyphs. For example, top=-20 and bottom=4 give y=-8, placing
            // the baseline 8 px below the centre.
            val y = (rect.top + rect.bottom) / 2 //计算补正值
            val x = (rect.left + rect.right) / 2

            canvas.drawText(
                text,
                mCenter.x.toFloat() - x,
                mCenter.y.toFloat() - y,
                mPaint
            )
        }
    }

    //开启透明度动画
    fun startAnim() {


        // Each call inflates fresh animators, and they must produce Int values or the cast in the
        // listener fails.
        val animO = AnimatorInflater.loadAnimator(
            mContext,
            R.animator.sun_out
        ) as ValueAnimator
        // This listener does not invalidate; the new outer alpha shows when animM's listener next
        // redraws.
        animO.addUpdateListener {
            mOutAlpha = it.animatedValue as Int
        }
        animO.start()
        val animM = AnimatorInflater.loadAnimator(
            mContext,
            R.animator.sun_middle
        ) as ValueAnimator
        animM.addUpdateListener {
            mMiddleAlpha = it.animatedValue as Int
            invalidate()
        }
        animM.start()
    }
}
