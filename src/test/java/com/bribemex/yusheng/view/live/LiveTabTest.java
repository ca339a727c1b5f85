/*
 * Drives the main screen's live tab with Robolectric against accounts and a live set up on the
 * server first, then reads what the tab shows and which activity a tap starts. Both tests open the
 * tab through liveTab, which waits for the rank list before any check. In the viewer test the
 * anchor signs in first to be approved, open a live and join it, and the viewer signs in last,
 * just before the tab is built.
 */
package com.bribemex.yusheng.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.live.apply.LiveApplyAuthResultActivity;
import com.bribemex.yusheng.view.live.apply.LiveApplySelectCharacterActivity;
import com.bribemex.yusheng.view.live.manager.LiveManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The live tab of the main screen: ranks, the four lists, and applying or managing by the user's state. */
@RunWith(AppTestRunner.class)
public class LiveTabTest {

    private static MainActivity liveTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_live).performClick();
        // Clicking the tab only starts attaching its page. The rank list's view exists once that
        // is done, so waiting for it keeps later lookups from returning null.
        Flow.until("the live tab", () -> main.findViewById(R.id.live_fg_rv_rank) != null);
        return main;
    }

    @Test
    public void aViewerSeesTheRanksAndTabsAndIsOfferedToApply() {
        JsonObject anchor = Flow.signIn("13900000171");
        LiveFixtures.approve(Flow.id(anchor), 0);
        String liveId = LiveFixtures.openLive("水草直播").get("liveId").getAsString();
        Flow.call("/live/v1/userLive/join", "{\"liveId\":" + liveId + "}", Flow.token(anchor));
        Flow.signIn("13900000172");

        MainActivity main = liveTab();
        // Each poll lays the rank list out again, because its rows become child views only after a
        // layout pass, and the label is read from those rows.
        Flow.until("the rank strip", () -> {
            Flow.layout((RecyclerView) main.findViewById(R.id.live_fg_rv_rank));
            return Screen.texts(main).contains("人气榜");
        });
        // The expected nickname carries 0171, as the anchor's phone does, which ties the rank row
        // to the live opened above.
        assertTrue(Screen.texts(main).contains("鱼友0171"));
        assertTrue(Screen.texts(main).containsAll(java.util.Arrays.asList("热门", "预告", "回放", "PK")));

        Flow.shows(main, "申请直播");
        Flow.tap(main, "申请直播");
        assertEquals(LiveApplySelectCharacterActivity.class, Flow.next().getClass());
    }

    @Test
    public void anApprovedAnchorSeesTheResultOnceThenTheManager() {
        JsonObject anchor = Flow.signIn("13900000173");
        LiveFixtures.approve(Flow.id(anchor), 0);
        MainActivity main = liveTab();
        Flow.shows(main, "直播管理");
        Flow.tap(main, "直播管理");
        // The first tap shows the approval result and the second tap, on the same screen, goes to
        // the manager, so the result is shown only once.
        assertEquals(LiveApplyAuthResultActivity.class, Flow.next().getClass());
        Flow.tap(main, "直播管理");
        assertEquals(LiveManagerActivity.class, Flow.next().getClass());
    }
}
