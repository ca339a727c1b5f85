package com.bribemex.yusheng.hzf.util;

import android.widget.Toast;

import com.bribemex.yusheng.App;

/**
 * The app's short message at the bottom of the screen.
 */
public class toast {

    public static void show(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
