/*
 * Stand-in for JAnalytics (cn.jiguang.analytics.android): the answer to tying analytics to an
 * account (0 is success).
 */
package cn.jiguang.analytics.android.api;

public interface AccountCallback {
    void callback(int code, String msg);
}
