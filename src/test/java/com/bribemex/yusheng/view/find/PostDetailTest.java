/*
 * Tests the TYPE_TUWEN post detail screen: commenting, following the author, liking, collecting,
 * reporting, deleting, and refusing an empty comment. open builds the intent a feed row uses, and
 * being package-visible it can serve other tests here. menu opens the title bar popup and clicks
 * an entry by position. Most actions are checked twice, on screen and through the matching Store
 * table.
 */
package com.bribemex.yusheng.view.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class PostDetailTest {

    /** Opens a post as a feed row does: the detail of type 1 with the post's id. */
    static TieziDetailActivity open(long blogId) {
        return Flow.open(new Intent(RuntimeEnvironment.getApplication(), TieziDetailActivity.class)
                .putExtra("type", TieziDetailActivity.TYPE_TUWEN).putExtra("blogid", blogId));
    }

    @Test
    public void aReaderOpensAPostSeesItAndComments() {
        JsonObject author = Flow.register("13800000031");
        long blog = Community.blog(author, "水草缸开缸记录", "第一周换水三次", 32);
        JsonObject me = Flow.signIn("13800000032");
        TieziDetailActivity screen = open(blog);
        Flow.shows(screen, "水草缸开缸记录");
        Flow.shows(screen, "第一周换水三次");

        ((EditText) screen.findViewById(R.id.et_msg)).setText("鱼缸真漂亮");
        // The comment text is set straight on et_msg before 发送 is tapped. The replies row must
        // exist before the screen is checked for the text and for 1条评论.
        Flow.tap(screen, "发送");
        Flow.until("the replies row", () -> Store.table("replies").count(Store.eq("userId", Flow.id(me))) == 1);
        Flow.shows(screen, "鱼缸真漂亮");
        Flow.shows(screen, "1条评论");
    }

    /** Taps the entry at this place of the title bar's menu (collect, share, report, delete). */
    private static void menu(TieziDetailActivity screen, int position) {
        screen.findViewById(R.id.topbar_right_change_button).performClick();
        // Takes the latest popup window shown in the application and casts its content view to
        // ListView. This relies on the button click just before having opened that popup.
        android.widget.ListView list = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // No row view is passed; the position and the id are both the entry index.
        list.performItemClick(null, position, position);
        // Idles the main looper so work posted by the item click runs before the caller checks
        // Store or toasts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aReaderFollowsTheAuthorLikesCollectsAndReports() {
        JsonObject author = Flow.register("13800000035");
        long blog = Community.blog(author, "草缸", "二氧化碳", 32);
        JsonObject me = Flow.signIn("13800000036");
        TieziDetailActivity screen = open(blog);
        Flow.shows(screen, "+关注");
        Flow.tap(screen, "+关注");
        Flow.shows(screen, "已关注");
        // Right after the label turns to 已关注, exactly one follows row must link this reader to the
        // author.
        assertEquals(1, Store.table("follows").count(Store.eq("userId", Flow.id(me)).and(Store.eq("toUserId", Flow.id(author)))));
        screen.findViewById(R.id.topic_ll_agree).performClick();
        Flow.until("the postAgrees row", () -> Store.table("postAgrees").count(Store.eq("blogId", blog)) == 1);
        // The like count label must read exactly 1 once the postAgrees row exists.
        Flow.until("one like", () -> "1".equals(((android.widget.TextView) screen.findViewById(R.id.blogdetail_tv_agreecount)).getText().toString()));
        menu(screen, 0);
        // Entry 0 is checked through a postKeeps row for the reader.
        Flow.until("the postKeeps row", () -> Store.table("postKeeps").count(Store.eq("userId", Flow.id(me))) == 1);
        menu(screen, 2); // 举报
        Flow.toasts("举报成功");
        assertEquals(1, Store.table("reports").count(Store.eq("userId", Flow.id(me))));
    }

    @Test
    public void theAuthorDeletesTheirPost() {
        JsonObject me = Flow.signIn("13800000037");
        long blog = Community.blog(me, "旧帖", "不要了", 32);
        TieziDetailActivity screen = open(blog);
        Flow.shows(screen, "旧帖");
        menu(screen, 3);
        // Entry 3 asks for confirmation. After 确定 in the latest dialog, the posts row must be gone
        // and the screen must be finishing.
        Flow.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Flow.until("the posts row gone", () -> Store.table("posts").get(blog) == null);
        Flow.until("screen closed", screen::isFinishing);
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        long blog = Community.blog(Flow.register("13800000033"), "虾缸", "黑壳虾", 34);
        Flow.signIn("13800000034");
        TieziDetailActivity screen = open(blog);
        Flow.shows(screen, "虾缸");
        // With nothing typed, 发送 raises a dialog containing 请输入回复内容, and no replies row is stored
        // for the post.
        Flow.tap(screen, "发送");
        assertTrue(Screen.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入回复内容"));
        assertEquals(0, Store.table("replies").count(Store.eq("blogId", blog)));
    }
}
