/*
 * Compound row that inflates its own layout into itself and exposes the title, unit and input
 * views for callers to fill or read.
 */
package com.bribemex.yusheng.lw.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.yusheng.R

class BabyPlanItemInplutLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        init()
        // While unattached, rootView is still this view, so these lookups search the children just
        // inflated; init must run first.
        tv_titletv = rootView.findViewById(R.id.babyplan_tv_titleTv)
        tv_unit = rootView.findViewById(R.id.babyplan_tv_unit)
        et_content = rootView.findViewById(R.id.babyplan_et_content)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.BabyPlanItemInplutLayout
        )
        // The title text comes from attribute index 0 of the styleable array. A missing attribute
        // yields null, which leaves the title empty.
        val titleTv = obtainStyledAttributes.getString(0)
        tv_titletv = rootView.findViewById(R.id.babyplan_tv_titleTv)
        tv_unit = rootView.findViewById(R.id.babyplan_tv_unit)
        et_content = rootView.findViewById(R.id.babyplan_et_content)
        tv_titletv.text = titleTv

        obtainStyledAttributes.recycle()
    }

    lateinit var tv_titletv: TextView
    lateinit var tv_unit: TextView
    lateinit var et_content: EditText

    fun init() {
        LayoutInflater.from(getContext()).inflate(R.layout.babyplan_item_inplut_layout, this, true)
    }
}
