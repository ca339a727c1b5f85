/*
 * Stand-in for Tencent IM TUIKit 4.x (com.tencent.qcloud.tim.uikit): loads the logged-in user's
 * conversations from the IM store, newest first, with their unread counts.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Answers on the main thread with a ConversationProvider. */
    public void loadConversation(IUIKitCallBack callBack) {
        List<ConversationInfo> infos = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            TIMMessage last = c.getLastMsg();
            ConversationInfo info = new ConversationInfo();
            info.setId(c.getPeer());
            // The title is the bare peer id here, where the kit shows the friend's or group's
            // name.
            info.setTitle(c.getPeer());
            info.setGroup(c.getType() == TIMConversationType.Group);
            info.setUnRead((int) c.getUnreadMessageNum());
            info.setLastMessage(new MessageInfo(last));
            info.setLastMessageTime(last.timestamp());
            infos.add(info);
        }
        infos.sort((a, b) -> Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        ConversationProvider provider = new ConversationProvider();
        provider.setDataSource(infos);
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(provider));
    }
}
