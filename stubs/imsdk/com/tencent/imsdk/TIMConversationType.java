/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk), which no registry serves: the kinds of
 * conversation, one-to-one or group.
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
