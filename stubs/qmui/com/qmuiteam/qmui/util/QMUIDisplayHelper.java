/*
 * Stand-in for QMUI 1.x (com.qmuiteam.qmui.util): screen size conversions.
 */
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {

    /** dp to whole pixels on this context's screen. */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
