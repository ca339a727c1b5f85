/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): a message, its elements, its sender and
 * the conversation it is stored in. A sent message is stored once for the sender and once, as a
 * copy with the same id, for each receiver (see IMStore).
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final String msgId;
    private final List<TIMElem> elements;
    private boolean self = true;
    private String sender = "";
    private long timestamp;
    private TIMConversation conversation;

    public TIMMessage() {
        msgId = "msg-" + NEXT_ID.getAndIncrement();
        elements = new ArrayList<>();
    }

    /** The receiver's copy of a sent message. */
    private TIMMessage(TIMMessage sent, TIMConversation receiverConversation) {
        msgId = sent.msgId;
        elements = sent.elements;
        self = false;
        sender = sent.sender;
        timestamp = sent.timestamp;
        conversation = receiverConversation;
    }

    /** Adds an element; 0 means added. */
    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    /** Whether the logged-in user wrote it (true for a message built here). */
    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    /**
     * When it was sent. The service counts seconds; here it is milliseconds, unique and rising in
     * this process, so that messages sort strictly by it.
     */
    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void markSent(String sender, long timestamp, TIMConversation conversation) {
        this.sender = sender;
        this.timestamp = timestamp;
        this.conversation = conversation;
        for (TIMElem elem : elements) {
            elem.onSend();
        }
    }

    TIMMessage copyFor(TIMConversation receiverConversation) {
        return new TIMMessage(this, receiverConversation);
    }
}
