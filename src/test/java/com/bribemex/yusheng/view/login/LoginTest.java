/*
 * Exercises the login screen end to end. Accounts are registered on the server first, the screen
 * is built with Robolectric, fields are typed and buttons clicked through Flow, and then the test
 * checks what SPUtil stored, which activity was started and which user the IM SDK reports as
 * logged in. Session writes and the IM login come after the click, so those checks poll with
 * Flow.until, while input that is refused before any request is asserted at once.
 */
package com.bribemex.yusheng.view.login;

import static com.bribemex.yusheng.testing.Flow.click;
import static com.bribemex.yusheng.testing.Flow.nextStarted;
import static com.bribemex.yusheng.testing.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.view.login.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginTest {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheMainScreen() {
        JsonObject account = Flow.register("13800000001");
        LoginActivity login = open();
        type(login, R.id.login_et_phone, "13800000001");
        type(login, R.id.login_et_pwd, Flow.PASSWORD);
        click(login, R.id.login_bt_login);

        // Polling on the stored user id both waits for the login answer and proves it was stored
        // for this account; the token, the flag and the phone are read only after it.
        Flow.until("the session", () -> SPUtil.getUserId() == Flow.id(account));
        assertTrue(!SPUtil.getToken().isEmpty() && SPUtil.getBoolean("isLogin", false));
        assertEquals("13800000001", SPUtil.getString("user_phone"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // and the chat service knows the user
        Flow.until("the IM login", () -> String.valueOf(Flow.id(account)).equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void smsCodeLoginUsesTheCodeTheServerSent() {
        JsonObject account = Flow.register("13800000002");
        LoginActivity login = open();
        click(login, R.id.login_tv_switch);
        type(login, R.id.login_et_phone, "13800000002");
        click(login, R.id.login_bt_code);
        Flow.toasts("验证码发送成功");
        // The code is read from what the server recorded for this phone when it was sent, not
        // typed as a fixed value.
        type(login, R.id.login_et_code, standin.server.UserRoutes.lastCode("13800000002"));
        click(login, R.id.login_bt_login);

        Flow.until("the session", () -> SPUtil.getUserId() == Flow.id(account));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswerAndStoresNothing() {
        Flow.register("13800000003");
        LoginActivity login = open();
        type(login, R.id.login_et_phone, "13800000003");
        type(login, R.id.login_et_pwd, "wrong-one");
        click(login, R.id.login_bt_login);

        Flow.toasts("手机号或密码错误");
        // An empty token and an unfinished screen show that a refused login leaves the stored
        // session and the screen as they were.
        assertEquals("", SPUtil.getToken());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aKeptSessionSignsInToChatOnALaterStart() {
        JsonObject account = Flow.signIn("13800000004");
        // The IM session is ended directly while the stored session stays, so the later IM login
        // can come only from MainActivity starting with that kept session.
        TIMManager.getInstance().logout(new com.tencent.imsdk.TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        Flow.until("the IM logout", () -> TIMManager.getInstance().getLoginUser() == null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Flow.until("the IM login", () -> String.valueOf(Flow.id(account)).equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void aShortPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = open();
        // Seven digits are refused by the screen itself: the toast is read right after the click,
        // with no waiting.
        type(login, R.id.login_et_phone, "1380000");
        type(login, R.id.login_et_pwd, Flow.PASSWORD);
        click(login, R.id.login_bt_login);
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());
    }
}
