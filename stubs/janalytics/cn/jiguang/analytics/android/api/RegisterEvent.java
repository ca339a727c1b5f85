/*
 * Stand-in for JAnalytics (cn.jiguang.analytics.android): a sign-up, by which method, and whether
 * it succeeded.
 */
package cn.jiguang.analytics.android.api;

public class RegisterEvent extends Event {

    public RegisterEvent(String registerMethod, boolean registerSuccess) {
        super(registerMethod + " success=" + registerSuccess);
    }
}
