/*
 * Centered LinearLayout that inflates custom_image_with_text, an image above a text. The XML
 * constructor applies image, text, text size and color from ImageWithBottomTextView attributes,
 * falling back to defaults. Inside a GridLayout, onMeasure turns each view into a square cell one
 * column wide.
 */
package com.bribemex.yusheng.hzf.util.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.GridLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.yusheng.R

class ImageWithBottomTextView : LinearLayout {
    lateinit var headImg: ImageView
    lateinit var textTv: TextView

    /**
     * headImg and textTv are assigned only in the XML constructor; built through this one they
     * stay unset, and reading them throws UninitializedPropertyAccessException.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        //查找子控件
        headImg = rootView.findViewById(R.id.headIv)
        textTv = rootView.findViewById(R.id.textTv)

        //获取写到xml中的属性值
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageWithBottomTextView)
        // Defaults: ic_launcher_logo for the image, 12 sp for the size and black for the color.
        val imgResouce = typedArray.getResourceId(0, R.mipmap.ic_launcher_logo)
        val text = typedArray.getString(1)
        // The dimension is read in pixels, so it is set on the text view in pixel units.
        val size = typedArray.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics))
        val color = typedArray.getColor(2, Color.BLACK)

        //设置属性
        headImg.setImageResource(imgResouce)
        textTv.text = text
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        textTv.setTextColor(color)

    }

    fun init() {
        LayoutInflater.from(context).inflate(R.layout.custom_image_with_text, this, true)
        gravity = Gravity.CENTER
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Outside a GridLayout the size from super.onMeasure is kept unchanged.
        if (parent is GridLayout) {
            val gridLayout = parent as GridLayout
            val gridColumnCount = gridLayout.columnCount
            // Example: a grid measured at 1080 px with 4 columns gives a 270 by 270 cell; integer
            // division drops any remainder.
            val width = gridLayout.measuredWidth / gridColumnCount
            this.setMeasuredDimension(width, width)
            this.gravity = Gravity.CENTER
        }

    }
}
