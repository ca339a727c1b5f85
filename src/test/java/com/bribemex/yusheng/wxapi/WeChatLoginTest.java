/*
 * Simulates the WeChat auth round trip by building WXEntryActivity and handing onResp a
 * SendAuth.Resp carrying a code, then follows what the app starts. A first-time code leads to
 * AccountChangePhoneActivity flagged isNewUser. Binding a phone there with its SMS code and a
 * password creates the session in SPUtil and starts MainActivity. Clearing userId and token and
 * answering with the same code then checks that the account now logs in without binding.
 */
package com.bribemex.yusheng.wxapi;

import static com.bribemex.yusheng.testing.Flow.click;
import static com.bribemex.yusheng.testing.Flow.nextStarted;
import static com.bribemex.yusheng.testing.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.WeixinLoginActivity;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.view.user.AccountChangePhoneActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.UserRoutes;

@RunWith(AppTestRunner.class)
public class WeChatLoginTest {

    /** WeChat answers the app's auth request with a code, as it does after the user agrees. */
    private void weChatAnswers(String code) {
        // A fresh entry activity is built per answer, as WeChat would start one for each response.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        entry.onResp(resp);
    }

    @Test
    public void aNewWeChatUserBindsAPhoneThenLogsInByWeChat() {
        weChatAnswers("wx-code-1");
        Intent bind = nextStarted();
        assertEquals(AccountChangePhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra("isNewUser", false));

        AccountChangePhoneActivity phone = Robolectric.buildActivity(AccountChangePhoneActivity.class, bind).setup().get();
        type(phone, R.id.register_et_phone, "13800000021");
        click(phone, R.id.account_bt_code);
        Flow.until("the SMS code", () -> UserRoutes.lastCode("13800000021") != null);
        type(phone, R.id.register_et_code, UserRoutes.lastCode("13800000021"));
        type(phone, R.id.register_et_pwd, "secret3");
        type(phone, R.id.register_et_pwd2, "secret3");
        click(phone, R.id.account_btNext);
        // The session is stored in the background after the bind; wait until a user id appears.
        Flow.until("the session", () -> SPUtil.getUserId() != 0);
        long id = UserRoutes.byPhone("13800000021").get("id").getAsLong();
        assertEquals(id, SPUtil.getUserId());
        assertTrue(SPUtil.getBoolean("isLogin", false));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // signed out, the same WeChat account now logs straight in
        SPUtil.putLong("userId", 0);
        // Only userId and token are cleared; isLogin keeps its earlier value.
        SPUtil.putString("token", "");
        // The same code must resolve to the account bound above, so the new session's id equals
        // id.
        weChatAnswers("wx-code-1");
        Flow.until("the session", () -> SPUtil.getUserId() == id);
        assertTrue(!SPUtil.getToken().isEmpty());
        // This time WeixinLoginActivity is started, not MainActivity.
        assertEquals(WeixinLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
