/*
 * Covers gift sending on a running PK's detail screen. runningPk builds a PK from two registered
 * users, gives a signed-in viewer the requested coins, opens the detail as the PK type and sends a
 * gift from the bottom sheet. The tests then read Store to see whether a gift row and the coin
 * balance changed. The red and pk fields are written by runningPk, so they only hold values after
 * it has run.
 */
package com.bribemex.yusheng.view.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class PkDetailTest {

    /**
     * Starter of the PK; the gift is expected to reach this user as toUserId.
     */
    private JsonObject red;
    /**
     * Id of the seeded PK in postPks, looked up after the first side is created.
     */
    private long pk;

    /** A running PK, opened by a signed-in viewer with these coins as a PK row opens it. */
    private TieziDetailActivity runningPk(String viewerPhone, long coins) {
        red = Flow.register("13800000051");
        Community.pkSide(red, "红绿灯对决", 0, 0);
        pk = Store.table("postPks").first(Store.eq("userId", Flow.id(red))).get("id").getAsLong();
        // The second side passes an empty title together with the pk id found above, so its name
        // 鱼友0052 later appears on the same detail screen.
        Community.pkSide(Flow.register("13800000052"), "", pk, 0);
        // The viewer's id from signIn receives the coin balance, 100 or 0 in the tests below.
        LiveFixtures.coins(Flow.id(Flow.signIn(viewerPhone)), coins);
        // The pk extra is put as an int, so the long Store id is narrowed here.
        TieziDetailActivity screen = Flow.open(new Intent(RuntimeEnvironment.getApplication(), TieziDetailActivity.class)
                .putExtra("type", TieziDetailActivity.TYPE_PK).putExtra("pkId", (int) pk));
        Flow.shows(screen, "鱼友0052");
        // Opens the gift sheet from tiezi_fuli1. The next step waits for the sheet's 发送 text so
        // the send view exists before it is clicked.
        Flow.click(screen.findViewById(R.id.tiezi_fuli1));
        Flow.until("the gift sheet", () -> LiveFixtures.dialogTexts().contains("发送"));
        Flow.click(LiveFixtures.dialogView(R.id.dialog_bottom_gift_tv_send));
        return screen;
    }

    @Test
    public void aViewerBacksTheLeftSideWithAGift() {
        TieziDetailActivity screen = runningPk("13800000053", 100);
        Flow.shows(screen, "鱼友0053");
        JsonObject sent = Store.table("pkGiftsSent").first(Store.eq("pkId", pk));
        assertEquals(Flow.id(red), sent.get("toUserId").getAsLong());
        // The viewer started with 100 coins and ends at 99, so this gift costs one coin.
        assertEquals(99, Store.table("yubi").first(Store.eq("userId", sent.get("fromUserId").getAsLong())).get("balance").getAsLong());
    }

    @Test
    public void aGiftBeyondTheCoinsIsRefused() {
        runningPk("13800000054", 0);
        // With 0 coins the send is answered by the balance toast, and no pkGiftsSent row exists
        // for the PK.
        Flow.toasts("礼物送出失败，请确认余额是否充足");
        assertEquals(0, Store.table("pkGiftsSent").count(Store.eq("pkId", pk)));
    }
}
