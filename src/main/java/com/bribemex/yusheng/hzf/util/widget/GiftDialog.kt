/*
 * Shows R.layout.dialog_gift; the close view dismisses the dialog and the content view forwards
 * clicks to listener, set directly or through setContentClickListener.
 */
package com.bribemex.yusheng.hzf.util.widget

import android.app.Dialog
import android.content.Context
import android.view.View

import com.bribemex.yusheng.R

class GiftDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var listener: OnContentClickListener? = null

    init {
        setContentView(R.layout.dialog_gift)
        findViewById<View>(R.id.gift_close)
            .setOnClickListener {
                dismiss()
            }

        findViewById<View>(R.id.gift_content)
            .setOnClickListener {
                // With no listener set, tapping the content does nothing and the dialog stays
                // open.
                listener?.onContentClicked()
            }
    }

    fun setContentClickListener(l: OnContentClickListener) {
        this.listener = l
    }

    interface OnContentClickListener {
        fun onContentClicked()
    }
}
