/*
 * Robolectric tests of both sides of a live room: the anchor's LivePublisherActivity and a
 * viewer's LivePullActivity, opened through the app's routes and joined through the room's IM
 * group. setUp resets the shared IM and live room state, signs in an approved anchor and opens a
 * live with one product. Then each test switches identity with Flow.signIn and checks screen text,
 * toasts and Store tables. Covered are viewer counting and closing, likes, comments and gifts,
 * cart adds from the live shop, a muted viewer, a foreign plain text message and push success
 * reporting.
 */
package com.bribemex.yusheng.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Im;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.view.live.pull.LivePullActivity;
import com.bribemex.yusheng.view.live.push.LiveFinishActivity;
import com.bribemex.yusheng.view.live.push.LivePublisherActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** The anchor's room (LivePublisherActivity) and a viewer's (LivePullActivity), joined through the IM group. */
@RunWith(AppTestRunner.class)
public class LiveRoomTest {

    /**
     * Filled by setUp for every test: the anchor's id, and the live id together with the rest of
     * the opened live (groupId, pushUrl).
     */
    private long anchor;
    private String liveId;
    private JsonObject opened;

    @Before
    public void setUp() {
        // TIM state and the live room shared instance outlive a single test, so both are reset
        // before each one.
        TIMManager.resetForTests();
        YSLiveRoomImpl.destroySharedInstance();
        anchor = Flow.id(Flow.signIn("13800000031"));
        LiveFixtures.approve(anchor, 0);
        // The live is opened with the product's id, passed as a string, as its goods.
        opened = LiveFixtures.openLive("今晚开缸", String.valueOf(LiveFixtures.product(anchor, "红绿灯鱼", "2.50")));
        liveId = opened.get("liveId").getAsString();
    }

    /** The anchor's room as the settings screen opens it, with the bean the server answered. */
    private Activity publisher() {
        LiveOpenBean bean = new Gson().fromJson(opened, LiveOpenBean.class);
        // onCreate puts getLiveTitle into the title view, so the bean carries the title as the
        // settings screen would set it.
        bean.setLiveTitle("今晚开缸");
        ARouterUtils.startLivePushActivity(bean);
        Intent intent = Flow.nextStarted();
        // The route must resolve to LivePublisherActivity before the activity is built from that
        // same intent.
        assertEquals(LivePublisherActivity.class.getName(), intent.getComponent().getClassName());
        Activity room = Robolectric.buildActivity(LivePublisherActivity.class, intent).setup().get();
        Flow.until("直播中", () -> Screen.texts(room).contains("直播中"));
        return room;
    }

    /** A viewer's room, opened from the live list's route. */
    private Activity viewer() {
        ARouterUtils.startLivePullActivity(liveId);
        Activity room = Robolectric.buildActivity(LivePullActivity.class, Flow.nextStarted()).setup().get();
        Flow.until("直播中", () -> Screen.texts(room).contains("直播中"));
        return room;
    }

