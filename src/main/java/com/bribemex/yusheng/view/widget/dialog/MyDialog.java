/*
 * A QMUIDialog whose window is made TYPE_SYSTEM_ALERT and centered, 150 pixels above center,
 * before each show.
 */
package com.bribemex.yusheng.view.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class MyDialog extends QMUIDialog {

    public MyDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // Window settings come before super.show() so they are in place when the window is added.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = -150;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        super.show();
    }

}
