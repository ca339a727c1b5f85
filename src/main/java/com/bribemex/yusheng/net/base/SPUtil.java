package com.bribemex.yusheng.net.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.bribemex.yusheng.App;

/**
 * The app's settings and session, kept in one SharedPreferences file.
 */
public class SPUtil {

    private static final String FILE_NAME = "yusheng";
    private static final String IS_FIRST = "is_first";

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Never null: an unset key reads as "". */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getToken() {
        return getString("token");
    }

    public static long getUserId() {
        return getLong("userId");
    }

    public static String getNickName() {
        return getString("nickName");
    }

    public static String getUserCover() {
        return getString("userCover");
    }

    /** The member level, stored as the String "vipLevel"; 0 when not a member. */
    public static int getApiLevel() {
        try {
            return Integer.parseInt(getString("vipLevel"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** true until the guide has been gone through once. */
    public static boolean getisFrist() {
        return getBoolean(IS_FIRST, true);
    }

    public static void setisFrist(boolean first) {
        putBoolean(IS_FIRST, first);
    }
}
