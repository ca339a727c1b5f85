package com.bribemex.yusheng.hzf.util.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small box with a turning wheel and "请稍候...", shown while a request runs.
 */
class WaitDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) : Dialog(context, themeResId) {

    init {
        val density = context.resources.displayMetrics.density
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        val padding = (20 * density).toInt()
        box.setPadding(padding, padding, padding, padding)
        box.background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = 8 * density
        }
        box.addView(ProgressBar(context))
        box.addView(TextView(context).apply {
            text = "请稍候..."
            setTextColor(Color.WHITE)
            setPadding(0, (10 * density).toInt(), 0, 0)
        })
        setContentView(box)
        setCanceledOnTouchOutside(false)
    }
}
