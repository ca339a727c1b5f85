/*
 * Stand-in for JAnalytics (cn.jiguang.analytics.android): a login, by which method, and whether it
 * succeeded.
 */
package cn.jiguang.analytics.android.api;

public class LoginEvent extends Event {

    public LoginEvent(String loginMethod, boolean loginSuccess) {
        super(loginMethod + " success=" + loginSuccess);
    }
}
