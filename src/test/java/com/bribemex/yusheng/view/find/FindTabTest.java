/*
 * Robolectric tests of MainActivity's find tab: the chosen feed's posts and PK strip, a single
 * navigation per strip tap, and joining then opening a tribe. Data is created through Flow and
 * Community before MainActivity is built, then checked on screen and in Store tables.
 */
package com.bribemex.yusheng.view.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.view.find.choice.activity.PKActivity;
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity;
import com.bribemex.yusheng.view.find.tribe.activity.TribeHelpActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class FindTabTest {

    /**
     * Sets the first-run flag to false before MainActivity is built, taps the find tab and waits
     * for 精选, so each test starts on the chosen feed.
     */
    private static MainActivity findTab() {
        SPUtil.setisFrist(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_find).performClick();
        Flow.shows(main, "精选");
        return main;
    }

    @Test
    public void theFeedShowsPostsAndThePkStripAndOpensThem() {
        JsonObject author = Flow.register("13800000071");
        Community.blog(author, "孔雀鱼繁殖笔记", "产仔一百条", 31);
        Community.pkSide(author, "斗鱼之王", 0, 0);
        Flow.signIn("13800000072");
        MainActivity main = findTab();
        Flow.shows(main, "孔雀鱼繁殖笔记");
        Flow.tap(main, "话题视频");
        Flow.shows(Flow.<TieziDetailActivity>next(), "产仔一百条");

        main.findViewById(R.id.choice_fg_iv_topic_3).performClick();
        Flow.shows(Flow.<PKActivity>next(), "斗鱼之王");
    }

    @Test
    public void aTapOnThePkStripOpensThePkHubOnce() {
        Community.pkSide(Flow.register("13800000074"), "虎鱼擂台", 0, 0);
        Flow.signIn("13800000075");
        MainActivity main = findTab();
        RecyclerView strip = main.findViewById(R.id.pk_list_ten);
        Flow.until("the PK strip", () -> {
            Flow.layout(strip);
            return strip.getChildCount() > 0;
        });
        Flow.tap(strip, strip.getChildAt(0));
        // Exactly one start is expected: once the PKActivity intent is taken, no further started
        // activity may remain, so two navigations from one tap fail the test.
        assertEquals(PKActivity.class.getName(), Flow.nextStarted().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theTribeTabListsTribesToJoinAndOpen() {
        JsonObject me = Flow.signIn("13800000073");
        MainActivity main = findTab();
        Flow.tap(main, "部落");
        Flow.shows(main, "海水缸");
        RecyclerView tribes = main.findViewById(R.id.tribe_rv);
        Flow.layout(tribes);
        // The row at index 2 is joined; the wait needs exactly one tribeMembers row for this user
        // and tribe 33, so a duplicate insert never satisfies it.
        Flow.tap(tribes.getChildAt(2), "＋加入");
        Flow.until("the tribeMembers row", () -> Store.table("tribeMembers").count(Store.eq("userId", Flow.id(me)).and(Store.eq("tribeId", 33L))) == 1);
        Flow.shows(main, "已加入");
        // the row rebound shows the tribe joined, with no join button
        tribes.getAdapter().notifyDataSetChanged();
        Flow.layout(tribes);
        assertEquals(android.view.View.GONE, tribes.getChildAt(2).findViewById(R.id.buluo_bt_enter).getVisibility());

        Flow.tap(tribes, tribes.getChildAt(2).findViewById(R.id.buluo_ll));
        TribeHelpActivity page = Flow.next();
        Flow.shows(page, "海水缸");
    }
}
