/*
 * Card that inflates item_huiyuan_view into itself with corner radius 3 and elevation 5; the XML
 * constructor fills its image, title and description from the HuiYuanView styleable attributes.
 */
package com.bribemex.yusheng.hzf.util.widget

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.bribemex.yusheng.R

class HuiYuanView : CardView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        val array = context.obtainStyledAttributes(attrs, R.styleable.HuiYuanView)
        // Styleable positions used here: 0 description, 1 image, 2 title; a missing image gives
        // resource id 0.
        val imgResourceId = array.getResourceId(1, 0)
        findViewById<ImageView>(R.id.item_img).setImageResource(imgResourceId)
        val title = array.getText(2)
        findViewById<TextView>(R.id.item_title).text = title
        val des = array.getText(0)
        findViewById<TextView>(R.id.item_des).text = des
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.item_huiyuan_view, this, true)
        radius = 3f
        cardElevation = 5f
    }
}
