/*
 * Stand-in for JAnalytics (cn.jiguang.analytics.android): the account the analytics are tied to.
 */
package cn.jiguang.analytics.android.api;

public class Account {
}
