/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): one user's view of a conversation (with
 * a peer, or in a group), backed by the in-process store IMStore.
 */
package com.tencent.imsdk;

import java.util.List;

public class TIMConversation {

    private final String owner;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other user's id (one-to-one) or the group's id. */
    public String getPeer() {
        return peer;
    }

    String getOwner() {
        return owner;
    }

    /** Sends as the logged-in user; the message is stored for both sides before the answer. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        int code = IMStore.send(type, peer, msg);
        if (code == 0) {
            IMStore.post(() -> callback.onSuccess(msg));
        } else {
            IMStore.post(() -> callback.onError(code, IMStore.describe(code)));
        }
    }

    /** History from the service: up to count messages older than lastMsg (null: the newest), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        getLocalMessage(count, lastMsg, callback);
    }

    /** History on this device; with one in-process store it is the same as getMessage. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        if (owner == null) {
            IMStore.post(() -> callback.onError(IMStore.ERR_NOT_LOGGED_IN, IMStore.describe(IMStore.ERR_NOT_LOGGED_IN)));
            return;
        }
        List<TIMMessage> page = IMStore.history(this, count, lastMsg);
        IMStore.post(() -> callback.onSuccess(page));
    }

    /** The newest message, or null when there is none. */
    public TIMMessage getLastMsg() {
        List<TIMMessage> last = IMStore.history(this, 1, null);
        return last.isEmpty() ? null : last.get(0);
    }

    public long getUnreadMessageNum() {
        return IMStore.unread(this);
    }

    /** Marks everything in the conversation read. */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack callback) {
        // lastReadMsg is ignored here and every message counts as read; the SDK takes it as the
        // newest message to mark read, with null meaning all.
        IMStore.markRead(this);
        if (callback != null) {
            IMStore.post(callback::onSuccess);
        }
    }
}
