/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk.ext.message): the history calls of a
 * conversation, kept in this package as in the SDK's older releases.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {

    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        conversation.getMessage(count, lastMsg, callback);
    }

    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callback) {
        conversation.getLocalMessage(count, lastMsg, callback);
    }

    public TIMMessage getLastMsg() {
        return conversation.getLastMsg();
    }
}
