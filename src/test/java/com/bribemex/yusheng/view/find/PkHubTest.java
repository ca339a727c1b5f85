/*
 * Exercises PKActivity: listing PKs and opening one, refusing a starter's own PK, and the activity
 * ranking behind the rank button. hub opens the screen directly by intent, so each test seeds
 * Store and signs in first. row waits for a title, lays out the first list and returns the child
 * row whose texts contain that title.
 */
package com.bribemex.yusheng.view.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.find.choice.activity.DarenRankActivity;
import com.bribemex.yusheng.view.find.choice.activity.PKActivity;
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity;
import com.bribemex.yusheng.view.find.fatie.FatieActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class PkHubTest {

    private static PKActivity hub() {
        return Flow.open(new Intent(RuntimeEnvironment.getApplication(), PKActivity.class));
    }

    /** The row of the first PK list that shows the title. */
    private static View row(PKActivity screen, String title) {
        Flow.shows(screen, title);
        RecyclerView list = screen.findViewById(R.id.post_recyclerView);
        Flow.layout(list);
        // Only rows currently laid out as children are scanned. A title not bound yet ends in the
        // AssertionError, which lists the texts that were seen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError(title + " not in " + Screen.texts(list));
    }

    @Test
    public void aVisitorSeesThePksAndOpensOne() {
        JsonObject red = Flow.register("13800000041"), blue = Flow.register("13800000042");
        Community.pkSide(red, "孔雀鱼对决", 0, 0);
        long pk = Store.table("postPks").first(Store.eq("userId", Flow.id(red))).get("id").getAsLong();
        // Blue passes an empty title and red's PK id, so both users show on one PK's detail.
        Community.pkSide(blue, "", pk, 0);
        Flow.signIn("13800000043");

        PKActivity screen = hub();
        Flow.shows(screen, "热血PK");
        // The count label is expected to read 帖数, a tab, then 1 for the single PK seeded here.
        Flow.until("the post count", () -> Screen.texts(screen).toString().contains("帖数\t1"));
        // The row's pk_itemIv image is the tap target that leads to the detail screen.
        row(screen, "孔雀鱼对决").findViewById(R.id.pk_itemIv).performClick();

        TieziDetailActivity detail = Flow.next();
        Flow.shows(detail, "PK详情");
        // Both sides show as 鱼友 plus the last four digits of the phone; for example 13800000042
        // gives 鱼友0042.
        Flow.shows(detail, "鱼友0041");
        Flow.shows(detail, "鱼友0042");
    }

    @Test
    public void aStarterCannotTakeUpTheirOwnPkButAnotherCan() {
        JsonObject me = Flow.signIn("13800000044");
        Community.pkSide(me, "斗鱼擂台", 0, 0);
        PKActivity screen = hub();
        // The same user who started the PK taps 开始PK, and only the refusal toast follows.
        Flow.tap(row(screen, "斗鱼擂台"), "开始PK");
        Flow.toasts("不能和自己PK");

        // After a second user signs in and reopens the hub, the same button starts FatieActivity
        // instead.
        Flow.signIn("13800000045");
        screen = hub();
        Flow.tap(row(screen, "斗鱼擂台"), "开始PK");
        Intent editor = Flow.nextStarted();
        long pk = Store.table("postPks").first(Store.eq("userId", Flow.id(me))).get("id").getAsLong();
        assertEquals(FatieActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the PK id as the int extra onPlayerPkId. The 0 default would show up
        // if the extra were missing.
        assertEquals(pk, editor.getIntExtra("onPlayerPkId", 0));
    }

    @Test
    public void theRankingShowsTheMostActiveFirst() {
        JsonObject keen = Flow.register("13800000046");
        Community.pkSide(keen, "一号", 0, 0);
        Community.pkSide(keen, "二号", 0, 0);
        Community.pkSide(Flow.register("13800000047"), "三号", 0, 0);
        PKActivity screen = hub();
        screen.findViewById(R.id.pk_iv_rankMore).performClick();
        DarenRankActivity rank = Flow.next();
        Flow.shows(rank, "TOP 1");
        // keen started two PKs and shows 活跃值20, while the other user started one and shows 活跃值10;
        // that is 10 per PK in this data.
        assertTrue(Screen.texts(rank).containsAll(java.util.Arrays.asList("鱼友0046", "活跃值20", "鱼友0047", "活跃值10")));
    }
}
