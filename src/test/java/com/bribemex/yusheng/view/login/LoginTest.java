package com.bribemex.yusheng.view.login;

import static com.bribemex.yusheng.testing.Accounts.click;
import static com.bribemex.yusheng.testing.Accounts.nextStarted;
import static com.bribemex.yusheng.testing.Accounts.type;
import static com.bribemex.yusheng.testing.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.Accounts;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.view.login.activity.LoginActivity;
import com.bribemex.yusheng.view.login.bean.RegisterBean;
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
        RegisterBean account = Accounts.register("13800000001");
        LoginActivity login = open();
        type(login, R.id.login_et_phone, "13800000001");
        type(login, R.id.login_et_pwd, Accounts.PASSWORD);
        click(login, R.id.login_bt_login);

        waitFor(() -> SPUtil.getUserId() == account.getId());
        assertTrue(!SPUtil.getToken().isEmpty() && SPUtil.getBoolean("isLogin", false));
        assertEquals("13800000001", SPUtil.getString("user_phone"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // and the chat service knows the user
        waitFor(() -> String.valueOf(account.getId()).equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void smsCodeLoginUsesTheCodeTheServerSent() {
        RegisterBean account = Accounts.register("13800000002");
        LoginActivity login = open();
        click(login, R.id.login_tv_switch);
        type(login, R.id.login_et_phone, "13800000002");
        click(login, R.id.login_bt_code);
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.login_et_code, standin.server.UserRoutes.lastCode("13800000002"));
        click(login, R.id.login_bt_login);

        waitFor(() -> SPUtil.getUserId() == account.getId());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersAnswerAndStoresNothing() {
        Accounts.register("13800000003");
        LoginActivity login = open();
        type(login, R.id.login_et_phone, "13800000003");
        type(login, R.id.login_et_pwd, "wrong-one");
        click(login, R.id.login_bt_login);

        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtil.getToken());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aKeptSessionSignsInToChatOnALaterStart() {
        RegisterBean account = Accounts.signIn("13800000004");
        TIMManager.getInstance().logout(new com.tencent.imsdk.TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        waitFor(() -> TIMManager.getInstance().getLoginUser() == null);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> String.valueOf(account.getId()).equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void aShortPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity login = open();
        type(login, R.id.login_et_phone, "1380000");
        type(login, R.id.login_et_pwd, Accounts.PASSWORD);
        click(login, R.id.login_bt_login);
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());
    }
}
