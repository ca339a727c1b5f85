/*
 * Tests ApplyChiefActivity for tribe 32, opened by route as the tribe page opens it. Its
 * requirement rows read "已验证" or "未满足" from the user's server data. Submitting either stores a
 * "chiefApplications" row and closes the screen, or shows a dialog with the missing requirement
 * and stores nothing. The first test builds the needed history through Community and the blog
 * agree API before the screen opens.
 */
package com.bribemex.yusheng.view.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.find.tribe.activity.ApplyChiefActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class ApplyChiefActivityTest {

    /**
     * 32 is the tribe that FatieActivityTest picks as "水草造景".
     */
    private static final long TRIBE = 32;

    /** Opens the screen as the tribe page does: by its route, with the tribe's id. */
    private static ApplyChiefActivity open() {
        ARouter.getInstance().build("/activity/find/tribe/apply/chief").withLong("tribeId", TRIBE).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ApplyChiefActivity screen = Robolectric.buildActivity(ApplyChiefActivity.class, started).setup().get();
        // Requirements load from the server, so the test waits until some row has turned "已验证".
        Flow.until("已验证", () -> !Screen.texts(screen).isEmpty() && Screen.texts(screen).contains("已验证"));
        return screen;
    }

    @Test
    public void aKeenPosterOfTheTribeAppliesAndTheServerKeepsTheApplication() {
        JsonObject me = Flow.signIn("13800000011");
        // Four posts in the tribe, three here and one below, plus ten agrees on one of them. With
        // these, both the post count and grade rows read "已验证".
        for (int i = 0; i < 3; i++) Community.blog(me, "造景" + i, "记录", TRIBE);
        long liked = Community.blog(me, "最美草缸", "记录", TRIBE);
        for (int i = 0; i < 10; i++) {
            // Ten distinct numbers, 13900000010 to 13900000019, each a new account that agrees
            // once.
            JsonObject fan = Flow.register("1390000001" + i);
            Flow.call("/find/v1/blog/agree", "{\"blogId\":" + liked + "}", Flow.token(fan));
        }
        ApplyChiefActivity screen = open();
        assertEquals("已验证", ((android.widget.TextView) screen.findViewById(R.id.apply_chief_tv_blogCount)).getText().toString());
        assertEquals("已验证", ((android.widget.TextView) screen.findViewById(R.id.apply_chief_tv_grade)).getText().toString());

        Flow.tap(screen.getWindow().getDecorView(), "提交申请");
        // Exactly one row for this user, so a double submit would fail this wait.
        Flow.until("the chiefApplications row", () -> Store.table("chiefApplications").count(Store.eq("userId", Flow.id(me))) == 1);
        Flow.until("screen closed", screen::isFinishing);
    }

    @Test
    public void aNewcomerSeesWhatIsMissingAndCannotApply() {
        Flow.signIn("13800000012");
        ApplyChiefActivity screen = open();
        List<String> texts = Screen.texts(screen);
        assertEquals("未满足", ((android.widget.TextView) screen.findViewById(R.id.apply_chief_tv_blogCount)).getText().toString());
        // The newcomer lacks posts, yet another requirement still reads "已验证".
        assertTrue(texts.toString(), texts.contains("已验证"));

        Flow.tap(screen.getWindow().getDecorView(), "提交申请");
        // The refusal is a dialog naming the short post count, and the table stays empty.
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发帖数不足"));
        assertTrue(Store.table("chiefApplications").all().isEmpty());
    }
}
