/*
 * Checks the anchor's dashboard against data the test creates itself: a notice and a closed live
 * for a freshly approved anchor. It opens LiveManagerActivity through ARouterUtils and waits for
 * the header name and the notice title. It then follows the notice row to its push settings,
 * switches the pager to the replay tab, and finally taps the go-live button.
 */
package com.bribemex.yusheng.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.view.live.manager.LiveManagerActivity;
import com.bribemex.yusheng.view.live.setting.LivePushSettingActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.Store;

/** The anchor's dashboard: the header, the notice and replay tabs, and going live from it. */
@RunWith(AppTestRunner.class)
public class LiveManagerTest {

    @After
    public void settle() {
        LiveFixtures.settle();
    }

    @Test
    public void theManagerShowsTheAnchorsNoticesAndReplays() {
        TIMManager.resetForTests();
        long anchor = Flow.id(Flow.signIn("13800000041"));
        // The second argument given here is expected back as the anchorType extra when the go-live
        // button starts LivePushSettingActivity.
        LiveFixtures.approve(anchor, 1);
        Flow.post("/live/v1/roomOperation/reservationLive", "{\"liveTitle\":\"新鱼到店\",\"content\":\"七彩神仙\","
                + "\"noticeTime\":\"2030-06-01 19:30:00\"}", SPUtil.getToken());
        LiveFixtures.openLive("开箱直播");
        Flow.post("/live/v1/roomOperation/closeLive", "", SPUtil.getToken());

        ARouterUtils.startLiveManagerActivity();
        Intent intent = Flow.nextStarted();
        assertEquals(LiveManagerActivity.class.getName(), intent.getComponent().getClassName());
        Activity manager = Robolectric.buildActivity(LiveManagerActivity.class, intent).setup().get();
        Flow.until("鱼友0041", () -> Screen.texts(manager).contains("鱼友0041") && Screen.texts(manager).contains("新鱼到店"));
        // No follower rows are made for this anchor in the test, so the header's fan count is
        // expected to read zero.
        assertTrue(Screen.texts(manager).contains("0 粉丝"));
        Flow.tap(manager, "新鱼到店"); // the notice row opens its push settings
        // The settings screen must receive the id of this anchor's notices row, passed as a string
        // extra.
        assertEquals(Store.table("notices").first(Store.eq("userId", anchor)).get("id").getAsString(),
                Flow.nextStarted().getStringExtra("noticeId"));
        ((ViewPager) manager.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager holds the replays, where the closed live's title is awaited.
        Flow.until("开箱直播", () -> Screen.texts(manager).contains("开箱直播"));

        Flow.click(manager.findViewById(R.id.bt_sure));
        Intent setting = Flow.nextStarted();
        assertEquals(LivePushSettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(1, setting.getIntExtra("anchorType", -1));
    }
}
