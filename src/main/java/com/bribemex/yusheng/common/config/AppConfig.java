/*
 * Both paths are fixed when the class first loads and need App.getInstance() at that moment, so
 * this class must not be touched before App.onCreate. The two URLs are built on each call from the
 * current baseUrl.
 */
package com.bribemex.yusheng.common.config;

import android.os.Environment;

import com.bribemex.yusheng.App;

import java.io.File;

/**
 * Fixed paths, durations and addresses.
 */
public class AppConfig {

    /** Where downloaded gift effects are unzipped. */
    public static final String GIFT_JSON_PATH = App.getInstance().getFilesDir() + File.separator + "gift";
    /** Where chat images are saved; ends with a separator. */
    public static final String IMAGE_DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + File.separator + "yusheng" + File.separator;

    /**
     * 3,600,000 ms; OneDay is 86,400,000 ms.
     */
    public static final long OneHour = 60 * 60 * 1000L;
    public static final long OneDay = 24 * OneHour;

    /** Placeholder image shown where a topic has no picture of its own. */
    public static String getYUUrl() {
        return App.getInstance().baseUrl + "files/placeholder.png";
    }

    /** Placeholder video of a topic that has none of its own. */
    public static String getVideoUrl() {
        return App.getInstance().baseUrl + "files/placeholder.mp4";
    }
}
