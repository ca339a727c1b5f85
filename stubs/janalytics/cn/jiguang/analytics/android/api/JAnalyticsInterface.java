/*
 * Stand-in for JAnalytics (cn.jiguang.analytics.android): the analytics service is not rebuilt, so
 * the events the app reports are written to the Android log.
 */
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    public static void onEvent(Context context, Event event) {
        Log.d("JAnalytics", String.valueOf(event));
    }

    /** Nothing is sent anywhere, so the account is taken as is: code 0. */
    public static void identifyAccount(Context context, Account account, AccountCallback callback) {
        callback.callback(0, "ok");
    }
}
