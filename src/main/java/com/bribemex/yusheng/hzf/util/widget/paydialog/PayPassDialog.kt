package com.bribemex.yusheng.hzf.util.widget.paydialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

/**
 * Asks for the payment password from the bottom of the screen; it shows as soon as it is made.
 * The caller listens to payViewPass and dismisses the dialog.
 */
class PayPassDialog(context: Context) : Dialog(context) {

    val payViewPass: PayPassView = PayPassView(context)

    init {
        setContentView(payViewPass)
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        show()
    }
}
