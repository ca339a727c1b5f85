/*
 * Stand-in for JAnalytics (cn.jiguang.analytics.android): the currency of a purchase.
 */
package cn.jiguang.analytics.android.api;

public enum Currency {
    CNY
}
