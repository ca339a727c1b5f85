/*
 * Opens a user's page by route and checks following and unfollowing against the server's follows
 * table. It also covers a fan's follow showing up in the fans list, following back from there, and
 * the follows list that results. A last test deletes the viewed user so that the follow fails, and
 * checks the server's refusal shown in a dialog.
 */
package com.bribemex.yusheng.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.mycollection.activity.MyFansActivity;
import com.bribemex.yusheng.view.mycollection.activity.MyFollowActivity;

import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

/** A user's page: follow and unfollow, and the fans and follows lists it opens. */
@RunWith(AppTestRunner.class)
public class PersonalPageTest {

    /**
     * Opens the page by route with the userID extra and waits for the given text, so callers
     * always get a loaded page.
     */
    private static PersonalInformationActivity page(long userId, String name) {
        ARouter.getInstance().build("/activity/Personal/Information").withLong("userID", userId).navigation();
        PersonalInformationActivity page = Flow.next();
        Flow.shows(page, name);
        return page;
    }

    /**
     * Counts follow rows from one user to another; here that is 0 or 1.
     */
    private static long follows(long from, long to) {
        return Store.table("follows").count(Store.eq("userId", from).and(Store.eq("toUserId", to)));
    }

    @Test
    public void anotherUserIsFollowedAndUnfollowed() {
        JsonObject other = Flow.register("13800000101");
        JsonObject me = Flow.signIn("13800000102");
        PersonalInformationActivity page = page(Flow.id(other), "鱼友0101");
        // This title is shown for another user's page, not one's own.
        assertTrue(Screen.texts(page).contains("他人信息"));
        Flow.tap(page, "＋ 关注");
        Flow.shows(page, "已关注");
        assertEquals(1, follows(Flow.id(me), Flow.id(other)));
        Flow.tap(page, "已关注");
        TextView button = page.findViewById(R.id.personal_bt_add_follow);
        // Unfollowing sets the button back to the text without the plus sign. Polling the button
        // itself avoids matching the same text elsewhere on the page.
        Flow.until("关注", () -> "关注".contentEquals(button.getText()));
        assertEquals(0, follows(Flow.id(me), Flow.id(other)));
    }

    @Test
    public void aFanIsFollowedBackFromTheFansListAndShowsInTheFollows() {
        JsonObject fan = Flow.register("13800000103");
        JsonObject me = Flow.signIn("13800000104");
        // The fan follows me through the server with the fan's token, which gives me one fan.
        Flow.call("/sys/v1/fans/addFans", "{\"toUserId\":" + Flow.id(me) + "}", Flow.token(fan));
        PersonalInformationActivity page = page(Flow.id(me), "个人信息");
        // The fans count now reads 1.
        Flow.shows(page, "1");
        page.findViewById(R.id.ll_fans).performClick();
        MyFansActivity fans = Flow.next();
        Flow.shows(fans, "鱼友0103");
        Flow.tap(fans, "＋关注");
        Flow.toasts("关注成功");
        assertEquals(1, follows(Flow.id(me), Flow.id(fan)));

        page.findViewById(R.id.ll_follow).performClick();
        MyFollowActivity following = Flow.next();
        Flow.shows(following, "鱼友0103");
        // After following back, the row in my follows list shows as followed.
        assertTrue(Screen.texts(following).contains("已关注"));
    }

    @Test
    public void aFollowTheServerRefusesIsShown() {
        JsonObject other = Flow.register("13800000105");
        Flow.signIn("13800000106");
        PersonalInformationActivity page = page(Flow.id(other), "鱼友0105");
        // The user is removed after the page has loaded, so the follow request reaches a server
        // that no longer knows the user.
        Store.table("users").remove(Store.eq("id", Flow.id(other)));
        Flow.tap(page, "＋ 关注");
        Flow.until("用户不存在", () -> ShadowDialog.getLatestDialog() != null
                && Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户不存在"));
    }
}
