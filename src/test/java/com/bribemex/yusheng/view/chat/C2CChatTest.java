/*
 * Tests C2CActivity, the app's one-to-one chat: which history it loads, sending text, images and
 * video, which incoming messages it shows, and full-screen video playback. Each test signs in
 * through the app's login, sets up messages with peer "5001", and opens the chat from the intent
 * ARouter records. Results are read from the screen texts after idling the main looper, from the
 * C2CAdapter's data list, and from the C2C conversation history fetched by history.
 */
package com.bribemex.yusheng.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Im;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.chat.adapter.C2CAdapter;
import com.bribemex.yusheng.view.common.video.PlayVideoActivity;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.time.Duration;
import java.util.List;

/** The app's own one-to-one chat, C2CActivity (route "/activity/chat/c2c"), as the signed-in user with user 5001. */
@RunWith(AppTestRunner.class)
public class C2CChatTest {

    private static Activity openChat() {
        ARouter.getInstance().build("/activity/chat/c2c")
                .withString("peerId", "5001").withString("peerNickName", "老鱼").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Under Robolectric, navigation only records the intent. The activity is built from it so
        // that the peerId and peerNickName extras reach it.
        return Robolectric.buildActivity(C2CActivity.class, open).setup().get();
    }

    /** The user of the app, signed in as its login does it (which logs in to IM too): answers their IM id. */
    private static String signIn() {
        return String.valueOf(Flow.id(Flow.signIn("13800138000")));
    }

    private static View screen(Activity activity) {
        // Runs main-looper tasks due within 100 ms, so callbacks that fill the list have drawn
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getWindow().getDecorView();
    }

    /**
     * Shared join callback: any error fails the test with the SDK's description.
     */
    private static final TIMCallBack JOINED = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
            throw new AssertionError(desc);
        }

        @Override
        public void onSuccess() {
        }
    };

    @Test
    public void historyComesFromTheOneToOneConversationWithThePeer() {
        String me = signIn();
        // The group shares the id "5001" with the peer. The chat must therefore choose its history
        // by conversation type, not by id alone.
        TIMGroupManager.getInstance().applyJoinGroup("5001", "", JOINED);
        Im.login("5001");
        TIMGroupManager.getInstance().applyJoinGroup("5001", "", JOINED);
        TIMTextElem inGroup = new TIMTextElem();
        inGroup.setText("群里的话");
        Im.send("5001", TIMConversationType.Group, "5001", inGroup, me);
        Im.text("5001", me, "只对你说");

        Activity chat = openChat();
        List<String> texts = Screen.texts(screen(chat));
        assertTrue(texts.toString(), texts.containsAll(List.of("老鱼", "只对你说")));
        // Exactly one item: the group text must not be loaded into the adapter, even hidden.
        assertEquals(1, ((C2CAdapter) ((RecyclerView) chat.findViewById(R.id.chatRecycler)).getAdapter()).getData().size());
        assertFalse(texts.toString(), texts.contains("群里的话"));
    }

    @Test
    public void sendsTextImageAndVideoToThePeer() {
        String me = signIn();
        Activity chat = openChat();
        View view = screen(chat);
        Screen.find(view, EditText.class).setText("看看我的鱼");
        Flow.tap(view, "发送");
        pick(chat, "选择图片", "/sdcard/DCIM/fish.png", PictureConfig.TYPE_IMAGE);
        pick(chat, "选择视频", "/sdcard/DCIM/fish.mp4", PictureConfig.TYPE_VIDEO);
        // One adapter item for each of the text, the image and the video, in the order they were
        // sent.
        assertEquals(3, ((C2CAdapter) ((RecyclerView) chat.findViewById(R.id.chatRecycler)).getAdapter()).getData().size());

        Im.login("5001");
        List<TIMMessage> got = history(me);
        // history answers newest first, so the video is at index 0 and the text, sent first, is at
        // index 2.
        assertEquals(3, got.size());
        assertEquals("看看我的鱼", ((TIMTextElem) got.get(2).getElement(0)).getText());
        assertEquals(TIMElemType.Image, got.get(1).getElement(0).getType());
        assertEquals("/sdcard/DCIM/fish.mp4", ((TIMVideoElem) got.get(0).getElement(0)).getVideoPath());
    }

    /** Picks one file through the attach dialog's item and the gallery's answer. */
    private static void pick(Activity chat, String item, String path, int type) {
        // Idles before the click so earlier work has settled, and again after so the attach dialog
        // is showing before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.iv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Flow.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        // The gallery start is taken off the queue, and its answer is fed back as PictureSelector
        // would, with one LocalMedia of the given type.
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia(path, 0, type, "");
        media.setCompressPath(path);
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesArrivingForThisChatAppearAndOthersDoNot() {
        String me = signIn();
        Activity chat = openChat();
        Im.text("5001", me, "刚捞的鱼");
        // A message from peer "7001" belongs to another conversation and must not appear in this
        // chat.
        Im.text("7001", me, "别的聊天");
        List<String> texts = Screen.texts(screen(chat));
        assertTrue(texts.toString(), texts.contains("刚捞的鱼"));
        assertFalse(texts.toString(), texts.contains("别的聊天"));
    }

    @Test
    public void aVideoMessagePlaysFullScreen() {
        String me = signIn();
        TIMVideoElem video = new TIMVideoElem();
        video.setVideoPath("/sdcard/DCIM/tank.mp4");
        video.setVideo(new TIMVideo());
        Im.send("5001", TIMConversationType.C2C, me, video, me);
        Activity chat = openChat();
        // The first message item's content view; clicking its first child must start
        // PlayVideoActivity.
        ViewGroup content = screen(chat).findViewById(R.id.item_chat_ll_content);
        content.getChildAt(0).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        IjkVideoView videoView = player.findViewById(R.id.player);
        assertEquals("/sdcard/DCIM/tank.mp4", videoView.getUrl());
        // The player is already playing the given path once setup returns.
        assertTrue(videoView.isPlaying());
        player.findViewById(R.id.iv_back).performClick();
        assertTrue(player.isFinishing());
    }

    /**
     * Fetches up to ten of the latest messages in the C2C conversation with peer. A null last
     * message starts from the newest.
     */
    private static List<TIMMessage> history(String peer) {
        List<TIMMessage> out = new ArrayList<>();
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getMessage(10, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        throw new AssertionError(desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {
                        out.addAll(msgs);
                    }
                });
        // Idles the main looper so any callback posted there has filled out before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }
}
