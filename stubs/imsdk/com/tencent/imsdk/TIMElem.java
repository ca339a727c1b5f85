/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): one part of a message.
 */
package com.tencent.imsdk;

public abstract class TIMElem {

    public abstract TIMElemType getType();

    /** Called as the message is sent: fills in what the service would give back (the file URLs). */
    void onSend() {
    }
}
