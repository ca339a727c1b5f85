/*
 * Checks the member centre's reward flow. One member invites another through an invite code, the
 * inviter's centre shows the reward, and part of the reward is moved to the wallet balance with
 * the pay password. vip() buys a membership through the Alipay order call and marks it paid. Each
 * test opens the centre with the user's info fetched from the API, passed in as the me tab passes
 * it.
 */
package com.bribemex.yusheng.view.huiyuan;

import static com.bribemex.yusheng.testing.Flow.call;
import static com.bribemex.yusheng.testing.Flow.token;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.UserInfoBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;
import standin.server.UserRoutes;
import standin.server.WalletRoutes;

/** The member centre: level, the reward of a friend's membership, and moving it to the balance. */
@RunWith(AppTestRunner.class)
public class MemberCentreTest {

    private static final String ME = "13900000131";
    private static final String FRIEND = "13900000132";

    @Test
    public void theRewardOfAnInvitedFriendMovesToTheBalance() {
        JsonObject me = Flow.register(ME);
        vip(me, "{\"vipId\":1}");
        JsonObject friend = Flow.register(FRIEND);
        // The friend's order carries ME's invite code, read from the server's user record; this is
        // what ties the reward to ME.
        vip(friend, "{\"vipId\":2,\"invitaYqm\":\"" + UserRoutes.byPhone(ME).get("yqm").getAsString() + "\"}");
        // A pay password is set with the code the server last issued to ME, because moving the
        // reward asks for it.
        call("sys/v1/wallet/sendPhoneCode", "{\"type\":1}", token(me));
        call("sys/v1/wallet/sendPayPwd", "{\"code\":\"" + UserRoutes.lastCode(ME) + "\",\"payPwd\":\"123456\"}", token(me));
        // Signs back in as ME, since the calls above were made for two accounts.
        Flow.signIn(me);

        // as the me tab opens it for a member: with the user's info
        UserInfoBean info = new Gson().fromJson(call("/sys/v1/user/getUserInfo", "{}", token(me)).get("data"), UserInfoBean.class);
        Activity centre = Flow.open(new Intent(RuntimeEnvironment.getApplication(), HuiYuanCenterActivity.class).putExtra("userBean", info));
        Flow.shows(centre, "鱼迷 钻石会员VIP1");
        // Worked: 30 % of 198.00 is 59.40.
        Flow.shows(centre, "￥59.40"); // 30 % of the friend's 198.00

        Flow.tap(centre, "提取");
        View ask = Flow.dialog(null);
        ((EditText) ask.findViewById(R.id.dialog_input)).setText("50");
        Flow.tap(ask, "确定");
        // The password set in the setup is entered here, so the move goes through.
        Flow.payPassword("123456");
        Flow.toasts("提取成功");
        // Worked: moving 50 of the 59.40 leaves 9.40 on screen, and the wallet's ye field holds
        // 50.00.
        assertEquals("50.00", Store.table("wallets").first(Store.eq("userId", Flow.id(me))).get("ye").getAsString());
        Flow.shows(centre, "￥9.40");
    }

    @Test
    public void aLonePointIsNoAmountToMove() {
        JsonObject me = Flow.signIn("13900000133");
        vip(me, "{\"vipId\":1}");
        UserInfoBean info = new Gson().fromJson(call("/sys/v1/user/getUserInfo", "{}", token(me)).get("data"), UserInfoBean.class);
        Activity centre = Flow.open(new Intent(RuntimeEnvironment.getApplication(), HuiYuanCenterActivity.class).putExtra("userBean", info));
        Flow.shows(centre, "鱼迷 钻石会员VIP1");

        Flow.tap(centre, "提取");
        View ask = Flow.dialog(null);
        ((EditText) ask.findViewById(R.id.dialog_input)).setText(".");
        Flow.tap(ask, "确定");
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
    }

    /** Buys a membership through Alipay, which the provider then reports paid. */
    private static void vip(JsonObject user, String order) {
        // The order call answers with a trade number in data.tNumber, which WalletRoutes.paid
        // takes to mark the order paid.
        WalletRoutes.paid(call("/sys/v1/vip/getZfbPayVip", order, token(user)).getAsJsonObject("data").get("tNumber").getAsString());
    }
}
