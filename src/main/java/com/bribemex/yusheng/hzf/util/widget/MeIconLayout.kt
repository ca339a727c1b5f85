/*
 * LinearLayout that inflates me_item_layout, a label and an icon. The XML constructor fills both
 * from MeIconLayout attributes and then recycles the array. onMeasure makes each item a square one
 * grid column wide, and it throws if the parent is not a support GridLayout. setText replaces the
 * label after construction.
 */
package com.bribemex.yusheng.hzf.util.widget

import android.content.Context
import android.support.v7.widget.GridLayout
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.yusheng.R

class MeIconLayout : LinearLayout {
    lateinit var textView: TextView
    lateinit var imgView: ImageView
    /**
     * inflate with attachToRoot true returns this layout itself, so the lookups search its own
     * children.
     */
    lateinit var rootView_: View

    /**
     * textView and imgView stay unset here, so calling setText throws
     * UninitializedPropertyAccessException.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()

        val array = context.obtainStyledAttributes(attrs, R.styleable.MeIconLayout)
        val label = array.getString(1)
        textView = rootView_.findViewById(R.id.me_item_tv)
        imgView = rootView_.findViewById(R.id.me_item_iv)
        textView.text = label
        // A missing icon attribute gives resource id 0.
        val res = array.getResourceId(0, 0)
        imgView.setImageResource(res)
        array.recycle()

    }

    fun init() {
        rootView_ = LayoutInflater.from(context).inflate(R.layout.me_item_layout, this, true)


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (parent is GridLayout) {
            val gridLayout = parent as GridLayout
            val gridColumn = gridLayout.columnCount
            // Example: a grid measured at 900 px with 3 columns gives a 300 by 300 item.
            val width = gridLayout.measuredWidth / gridColumn
            this.setMeasuredDimension(width, width)
            gravity = Gravity.CENTER
        } else {
            // Any other parent fails on the first measure pass.
            throw IllegalArgumentException("MeIconLayout的父布局只能是v7包的GridLayout")
        }
    }

    fun setText(text: String) {
        textView.text = text
    }
}
