/*
 * Exercises PK and co-hosting between anchors; each anchor is signed in, approved and given a live
 * opened through LiveFixtures. One test writes a pks row directly to pair two anchors. It then
 * checks that LianmaiActivity lists that pair in call-invitation mode (type 1) but leaves them out
 * of PK mode (type 2). The other test opens two publisher rooms and drives a whole invitation: the
 * inviter picks the other live and a rule, the invitee accepts from the dialog, and both rooms
 * must then show PK中. The signed-in user is switched before each side acts or is checked.
 */
package com.bribemex.yusheng.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.view.live.lianmai.LianmaiActivity;
import com.bribemex.yusheng.view.live.push.LivePublisherActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import standin.server.Store;

/** PK and co-hosting between two anchors' rooms: the invitation list of each mode and the invitation. */
@RunWith(AppTestRunner.class)
public class LivePkTest {

    @Before
    public void setUp() {
        TIMManager.resetForTests();
        // The shared YSLiveRoomImpl instance is destroyed along with the IM reset, so each test
        // builds its rooms anew.
        YSLiveRoomImpl.destroySharedInstance();
    }

    /** phone's user, approved, opens a live and its room. */
    private Activity room(String phone, String title) {
        LiveFixtures.approve(Flow.id(Flow.signIn(phone)), 0);
        // openLive returns the server's JSON, which is parsed into the bean the publisher route
        // takes. The title is then set on that bean before the room starts.
        LiveOpenBean bean = new Gson().fromJson(LiveFixtures.openLive(title), LiveOpenBean.class);
        bean.setLiveTitle(title);
        ARouterUtils.startLivePushActivity(bean);
        Activity room = Robolectric.buildActivity(LivePublisherActivity.class, Flow.nextStarted()).setup().get();
        Flow.until("直播中", () -> Screen.texts(room).contains("直播中"));
        return room;
    }

    /**
     * Looks a live up by its title, so titles opened within one test need to be distinct for the
     * right id to come back.
     */
    private static String liveOf(String title) {
        return Store.table("lives").first(Store.eq("liveTitle", title)).get("id").getAsString();
    }

    private Activity invitations(int type, String liveId) {
        ARouter.getInstance().build("/activity/lianmai/lianmai").withInt("type", type).withString("liveId", liveId).navigation();
        Activity list = Robolectric.buildActivity(LianmaiActivity.class, Flow.nextStarted()).setup().get();
        // Waits for at least one anchor row before the caller reads the screen texts.
        Flow.until("the anchors", () -> ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        return list;
    }

    @After
    public void settle() {
        LiveFixtures.settle();
    }

    @Test
    public void eachModeListsItsOwnAnchors() {
        LiveFixtures.approve(Flow.id(Flow.signIn("13800000061")), 0);
        LiveFixtures.openLive("A的直播");
        for (String phone : new String[]{"13800000062", "13800000063", "13800000066"}) {
            LiveFixtures.approve(Flow.id(Flow.signIn(phone)), 0);
            LiveFixtures.openLive(phone + "的直播");
        }
        // two of the others are in a PK with each other
        JsonObject pk = new JsonObject();
        pk.addProperty("liveId", Long.parseLong(liveOf("13800000062的直播")));
        pk.addProperty("pkLiveId", Long.parseLong(liveOf("13800000063的直播")));
        pk.addProperty("ruleId", 31);
        // This is the same status value that the accepted invitation in
        // anAnInvitedAnchorAcceptsAPk leaves in its row. Here it is written directly, so no
        // invitation flow is needed.
        pk.addProperty("status", 1);
        pk.addProperty("startTime", System.currentTimeMillis());
        Store.table("pks").add(pk);
        // Signs A back in, because the last sign-in in the loop was a different anchor, so the
        // lists are requested as A.
        Flow.signIn("13800000061");

        Activity calls = invitations(1, liveOf("A的直播"));
        assertEquals("连麦邀请", ((LianmaiActivity) calls).setTitleName());
        List<String> callTexts = Screen.texts(calls);
        assertTrue(callTexts.contains("鱼友0062") && callTexts.contains("鱼友0063") && callTexts.contains("鱼友0066"));
        Activity pks = invitations(2, liveOf("A的直播"));
        assertEquals("PK邀请", ((LianmaiActivity) pks).setTitleName());
        List<String> pkTexts = Screen.texts(pks);
        assertTrue(pkTexts.contains("鱼友0066"));
        // The two anchors paired in the seeded PK must be absent from the PK list, while the
        // anchor who is free stays in it.
        assertFalse(pkTexts.contains("鱼友0062") || pkTexts.contains("鱼友0063"));
    }

    @Test
    public void anInvitedAnchorAcceptsAPk() {
        // The invitee's room is opened first, so the inviter, opened second, is the signed-in user
        // when the PK button is clicked.
        Activity invitee = room("13800000065", "B的直播");
        Activity inviter = room("13800000064", "A的直播");

        // A picks B and a 5-minute rule in the PK list
        Flow.click(inviter.findViewById(R.id.live_push_iv_pk));
        // The PK button starts the anchor list for a result in PK mode (type 2). The pick is then
        // answered by hand with B's live id and a ruleId sent as a string.
        Intent pick = shadowOf(inviter).getNextStartedActivityForResult().intent;
        assertEquals(2, pick.getIntExtra("type", 0));
        shadowOf(inviter).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("liveId", liveOf("B的直播")).putExtra("ruleId", "32"));
        Flow.until("等待对方接受邀请...", () -> LiveFixtures.dialogTexts().contains("等待对方接受邀请..."));

        // The invitation dialog is awaited only after signing in as B. Accepting it must turn B's
        // room to PK中 and leave the pks row at status 1.
        Flow.signIn("13800000065");
        Flow.until("邀请你进行连麦", () -> LiveFixtures.dialogTexts().contains("邀请你进行连麦"));
        Flow.click(LiveFixtures.dialogView(R.id.dialog_lianmai_iv_accept));
        Flow.until("PK中", () -> Screen.texts(invitee).contains("PK中"));
        assertEquals(1, Store.table("pks").all().get(0).get("status").getAsInt());

        // Back as A, the inviter's own room must also reach PK中.
        Flow.signIn("13800000064");
        Flow.until("PK中", () -> Screen.texts(inviter).contains("PK中"));
    }
}
