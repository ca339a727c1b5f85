/*
 * Drives the viewer-facing notice and replay lists end to end against the Store's tables. setUp
 * has one anchor post a notice and then open and close a live, so the lists hold one notice and
 * one replay. Each test then signs in a different viewer, opens the lists by their route and waits
 * for both titles before acting. The tests check three things: subscribing (a noticeUsers row, and
 * the button text changing from +订阅 to 已订阅), opening a notice's page from the first list row, and
 * the redirect to login when the saved token no longer carries a session.
 */
package com.bribemex.yusheng.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.live.recommend.activity.LiveNoticeActivity;
import com.bribemex.yusheng.view.live.recommend.activity.LiveRecommendActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.Store;

/** The notice and replay lists (LiveRecommendActivity, one LiveRecommendFragment a tab) and a notice's page. */
@RunWith(AppTestRunner.class)
public class LiveListsTest {

    /**
     * Id of the single notices row that setUp creates; aViewerSubscribesToANotice matches
     * noticeUsers rows against it.
     */
    private long noticeId;

    @Before
    public void setUp() {
        TIMManager.resetForTests();
        long anchor = Flow.id(Flow.signIn("13800000011"));
        LiveFixtures.approve(anchor, 0);
        Flow.post("/live/v1/roomOperation/reservationLive", "{\"liveTitle\":\"周末喂食秀\",\"content\":\"看鱼吃饭\","
                + "\"noticeTime\":\"2030-05-01 20:00:00\"}", SPUtil.getToken());
        // Takes the first notices row, which is the notice just posted only while no other notice
        // exists at this point.
        noticeId = Store.table("notices").all().get(0).get("id").getAsLong();
        LiveFixtures.openLive("昨天的直播");
        // Closing the live turns it into the replay whose title openLists waits for. The anchor's
        // token is still the saved one here because no other user has signed in yet.
        Flow.post("/live/v1/roomOperation/closeLive", "", SPUtil.getToken());
    }

    private Activity openLists() {
        ARouter.getInstance().build("/activity/live/recommend/recommend").navigation();
        Intent intent = Flow.nextStarted();
        assertEquals(LiveRecommendActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LiveRecommendActivity.class, intent).setup().get();
        // The condition needs both the notice title and the replay title on screen, so both tabs
        // must have loaded before any test clicks.
        Flow.until("周末喂食秀", () -> Screen.texts(activity).contains("周末喂食秀") && Screen.texts(activity).contains("昨天的直播"));
        return activity;
    }

    @After
    public void settle() {
        LiveFixtures.settle();
    }

    @Test
    public void aViewerSubscribesToANotice() {
        long viewer = Flow.id(Flow.signIn("13800000012"));
        Activity activity = openLists();
        assertTrue(Screen.texts(activity).contains("+订阅"));

        Flow.click(activity.findViewById(R.id.layout_live_attention_bt_attention));
        // Exactly one row for this viewer and this notice is expected, so a subscribe request
        // stored twice would fail the count.
        Flow.until("the noticeUsers row", () -> Store.table("noticeUsers").count(r -> r.get("userId").getAsLong() == viewer
                && r.get("noticeId").getAsLong() == noticeId) == 1);
        assertTrue(Screen.texts(activity).contains("已订阅"));
    }

    @Test
    public void aNoticeOpensItsPage() {
        Flow.signIn("13800000013");
        Activity activity = openLists();
        RecyclerView list = firstList(activity.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = Flow.nextStarted();
        assertEquals(LiveNoticeActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(LiveNoticeActivity.class, intent).setup().get();
        Flow.until("看鱼吃饭", () -> Screen.texts(page).contains("看鱼吃饭"));
        assertTrue(Screen.texts(page).contains("周末喂食秀"));
    }

    @Test
    public void subscribingWithoutASessionAsksToLogIn() {
        Flow.signIn("13800000014");
        // The saved token is overwritten after signing in, so the subscribe click is expected to
        // route to LoginActivity instead of posting.
        SPUtil.putString("token", "");
        Activity activity = openLists();
        Flow.click(activity.findViewById(R.id.layout_live_attention_bt_attention));
        assertEquals("com.bribemex.yusheng.view.login.activity.LoginActivity", Flow.nextStarted().getComponent().getClassName());
        // Checked straight after the click with no wait: no noticeUsers row of any user may exist.
        assertEquals(0, Store.table("noticeUsers").count(r -> true));
    }

    /**
     * Searches depth-first from the given view, checking a parent before its children, and returns
     * the first RecyclerView whose adapter has at least one item. A list with no adapter or no
     * items is passed over, but its own children are still searched. Returns null when nothing
     * qualifies.
     */
    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
