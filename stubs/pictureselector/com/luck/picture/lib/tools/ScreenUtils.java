/*
 * Stand-in for PictureSelector 2.2 (com.luck.picture.lib), which no registry serves in a
 * support-library build: its screen-size helper.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
