/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): told of messages that reach the
 * logged-in user. Returning true keeps the batch from the listeners added after this one.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
