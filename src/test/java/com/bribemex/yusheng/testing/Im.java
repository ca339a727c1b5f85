/*
 * Plays other IM users inside the test process through the IM SDK's own calls. Only one user is
 * logged in at a time, so send logs in as the sender, sends, then logs the given user back in;
 * each login idles the main looper so messages waiting for that user reach the app's listeners.
 * Any error callback fails the test with its description.
 */
package com.bribemex.yusheng.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * Users of the in-process IM (stubs/imsdk), one at a time, through the SDK's own calls: login as
 * the app's login does (TIMManager.login with the user's id), and messages another user sends.
 */
public final class Im {

    /**
     * Shared by every login: an error fails the test, success needs nothing further.
     */
    private static final TIMCallBack NONE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
            throw new AssertionError(desc);
        }

        @Override
        public void onSuccess() {
        }
    };

    private Im() {
    }

    /** Logs in to IM as this user; what was sent to them meanwhile reaches the listeners. */
    public static void login(String id) {
        TIMManager.getInstance().login(id, "sig", NONE);
        // Idling right after login delivers what was queued for the user before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user from sends to a peer (a user, or a group they are in), then the user back logs in again. */
    public static void send(String from, TIMConversationType type, String to, TIMElem elem, String back) {
        login(from);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(type, to).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
            }
        });
        // back is usually the app's own user, whose login brings the message just sent into the
        // app.
        login(back);
    }

    /** A one-to-one text from one user to another; then the receiver is logged in. */
    public static void text(String from, String to, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        // The receiver is passed as back, so after this the app is logged in as to and receives
        // the text.
        send(from, TIMConversationType.C2C, to, elem, to);
    }
}
