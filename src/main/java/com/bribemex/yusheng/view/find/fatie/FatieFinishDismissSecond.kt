package com.bribemex.yusheng.view.find.fatie

import android.content.DialogInterface

/**
 * The same dismiss-only behaviour, used as the warning button in the cover flow.
 */
internal object FatieFinishDismissSecond : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
