package com.bribemex.yusheng.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.testing.Session;
import com.bribemex.yusheng.view.live.apply.LiveApplyAuthResultActivity;
import com.bribemex.yusheng.view.live.apply.LiveApplySelectCharacterActivity;
import com.bribemex.yusheng.view.live.manager.LiveManagerActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppTestRunner.class)
public class LiveTabTest {

    @Before
    public void setUp() {
        TIMManager.resetForTests();
        YSLiveRoomImpl.destroySharedInstance();
    }

    private MainActivity openLiveTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveFixtures.click(main.findViewById(R.id.main_tab_live));
        return main;
    }

    @Test
    public void liveTabListsTheRunningLivesTheRanksAndOffersToApply() {
        long anchor = Session.login("13800000001");
        LiveFixtures.approve(anchor, 0);
        String liveId = LiveFixtures.openLive("看我的锦鲤").get("liveId").getAsString();
        Session.login("13800000002");
        Session.post("/live/v1/userLive/join", "{\"liveId\":\"" + liveId + "\"}", SPUtil.getToken());

        MainActivity main = openLiveTab();
        Session.waitFor(() -> Screen.texts(main).contains("看我的锦鲤"));
        List<String> texts = Screen.texts(main);
        assertTrue(texts.containsAll(java.util.Arrays.asList("热门", "预告", "回放", "PK", "申请直播", "人气榜", "鱼友0001")));

        LiveFixtures.click(main.findViewById(R.id.apply_anchor));
        assertEquals(LiveApplySelectCharacterActivity.class.getName(), LiveFixtures.nextStarted().getComponent().getClassName());
    }

    @Test
    public void anApprovedAnchorSeesTheResultOnceThenTheManager() {
        long anchor = Session.login("13800000003");
        LiveFixtures.approve(anchor, 0);
        MainActivity main = openLiveTab();
        Session.waitFor(() -> Screen.texts(main).contains("直播管理"));

        LiveFixtures.click(main.findViewById(R.id.apply_anchor));
        Intent first = LiveFixtures.nextStarted();
        assertEquals(LiveApplyAuthResultActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(0, first.getIntExtra("state", -1));
        LiveFixtures.click(main.findViewById(R.id.apply_anchor));
        assertEquals(LiveManagerActivity.class.getName(), LiveFixtures.nextStarted().getComponent().getClassName());
    }
}
