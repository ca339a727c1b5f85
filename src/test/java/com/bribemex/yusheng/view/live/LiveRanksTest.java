/*
 * Checks three rank views against gifts sent in setUp. There, one fan given 1000 coins sends two
 * gifts worth 30 and 520 coins to a single live, 550 in all. The rich list and the live's board
 * must both show that fan with 550. The anchor's gift rank, reached through the manager, must
 * order the two gifts by value. A last test only opens the gift exchange screen by its route.
 */
package com.bribemex.yusheng.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.view.live.gift.exchange.GiftExchangeActivity;
import com.bribemex.yusheng.view.live.gift.rank.GiftRankActivity;
import com.bribemex.yusheng.view.live.rank.LiveBoardActivity;
import com.bribemex.yusheng.view.live.rank.RankActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The rank lists, a live's board and the anchor's gift rank, all computed from the gifts sent. */
@RunWith(AppTestRunner.class)
public class LiveRanksTest {

    /**
     * Id of the live that setUp opens, used as the gifts' roomNumber and as the board's liveId.
     */
    private String liveId;

    @Before
    public void setUp() {
        TIMManager.resetForTests();
        LiveFixtures.approve(Flow.id(Flow.signIn("13800000071")), 0);
        liveId = LiveFixtures.openLive("斗鱼之夜").get("liveId").getAsString();
        // The fan is signed in last, so both gift posts below carry the fan's token.
        long fan = Flow.id(Flow.signIn("13800000072"));
        LiveFixtures.coins(fan, 1000);
        // 水草 x3 (30 coins) and 锦鲤 x1 (520 coins), as the gift panel sends them
        Flow.post("/live/v1/gift/sendGift", "{\"giftID\":\"22\",\"giftCount\":\"3\",\"roomNumber\":\"" + liveId + "\"}", SPUtil.getToken());
        Flow.post("/live/v1/gift/sendGift", "{\"giftID\":\"24\",\"giftCount\":\"1\",\"roomNumber\":\"" + liveId + "\"}", SPUtil.getToken());
    }

    @After
    public void settle() {
        LiveFixtures.settle();
    }

    @Test
    public void theRichListPutsTheBiggestGiverFirst() {
        ARouterUtils.startLiveRankActivity(10);
        Activity rank = Robolectric.buildActivity(RankActivity.class, Flow.nextStarted()).setup().get();
        Flow.until("TOP 1", () -> Screen.texts(rank).contains("TOP 1"));
        // 550 is 30 + 520, the sum of both gifts from this one fan.
        assertTrue(Screen.texts(rank).containsAll(java.util.Arrays.asList("土豪榜单", "鱼友0072", "土豪值 550")));
    }

    @Test
    public void aLivesBoardListsItsGivers() {
        // The board route takes the live id as a long, so the string kept from openLive is parsed.
        ARouter.getInstance().build("/activity/live/board").withLong("liveId", Long.parseLong(liveId)).navigation();
        Activity board = Robolectric.buildActivity(LiveBoardActivity.class, Flow.nextStarted()).setup().get();
        Flow.until("鱼友0072", () -> Screen.texts(board).contains("鱼友0072"));
        assertTrue(Screen.texts(board).contains("550鱼币"));
    }

    @Test
    public void theGiftRankRanksTheGiftsReceivedToday() {
        // The gift rank belongs to the anchor, so the anchor signs back in before the manager
        // opens.
        Flow.signIn("13800000071");
        ARouterUtils.startLiveManagerActivity();
        Flow.tap(Flow.next(), "礼物排行");
        GiftRankActivity rank = Flow.next();
        Flow.until("锦鲤 x1", () -> Screen.texts(rank).contains("锦鲤 x1"));
        java.util.List<String> texts = Screen.texts(rank);
        // 锦鲤 (520) must come before 水草 (30). If 水草 x3 were missing, indexOf would return -1 and
        // this check would fail.
        assertTrue(texts.indexOf("锦鲤 x1") < texts.indexOf("水草 x3"));
        assertTrue(texts.contains("520鱼币") && texts.contains("30鱼币"));
    }

    @Test
    public void giftExchangeOpensByItsRoute() {
        ARouter.getInstance().build("/activity/live/gift/exchange").navigation();
        Activity exchange = Robolectric.buildActivity(GiftExchangeActivity.class, Flow.nextStarted()).setup().get();
        assertEquals(true, Screen.texts(exchange).contains("礼物兑换"));
    }
}
