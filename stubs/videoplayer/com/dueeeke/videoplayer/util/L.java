/*
 * Stand-in for DKVideoPlayer 2.x (com.dueeeke.videoplayer), which no registry serves in a
 * support-library build: the player's log.
 */
package com.dueeeke.videoplayer.util;

import android.util.Log;

public final class L {
    private static final String TAG = "DKPlayer";

    private L() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
