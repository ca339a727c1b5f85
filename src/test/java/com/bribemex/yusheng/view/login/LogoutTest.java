/*
 * Checks the two ways a session ends: the settings' logout button, and a request the server
 * answers as logged out. Both end with SPUtil cleared, the login screen started and no logged-in
 * user in the IM SDK.
 */
package com.bribemex.yusheng.view.login;

import static com.bribemex.yusheng.testing.Flow.click;
import static com.bribemex.yusheng.testing.Flow.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.view.login.activity.LoginActivity;
import com.bribemex.yusheng.view.user.InviteManagerActivity;
import com.bribemex.yusheng.view.user.UserSettingActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutInTheSettingsClearsTheSession() {
        Flow.signIn("13800000031");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_btn_logout).getVisibility());
        click(settings, R.id.setting_btn_logout);

        assertEquals("", SPUtil.getToken());
        assertEquals(0, SPUtil.getUserId());
        // The default is true, so this passes only if the flag was written as false, not merely
        // removed.
        assertFalse(SPUtil.getBoolean("isLogin", true));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking with the flag checks that the clear-task bit is set, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Flow.until("the IM logout", () -> TIMManager.getInstance().getLoginUser() == null);
    }

    @Test
    public void aLoggedOutAnswerSendsTheUserToLogin() {
        // a session the server no longer knows
        Flow.register("13800000032");
        // The server does not know this token, but the id is the registered account's real one, so
        // the first request made with them is refused as logged out.
        SPUtil.putString("token", "expired");
        SPUtil.putLong("userId", standin.server.UserRoutes.byPhone("13800000032").get("id").getAsLong());
        SPUtil.putBoolean("isLogin", true);
        Robolectric.buildActivity(InviteManagerActivity.class).setup();

        // These checks follow setup with no waiting, so the refused answer has been handled by the
        // time setup returns.
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtil.getBoolean("isLogin", true));
        assertEquals(0, SPUtil.getUserId());
        assertNull(TIMManager.getInstance().getLoginUser());
    }
}
