/*
 * Form row whose editable attribute chooses between an input field and a read-only text, with both
 * using the same tip attribute.
 */
package com.bribemex.yusheng.lw.util.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.yusheng.R

class ReceiptItemLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        init()
        // When the view is built in code, only content is bound and textView2 stays uninitialized.
        content = rootView.findViewById(R.id.receopt_et_content)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        val obtainStyledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.ReceiptItemLayout
        )
        // Attributes are read by raw index: 2 is the title, 0 is the tip and 1 is the editable
        // flag, which defaults to false when absent.
        val titleTip = obtainStyledAttributes.getString(2)
        val tip = obtainStyledAttributes.getString(0)
        val editable = obtainStyledAttributes.getBoolean(1, false)
        val inputtitle = rootView.findViewById<TextView>(R.id.receopt_tv_inputtitle)
        content = rootView.findViewById(R.id.receopt_et_content)
        textView2 = rootView.findViewById(R.id.receopt_tv_realname)
        inputtitle.text = titleTip
        // Read-only mode shows the tip as text and hides the EditText; editable mode shows the
        // EditText with the tip as its hint.
        if (!editable) {
            textView2.text = tip
            content.visibility = View.GONE
            textView2.visibility = View.VISIBLE
        } else {
            content.visibility = View.VISIBLE
            content.hint = tip
            textView2.visibility = View.GONE
        }
        obtainStyledAttributes.recycle()
    }

    lateinit var content: EditText
    lateinit var textView2: TextView

    fun init() {
        LayoutInflater.from(getContext()).inflate(R.layout.receipt_item_layout, this, true)
    }
}
