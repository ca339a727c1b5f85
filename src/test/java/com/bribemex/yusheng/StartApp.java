/*
 * Walks the chain of start-up screens. Each started activity intent is built and set up, the main
 * looper is run forward, and the screen's texts are printed through Screen.texts. It asserts
 * nothing and ends when a screen starts no further activity.
 */
package com.bribemex.yusheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The program's start under Robolectric: launches the launcher screen with the real App, waits
 * past the splash, goes through the guide of a first start, and prints each screen it reaches.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        Activity screen = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        print(screen);
        // Runs main-looper work scheduled within the next 1.6 s, so whatever the splash posted for
        // that span has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // getNextStartedActivity removes the oldest recorded start, so each screen is visited
        // once, in the order it was started.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            print(screen);
            // Only the guide screen has this pager; every other screen skips the paging and the
            // click.
            ViewPager guide = screen.findViewById(R.id.yindao_viewpager);
            if (guide != null) {
                // Jumps to the last page, where the start button is clicked; the screen it starts
                // is picked up on the next turn of the loop.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                print(screen);
                screen.findViewById(R.id.yindao_bt_start).performClick();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Robolectric needs the activity class to build it; the intent names it only as a
            // component class name.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", Screen.texts(screen)));
    }
}
