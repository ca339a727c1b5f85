package com.bribemex.yusheng.hzf.util.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * A one-line marquee that shows its titles one after another, each sliding up into view every
 * three seconds, round and round.
 */
class VerticalScrollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextSwitcher(context, attrs) {

    private var mDataSource: List<String>? = null
    private var index = 0
    private var playing = false
    private val handler = Handler(Looper.getMainLooper())
    private val next = object : Runnable {
        override fun run() {
            val data = mDataSource
            if (!playing || data.isNullOrEmpty()) return
            index = (index + 1) % data.size
            setText(data[index])
            handler.postDelayed(this, INTERVAL)
        }
    }

    init {
        setFactory {
            TextView(context).apply {
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTextColor(Color.parseColor("#333333"))
            }
        }
        inAnimation = slide(1f, 0f)
        outAnimation = slide(0f, -1f)
    }

    private fun slide(fromY: Float, toY: Float): Animation =
            TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY).apply { duration = 500 }

    /** The titles to show; the first one shows at once. */
    fun setDataSource(data: List<String>?) {
        mDataSource = data
        index = 0
        setCurrentText(if (data.isNullOrEmpty()) "" else data[0])
    }

    fun getmDataSource(): List<String>? = mDataSource

    fun startPlay() {
        handler.removeCallbacks(next)
        playing = true
        handler.postDelayed(next, INTERVAL)
    }

    fun stopPlay() {
        playing = false
        handler.removeCallbacks(next)
    }

    companion object {
        private const val INTERVAL = 3000L
    }
}
