/*
 * Tests the message centre, MessageActivity, with per-peer unread counts. It checks the
 * ChatActivity it opens, where reading and replying change those counts, and ReplyActivity, which
 * lists comment notifications. Activities are built from the intents ARouter or taps record, and
 * driven through pause, stop, restart and resume so refreshes on return can be checked. The peer's
 * side is read through the SDK's C2C conversation with the signed-in user's id.
 */
package com.bribemex.yusheng.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Im;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.chat.activity.ChatActivity;
import com.bribemex.yusheng.view.chat.activity.MessageActivity;
import com.bribemex.yusheng.view.chat.activity.ReplyActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The message centre (route "/activity/messages"), the TUIKit chat it opens, and the comment notifications. */
@RunWith(AppTestRunner.class)
public class MessageCentreTest {

    /** The user of the app, signed in as its login does it (which logs in to IM too): answers their IM id. */
    private static String signIn() {
        return String.valueOf(Flow.id(Flow.signIn("13800138000")));
    }

    private static View screen(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getWindow().getDecorView();
    }

    @Test
    public void conversationsShowUnreadCountsAndOpenAChatThatReadsAndAnswers() {
        String me = signIn();
        Im.text("5001", me, "你好");
        Im.text("5001", me, "鱼还在吗");
        Im.text("7001", me, "在吗");
        ARouter.getInstance().build("/activity/messages").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MessageActivity> centre = Robolectric.buildActivity(MessageActivity.class, open).setup();
        List<String> texts = Screen.texts(screen(centre.get()));
        // Each row shows the peer id, its last message and its unread count: "2" for 5001 and "1"
        // for 7001.
        assertTrue(texts.toString(), texts.containsAll(List.of("5001", "鱼还在吗", "2", "7001", "在吗", "1")));

        Flow.tap(screen(centre.get()), "5001");
        // Stops the centre as the chat covering it would, so the later restart and resume run its
        // refresh.
        centre.pause().stop();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        View chatView = screen(chatScreen.get());
        // The chat's title names the peer, and both earlier messages appear in it.
        assertTrue(Screen.texts(chatView).containsAll(List.of("与5001在聊天", "你好", "鱼还在吗")));
        Screen.find(chatView, EditText.class).setText("还在");
        Flow.tap(chatView, "发送");
        assertTrue(Screen.texts(screen(chatScreen.get())).contains("还在"));

        chatScreen.pause().stop().destroy();
        // Back on the centre, 5001's row now shows the reply as its last message. Its "2" is gone
        // because opening the chat read those messages, while 7001 keeps "1".
        centre.restart().resume();
        texts = Screen.texts(screen(centre.get()));
        assertTrue(texts.toString(), texts.containsAll(List.of("5001", "还在", "7001", "1")));
        assertFalse(texts.toString(), texts.contains("2"));
        Im.login("5001");
        TIMConversation withMe = TIMManager.getInstance().getConversation(TIMConversationType.C2C, me);
        // On the peer's side the reply is the one unread message and the last message.
        assertEquals(1, withMe.getUnreadMessageNum());
        assertEquals("还在", ((TIMTextElem) withMe.getLastMsg().getElement(0)).getText());
    }

    @Test
    public void commentNotificationsListWhoCommentedAndWhat() {
        String me = signIn();
        // Notifications from "administrator" are JSON with nickName and msg; only these feed the
        // comment list.
        Im.text("administrator", me, "{\"nickName\":\"老王\",\"msg\":\"这缸真漂亮\"}");
        Im.text("administrator", me, "{\"nickName\":\"小李\",\"msg\":\"求水草链接\"}");
        Im.text("5001", me, "私信");
        ReplyActivity replies = Robolectric.buildActivity(ReplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class)).setup().get();
        List<String> texts = Screen.texts(screen(replies));
        // After the "评论" heading, the entries are listed newest first. Each is the nickname
        // followed by "评论：" and the msg.
        assertEquals(List.of("评论", "小李", "评论：求水草链接", "老王", "评论：这缸真漂亮"), texts.subList(texts.indexOf("评论"), texts.size()));
        // The private message from 5001 is not a notification and is left out.
        assertFalse(texts.contains("私信"));
    }
}
