/*
 * Tests the breeding plan screens reached from the home tab's shortcut, using plans saved through
 * the babyPlan save API before MainActivity is built. One test deletes a plan from the list, and
 * two go through the edit helper, which saves a plan and opens its edit screen. Each test checks
 * both the screen and the babyPlans Store table.
 */
package com.bribemex.yusheng.view.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.baby.activity.BabyPlanActivity;
import com.bribemex.yusheng.view.market.store.AddProductTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.Store;

/** Breeding plans from the home tab's shortcut: the user's plans, and one deleted. */
@RunWith(AppTestRunner.class)
public class BabyPlanTest {

    @Test
    public void aPlanOfTheListIsDeletedAfterTheQuestion() {
        JsonObject me = Flow.signIn("13900000221");
        // Two plans are saved one after the other, 小金 first and 大红 second.
        for (String name : new String[]{"小金", "大红"}) {
            Flow.call("/mall/v1/babyPlan/save", "{\"nickName\":\"" + name + "\",\"rearingTypeId\":1}", Flow.token(me));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_fg_baobei).performClick();
        BabyPlanActivity plans = Flow.next();
        RecyclerView list = plans.findViewById(R.id.recycler_plan);
        Flow.until("the plans", () -> {
            Flow.layout(list);
            // The wait also needs 观赏鱼混养, the rearing type shown for rearingTypeId 1, so the rows
            // must be fully bound and not just named.
            return Screen.texts(list).containsAll(java.util.Arrays.asList("小金", "大红", "观赏鱼混养"));
        });

        // The first row is expected to be 大红, the plan saved last, so the list has to show the
        // newest plan first.
        list.getChildAt(0).findViewById(R.id.baby_iv_delete).performClick();
        Flow.tap(Flow.dialog(null), "确定");
        Flow.until("the plan gone", () -> {
            Flow.layout(list);
            return !Screen.texts(list).contains("大红") && Screen.texts(list).contains("小金");
        });
        // Exactly one plan must remain in the table for this user, so the delete has to reach the
        // server and not just the list.
        assertEquals(1, Store.table("babyPlans").count(Store.eq("userId", Flow.id(me))));
    }

    @Test
    public void renamingAPlanKeepsItsLoop() {
        JsonObject me = Flow.signIn("13900000222");
        android.app.Activity edit = edit(me, "");
        ((android.widget.EditText) edit.findViewById(R.id.baby_et_nickName)).setText("大金");
        edit.findViewById(R.id.babyadd_bt_save).performClick();
        JsonObject plan = Store.table("babyPlans").first(Store.eq("userId", Flow.id(me)));
        // The plan row is read before the save finishes, and the wait polls that same object's
        // nickName, so the test relies on the Store updating rows in place.
        Flow.until("saved", () -> "大金".equals(plan.get("nickName").getAsString()));
        // The loop type 1 and length 20 saved by edit() must stay unchanged after the rename.
        assertEquals(1, plan.get("loopType").getAsInt());
        assertEquals(20, plan.get("loopLength").getAsInt());
    }

    @Test
    public void picturesAddedToAnAlbumJoinThoseItHas() throws Exception {
        JsonObject me = Flow.signIn("13900000223");
        // One picture already in the album, a file URL on the test server's base URL.
        String old = standin.server.StandInServer.baseUrl() + "files/placeholder.png";
        android.app.Activity edit = edit(me, "\"" + old + "\"");
        AddProductTest.photo(edit, edit.findViewById(R.id.babyplan_ll_addpic), 7);
        // The adapter holds the old picture plus the one just added, two in all.
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.baby_rv_pics)).getAdapter().getItemCount());
        edit.findViewById(R.id.babyadd_bt_save).performClick();
        JsonObject plan = Store.table("babyPlans").first(Store.eq("userId", Flow.id(me)));
        Flow.until("saved", () -> plan.getAsJsonArray("rearingPics").size() == 2);
        // The saved album keeps the old picture first, with the new one after it.
        assertEquals(old, plan.getAsJsonArray("rearingPics").get(0).getAsString());
    }

    /** Saves the user's plan 小金 with a top loop and these album pictures, and opens it to edit from the home tab. */
    private android.app.Activity edit(JsonObject me, String pictures) {
        // pictures is spliced raw into the rearingPics JSON array, so callers pass quoted URLs, or
        // an empty string for no pictures.
        Flow.call("/mall/v1/babyPlan/save", "{\"nickName\":\"小金\",\"rearingTypeId\":1,\"tankLength\":60,\"tankWidth\":30,"
                + "\"tankHigh\":40,\"loopType\":1,\"loopLength\":20,\"loopWidth\":25,\"loopHigh\":15,\"fishs\":[],\"rearingPics\":[" + pictures + "]}", Flow.token(me));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_fg_baobei).performClick();
        BabyPlanActivity plans = Flow.next();
        RecyclerView list = plans.findViewById(R.id.recycler_plan);
        Flow.until("the plan", () -> {
            Flow.layout(list);
            return Screen.texts(list).contains("小金");
        });
        list.getChildAt(0).findViewById(R.id.baby_edit).performClick();
        android.app.Activity edit = Flow.next();
        // 上滤 on screen shows the edit page has loaded the plan's loop setting.
        Flow.shows(edit, "上滤");
        return edit;
    }
}
