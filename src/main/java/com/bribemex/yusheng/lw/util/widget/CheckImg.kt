/*
 * Compound view that inflates a checkable item and, when built from XML, toggles its
 * CheckedTextView on each click.
 */
package com.bribemex.yusheng.lw.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckedTextView
import android.widget.LinearLayout

import com.bribemex.yusheng.R

class CheckImg : LinearLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        // check and the click listener are bound only in this constructor. The listener sits on
        // rootView, which is this view at construction time, so a tap anywhere on it flips the
        // state.
        check = rootView.findViewById(R.id.shopmanager_ctv_dinzhi)
        //设置监听
        rootView.setOnClickListener { check.isChecked =  !check.isChecked }
    }

    fun init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_check_img, this, true)
    }

    lateinit var check: CheckedTextView
}