    /** Opens the gift panel once the room has the gift list (the first costs 1 coin). */
    private static void openGifts(Activity room) {
        // The panel is reopened until it lists 1Y币, dismissing each early dialog, because the gift
        // list arrives after the first click.
        Flow.until("the dialog", () -> {
            Flow.click(room.findViewById(R.id.live_pull_iv_gift));
            if (LiveFixtures.dialogTexts().contains("1Y币")) return true;
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
    }

    @After
    public void settle() {
        // Runs after every test so pending live work finishes before the next setUp resets state.
        LiveFixtures.settle();
    }

    @Test
    public void theAnchorBroadcastsSeesAViewerAndCloses() {
        Activity room = publisher();
        // The viewer signs in to open the pull room, and the anchor then signs back in; the
        // publisher activity from before keeps running meanwhile.
        Flow.signIn("13800000032");
        viewer();
        Flow.signIn("13800000031");
        Flow.until("1人观看", () -> Screen.texts(room).contains("1人观看"));
        // The viewer's enter reaches the publisher's CMD_ENTER case, which raises the count to 1
        // and adds the enter line.
        assertTrue(Screen.texts(room).contains("鱼友0032 进入直播间"));

        Flow.click(room.findViewById(R.id.live_push_iv_close));
        Flow.until("room closed", () -> room.isFinishing());
        // Status 0 in the lives row shows the close call reached the server before the room
        // finished.
        assertEquals(0, Store.table("lives").get(Long.parseLong(liveId)).get("status").getAsInt());
        Intent finish = Flow.nextStarted();
        assertEquals(LiveFinishActivity.class.getName(), finish.getComponent().getClassName());
        Activity end = Robolectric.buildActivity(LiveFinishActivity.class, finish).setup().get();
        // The finish page shows the viewer count taken from the CloseLiveBean, which is 1 here.
        assertTrue(Screen.texts(end).containsAll(java.util.Arrays.asList("观看人数", "1")));
    }

    @Test
    public void aViewerJoinsLikesCommentsAndSendsAGift() {
        long viewerId = Flow.id(Flow.signIn("13800000033"));
        // 100 coins, and the first gift costs 1, so a balance of 99 remains after one gift.
        LiveFixtures.coins(viewerId, 100);
        Activity room = viewer();
        assertTrue(Screen.texts(room).contains("房间号 " + liveId));

        Flow.click(room.findViewById(R.id.live_pull_iv_like));
        ((EditText) room.findViewById(R.id.live_pull_et_msg)).setText("好漂亮的鱼");
        Flow.click(room.findViewById(R.id.live_pull_bt_send));
        // One like and one comment must give exactly one danmu row and a pointPraise of 1, so
        // duplicate reports fail the test.
        Flow.until("the liveActions row", () -> Store.table("liveActions").count(r -> r.get("kind").getAsString().equals("danmu")) == 1);
        Flow.until("the lives row", () -> Store.table("lives").get(Long.parseLong(liveId)).get("pointPraise").getAsInt() == 1);
        assertTrue(Screen.texts(room).contains("鱼友0033：好漂亮的鱼"));

        openGifts(room);
        Flow.click(LiveFixtures.dialogView(R.id.dialog_bottom_gift_tv_send));
        Flow.until("鱼友0033 送出 鱼食 x1", () -> Screen.texts(room).contains("鱼友0033 送出 鱼食 x1"));
        assertEquals(99, Store.table("yubi").all().get(0).get("balance").getAsLong());
    }

    @Test
    public void aViewerAddsTheLiveGoodsToTheCart() {
        long viewerId = Flow.id(Flow.signIn("13800000036"));
        Activity room = viewer();
        Flow.click(room.findViewById(R.id.live_pull_iv_shop));
        Flow.until("the live's goods", () -> LiveFixtures.dialogTexts().contains("红绿灯鱼"));
        Flow.layout((RecyclerView) LiveFixtures.dialogView(R.id.shop_item_rv_spec));
        Flow.click(LiveFixtures.buttonOfLatestDialog("标准装"));
        Flow.click(LiveFixtures.dialogView(R.id.shop_item_iv_cart));
        Flow.toasts("添加成功");
        assertEquals(1, Store.table("carts").count(Store.eq("userId", viewerId)));
    }

    @Test
    public void aMutedViewerCannotComment() {
        long viewerId = Flow.id(Flow.signIn("13800000034"));
        JsonObject gag = new JsonObject();
        gag.addProperty("anchorId", anchor);
        gag.addProperty("userId", viewerId);
        gag.addProperty("time", String.valueOf(System.currentTimeMillis()));
        // A gags row for this anchor and viewer, timed now, is enough for the send to be refused.
        Store.table("gags").add(gag);
        Activity room = viewer();
        ((EditText) room.findViewById(R.id.live_pull_et_msg)).setText("刷屏");
        Flow.click(room.findViewById(R.id.live_pull_bt_send));
        Flow.toasts("您已被主播禁言");
        // The refused comment must leave no liveActions row behind.
        assertEquals(0, Store.table("liveActions").count(r -> true));
    }

    @Test
    public void aPlainTextInTheRoomGroupIsLeftOut() {
        String me = String.valueOf(Flow.id(Flow.signIn("13800000037")));
        Activity room = viewer();
        // another member of the room's IM group writes from a client of their own, without the room's JSON
        String group = opened.get("groupId").getAsString();
        Im.login("5001");
        // Another IM user joins the room's group directly; a failed join fails the test.
        TIMGroupManager.getInstance().applyJoinGroup(group, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMTextElem text = new TIMTextElem();
        text.setText("大家好");
        Im.send("5001", TIMConversationType.Group, group, text, me);

        // A text without the room's JSON must neither close the room, nor show up, nor change its
        // state.
        assertFalse(room.isFinishing());
        assertFalse(Screen.texts(room).contains("大家好"));
        assertTrue(Screen.texts(room).contains("直播中"));
    }

    @Test
    public void aGiftBeyondTheCoinsIsRefused() {
        // No coins are granted, so a gift costing 1 exceeds the balance.
        Flow.signIn("13800000035");
        Activity room = viewer();
        openGifts(room);
        Flow.click(LiveFixtures.dialogView(R.id.dialog_bottom_gift_tv_send));
        Flow.toasts("鱼币不足，请充值");
        // The refused gift records nothing in liveActions.
        assertEquals(0, Store.table("liveActions").count(r -> true));
    }

    @Test
    public void aPushThatBeginsReportsSuccessOnce() {
        // The shared live room is used directly, with no activity, to count push callbacks.
        YSLiveRoom live = YSLiveRoomImpl.sharedInstance(RuntimeEnvironment.getApplication());
        live.startLocalPreview(true, new TXCloudVideoView(RuntimeEnvironment.getApplication()));
        int[] successes = {0};
        live.startPushStream(opened.get("pushUrl").getAsString(), 1, new YSLiveRoomImpl.StandardCallback() {
            @Override
            public void onSuccess() {
                successes[0]++;
            }

            @Override
            public void onError(int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        // Idling the main looper delivers the pending callbacks, after which onSuccess must have
        // run exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, successes[0]);
    }
}
