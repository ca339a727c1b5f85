/*
 * App posts one of these per arriving message. The SDK's message object is stored as passed, not
 * copied.
 */
package com.bribemex.yusheng.common.event;

import com.tencent.imsdk.TIMMessage;

/**
 * An IM message that has just arrived, for the open chat screen.
 */
public class TIMMessageEvent {
    private final TIMMessage message;

    public TIMMessageEvent(TIMMessage message) {
        this.message = message;
    }

    public TIMMessage getMessage() {
        return message;
    }
}
