/*
 * Covers the register tab of the login screen and the forgotten-password screen. Each test types
 * into fields by id, clicks submit, and then checks the server's user rows through UserRoutes and
 * the session through SPUtil. SMS codes are requested through the screen and read back from what
 * the server recorded for that phone, so a test waits for that record before typing the code.
 * Tests that expect a refusal type a fixed code instead, because the screen rejects them before
 * the code matters.
 */
package com.bribemex.yusheng.view.login;

import static com.bribemex.yusheng.testing.Flow.click;
import static com.bribemex.yusheng.testing.Flow.nextStarted;
import static com.bribemex.yusheng.testing.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.view.login.activity.ForgetPwdActivity;
import com.bribemex.yusheng.view.login.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.UserRoutes;

@RunWith(AppTestRunner.class)
public class RegisterTest {

    /** The register tab of the login screen. */
    private View registerTab(LoginActivity login) {
        click(login, R.id.rb_register);
        // The click only queues the page switch. Executing the pending transactions attaches the
        // register fragment now, so the lookup with its class name as tag finds it and its view.
        login.getSupportFragmentManager().executePendingTransactions();
        return login.getSupportFragmentManager().findFragmentByTag(
                com.bribemex.yusheng.view.login.fragment.RegisterFragment.class.getName()).getView();
    }

    @Test
    public void registerByPhoneWithAnInviterStoresTheSession() {
        JsonObject inviter = Flow.register("13800000011");
        // The inviter's code is read from the server's own row, so the new account can be linked
        // to the inviter through it.
        String inviterCode = UserRoutes.byPhone("13800000011").get("yqm").getAsString();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View tab = registerTab(login);
        type(tab, R.id.register_et_user, "13800000012");
        tab.findViewById(R.id.register_bt_code).performClick();
        Flow.until("the SMS code", () -> UserRoutes.lastCode("13800000012") != null);
        type(tab, R.id.register_et_code, UserRoutes.lastCode("13800000012"));
        type(tab, R.id.register_et_pwd, "secret2");
        type(tab, R.id.register_et_invite, inviterCode);
        tab.findViewById(R.id.register_bt_register).performClick();

        // Any non-zero id means the register answer was stored; the lines after this check that it
        // is the new account's id and that the server linked the inviter.
        Flow.until("the session", () -> SPUtil.getUserId() != 0);
        JsonObject user = UserRoutes.byPhone("13800000012");
        assertEquals(user.get("id").getAsLong(), SPUtil.getUserId());
        assertEquals(Flow.id(inviter), user.get("inviterId").getAsLong());
        assertTrue(!SPUtil.getToken().isEmpty() && SPUtil.getBoolean("isLogin", false));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the stored token is the new account's session
        Flow.call("/sys/v1/user/getUserInfo", "{\"userId\":0}", SPUtil.getToken());
    }

    @Test
    public void aShortPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View tab = registerTab(login);
        type(tab, R.id.register_et_user, "13800000013");
        type(tab, R.id.register_et_code, "123456");
        // Three characters fall short of the six the screen asks for, and the null lookup shows
        // that no account was created.
        type(tab, R.id.register_et_pwd, "abc");
        tab.findViewById(R.id.register_bt_register).performClick();
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        assertNull(UserRoutes.byPhone("13800000013"));
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheSmsCode() {
        Flow.register("13800000014");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.register_et_phone, "13800000014");
        click(forget, R.id.register_bt_code);
        Flow.until("the SMS code", () -> UserRoutes.lastCode("13800000014") != null);
        type(forget, R.id.register_et_code, UserRoutes.lastCode("13800000014"));
        type(forget, R.id.register_et_pwd, "newpass1");
        // On this screen the field with this id takes the repeated password, so typing the same
        // value here is what lets the change go through.
        type(forget, R.id.register_et_invite, "newpass1");
        click(forget, R.id.register_bt_register);

        Flow.until("forget closed", forget::isFinishing);
        // Logging in with the new password shows that the server replaced the old one.
        Flow.call("sys/v1/sys/login", "{\"phone\":\"13800000014\",\"pwd\":\"newpass1\"}", null);
    }

    @Test
    public void aNewPasswordMustBeTypedTwiceAlike() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.register_et_phone, "13800000015");
        type(forget, R.id.register_et_code, "123456");
        type(forget, R.id.register_et_pwd, "newpass1");
        type(forget, R.id.register_et_invite, "newpass2");
        click(forget, R.id.register_bt_register);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
    }
}
