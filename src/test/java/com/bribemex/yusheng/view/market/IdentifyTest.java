/*
 * Drives the appraisal pages through their ARouter routes rather than their classes. The 问鉴
 * fragment is routed and placed into a bare FragmentActivity, while the mine and history
 * activities are routed and then fetched with Flow.next(). Each list is laid out by hand and one
 * row is clicked to reach its detail screen.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.arouter.A;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Appraisal: ask for one (the 问鉴 page by its route), my appraisals and the history, each to its detail. */
@RunWith(AppTestRunner.class)
public class IdentifyTest {

    @Test
    public void asksForAnAppraisalAndOpensMineAndTheHistory() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A fragment route's navigation() hands back the Fragment instance rather than starting
        // anything, so the test has to host it itself.
        Fragment ask = (Fragment) ARouter.getInstance().build(A.fragment.market_ask_identify).navigation();
        // commitNow adds the fragment synchronously, so its views exist before the tap on 发送鉴定.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ask).commitNow();
        Flow.tap(host, "发送鉴定");
        assertTrue(Screen.texts(Flow.next()).contains("发鉴定"));

        ARouter.getInstance().build(A.activity.market_my_identify).navigation();
        RecyclerView mine = Flow.<FragmentActivity>next().findViewById(R.id.recycler);
        Flow.layout(mine);
        // The my-appraisals list is expected to lay out four rows; the first row's click must
        // reach a screen with 详情.
        assertEquals(4, mine.getChildCount());
        mine.getChildAt(0).performClick();
        assertTrue(Screen.texts(Flow.next()).contains("详情"));

        ARouter.getInstance().build(A.activity.market_record_identify).navigation();
        RecyclerView history = Flow.<FragmentActivity>next().findViewById(R.id.recycler);
        Flow.layout(history);
        // The history list's second row (index 1) is the one that leads to 鉴定详情.
        history.getChildAt(1).performClick();
        assertTrue(Screen.texts(Flow.next()).contains("鉴定详情"));
    }
}
