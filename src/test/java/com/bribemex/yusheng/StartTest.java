/*
 * Checks both start-up paths from the splash. On a first start, the splash leads to the five-page
 * guide and then to MainActivity. With the first-start flag cleared, the splash goes straight to
 * MainActivity, where each tab shows exactly one page. leaveSplash is the shared entry: it sets up
 * the splash, runs the looper past its wait, and returns the first activity intent it started.
 */
package com.bribemex.yusheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.view.WelComeActivity;
import com.bribemex.yusheng.view.base.YindaoyeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.bribemex.yusheng.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class StartTest {

    private Intent leaveSplash() {
        Robolectric.buildActivity(WelComeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() {
        Intent guide = leaveSplash();
        assertEquals(YindaoyeActivity.class.getName(), guide.getComponent().getClassName());
        YindaoyeActivity activity = Robolectric.buildActivity(YindaoyeActivity.class, guide).setup().get();
        // Runs pending fragment transactions so the pager's pages exist before they are checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.yindao_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        // Page 4 is the last of the five, where the start button is used.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.yindao_bt_start).performClick();
        // Finishing the guide clears the first-start flag that later starts read.
        assertTrue(!SPUtil.getisFrist());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** The tabs whose fragments are in the build: each shows its page when tapped. */
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_live, R.id.main_tab_market, R.id.main_tab_me};

    @Test
    public void laterStartOpensTheMainScreenWithItsTabs() {
        // Set before leaveSplash, so the splash takes the later-start path.
        SPUtil.setisFrist(false);
        Intent main = leaveSplash();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_fl_content).getVisibility());
        for (int tab : TABS) {
            assertEquals(View.VISIBLE, activity.findViewById(tab).getVisibility());
            activity.findViewById(tab).performClick();
            // Idles so the tab's fragment transaction runs before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.findViewById(tab).isSelected());
            // Counts fragments that are visible and sit directly in the content frame. After each
            // tap exactly one must, so the previous tab's page has been hidden or removed.
            int shown = 0;
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page.isVisible() && page.getView().getParent() == activity.findViewById(R.id.main_fl_content)) shown++;
            }
            assertEquals(1, shown);
        }
    }
}
