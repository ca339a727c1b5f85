package com.bribemex.yusheng.view.find.fatie

import android.content.DialogInterface

/**
 * A stateless singleton that only dismisses the dialog it is attached to.
 */
internal object FatieFinishDismissFirst : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
