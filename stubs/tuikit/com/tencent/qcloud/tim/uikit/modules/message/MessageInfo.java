/*
 * Stand-in for Tencent IM TUIKit 4.x (com.tencent.qcloud.tim.uikit): a message as the kit's views
 * show it: its kind, and its text ("extra") for a text message or a word for the others.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class MessageInfo {

    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_VIDEO = 0x40;

    private final TIMMessage timMessage;
    private final int msgType;
    private final Object extra;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
        TIMElem elem = timMessage.getElement(0);
        if (elem.getType() == TIMElemType.Text) {
            msgType = MSG_TYPE_TEXT;
            extra = ((TIMTextElem) elem).getText();
        } else if (elem.getType() == TIMElemType.Image) {
            msgType = MSG_TYPE_IMAGE;
            extra = "[图片]";
        } else {
            msgType = MSG_TYPE_VIDEO;
            extra = "[视频]";
        }
    }

    public int getMsgType() {
        return msgType;
    }

    public Object getExtra() {
        return extra;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }
}
