/*
 * Checks the video feed reached from the home tab's video shortcut. A posted video must appear
 * with its author and description and start playing. A comment sent from the bottom dialog must be
 * saved and listed, and the list must not double after the screen is paused and resumed. An empty
 * comment must be refused. video() posts the clip through the server path as the author, and
 * comments() is the viewer's shared way in, returning the dialog view the tests type into.
 */
package com.bribemex.yusheng.view.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;
import standin.server.Store;

/** The short videos of the home tab: the feed of video posts and their comments. */
@RunWith(AppTestRunner.class)
public class ShortVideoTest {

    /** The home tab's video shortcut, the feed it opens with its cards laid out (the first plays), and a card's comments. */
    private static View comments(String author) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_iv_vlog).performClick();
        TikTokActivity feed = Flow.next();
        // The feed's RecyclerView is laid out inside each poll, since its cards only get views
        // once laid out. The author's name is shown after an @.
        Flow.until("the video cards", () -> {
            Flow.layout((RecyclerView) feed.findViewById(R.id.tiktok_rv));
            return Screen.texts(feed).contains("@" + author);
        });
        assertTrue(Screen.texts(feed).contains("一条会游泳的龙"));
        IjkVideoView player = feed.findViewById(R.id.video_player);
        // The first card's player must really play, and its URL must be the mp4 given as requestId
        // in video(), not the png annexeUrl.
        Flow.until("the video playing", player::isPlaying);
        assertEquals(StandInServer.baseUrl() + "files/placeholder.mp4", player.getUrl());
        Flow.tap(feed, "写评论...");
        return Flow.bottomDialog(feed);
    }

    private static long video(JsonObject author) {
        // Both files share this prefix: the annexe's annexeUrl ends in png and its requestId in
        // mp4.
        String url = StandInServer.baseUrl() + "files/placeholder.";
        // The server answers with the new blog's id under data, which the comment test uses to
        // find its reply.
        return Flow.call("/find/v1/blog/add", "{\"blogTitle\":\"金龙鱼\",\"blogDesc\":\"一条会游泳的龙\",\"blogType\":0,"
                + "\"annexes\":[{\"annexeType\":1,\"type\":0,\"annexeUrl\":\"" + url + "png\",\"requestId\":\"" + url + "mp4\"}]}",
                Flow.token(author)).get("data").getAsLong();
    }

    @Test
    public void aViewerCommentsOnAVideoOfTheFeed() {
        long blogId = video(Flow.register("13900000181"));
        Flow.signIn("13900000182");
        // The argument is the name the feed is expected to show for the author registered above.
        View dialog = comments("鱼友0181");
        Flow.until("the count", () -> Screen.texts(dialog).contains("0条评论"));

        ((EditText) dialog.findViewById(R.id.et_msg)).setText("颜色真漂亮");
        dialog.findViewById(R.id.tv_send).performClick();
        Flow.toasts("发送成功");
        // The reply row is looked up by the blog id, which ties the comment to this video.
        JsonObject reply = Store.table("replies").first(Store.eq("blogId", blogId));
        assertEquals("颜色真漂亮", reply.get("replyDesc").getAsString());
        // The comment list sits in the dialog and is laid out on each poll. The count must move
        // from 0 to 1.
        Flow.until("the comment", () -> {
            Flow.layout((RecyclerView) dialog.findViewById(R.id.comment_rv));
            return Screen.texts(dialog).contains("颜色真漂亮") && Screen.texts(dialog).contains("1条评论");
        });
    }

    @Test
    public void theCommentsShowOnceWhenTheAppComesBack() {
        video(Flow.register("13900000185"));
        Flow.signIn("13900000186");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_iv_vlog).performClick();
        // The feed is built through an ActivityController from the started intent, so the test can
        // drive its lifecycle later.
        ActivityController<TikTokActivity> screen = Robolectric.buildActivity(TikTokActivity.class, Flow.nextStarted()).setup();
        TikTokActivity feed = screen.get();
        Flow.until("the video cards", () -> {
            Flow.layout((RecyclerView) feed.findViewById(R.id.tiktok_rv));
            return Screen.texts(feed).contains("@鱼友0185");
        });
        Flow.tap(feed, "写评论...");
        View dialog = Flow.bottomDialog(feed);
        ((EditText) dialog.findViewById(R.id.et_msg)).setText("颜色真漂亮");
        dialog.findViewById(R.id.tv_send).performClick();
        RecyclerView list = dialog.findViewById(R.id.comment_rv);
        Flow.until("the comment", () -> {
            Flow.layout(list);
            return Screen.texts(list).contains("颜色真漂亮");
        });

        // the app goes to the background and comes back
        screen.pause().stop().restart().resume();
        // After the resume, the list is laid out again and must hold the comment exactly once, so
        // coming back must not add the comments a second time.
        Flow.layout(list);
        assertEquals(1, Screen.texts(list).stream().filter("颜色真漂亮"::equals).count());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        video(Flow.register("13900000183"));
        Flow.signIn("13900000184");
        View dialog = comments("鱼友0183");
        // Tapping send with the box untouched must stop at the toast and leave the replies table
        // empty.
        dialog.findViewById(R.id.tv_send).performClick();
        Flow.toasts("请输入回复内容");
        assertTrue(Store.table("replies").all().isEmpty());
    }
}
