/*
 * Stand-in for Tencent IM TUIKit 4.x (com.tencent.qcloud.tim.uikit): a long toast from any thread.
 * The kit takes the application from its init call, which the app never makes, so this asks the
 * framework for the running application.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static void toastLongMessage(String message) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_LONG).show());
    }
}
