/*
 * Builds a three-level invite chain by registering through the server routes. The middle user buys
 * a VIP through the pay route, and the order is marked paid. The session is then switched to the
 * top user, whose coin details must show the reward from that purchase. The network screen must
 * list direct friends and their friends in separate fragments, each with its own level label.
 */
package com.bribemex.yusheng.view.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.Store;
import standin.server.UserRoutes;
import standin.server.WalletRoutes;

/** The member centre's coin details (rewards from invited friends' VIP) and network (friends, their friends). */
@RunWith(AppTestRunner.class)
public class MemberNetworkTest {

    @Test
    public void rewardsOfInvitedFriendsAndTheNetworkShow() {
        // Each user registers with the previous one's invite code: me, then friend, then the third
        // user.
        RegisterBean me = register("13900000301", null);
        RegisterBean friend = register("13900000302", yqm(me));
        register("13900000303", yqm(friend));
        Flow.call("sys/v1/vip/getZfbPayVip", "{\"vipId\":1}", friend.getToken());
        // Marking the friend's order paid by its tradeNo is what produces the reward to me that is
        // checked below.
        WalletRoutes.paid(Store.table("vipOrders").first(Store.eq("userId", friend.getId())).get("tradeNo").getAsString());
        // The saved session is switched to me, so both screens load my data.
        RegisterPresenter.saveSession(me);

        Activity coins = Robolectric.buildActivity(YiBiDetailActivity.class).setup().get();
        Flow.shows(coins, "鱼友0302开通会员奖励");
        assertTrue(Screen.texts(coins).toString(), Screen.texts(coins).contains("89.40"));

        FragmentActivity network = Robolectric.buildActivity(RenmaiDetailActivity.class).setup().get();
        // Fragment 0 lists direct friends and fragment 1 their friends; both load asynchronously,
        // hence the joint wait.
        Fragment friends = network.getSupportFragmentManager().getFragments().get(0);
        Fragment theirs = network.getSupportFragmentManager().getFragments().get(1);
        Flow.until("both lists", () -> Screen.texts(friends.getView()).contains("鱼友0302")
                && Screen.texts(theirs.getView()).contains("鱼友0303"));
        assertTrue(Screen.texts(friends.getView()).contains("鱼迷"));
        // A second-level user must not appear in the direct list.
        assertFalse(Screen.texts(friends.getView()).contains("鱼友0303"));
        assertTrue(Screen.texts(theirs.getView()).contains("普通用户"));
    }

    /**
     * Requests an SMS code, registers with it, and adds invitaYqm only when invite is non-null.
     * The response's data object is mapped to a RegisterBean.
     */
    private static RegisterBean register(String phone, String invite) {
        Flow.call("sys/v1/sys/sendMsgCode", "{\"phone\":\"" + phone + "\"}", null);
        JsonObject data = Flow.call("sys/v1/sys/register", "{\"phone\":\"" + phone + "\",\"code\":\""
                + UserRoutes.lastCode(phone) + "\",\"pwd\":\"secret1\""
                + (invite == null ? "" : ",\"invitaYqm\":\"" + invite + "\"") + "}", null).getAsJsonObject("data");
        return new Gson().fromJson(data, RegisterBean.class);
    }

    private static String yqm(RegisterBean user) {
        // The invite code is read from the server's users row, since the RegisterBean does not
        // supply it here.
        return Store.table("users").get(user.getId()).get("yqm").getAsString();
    }
}
