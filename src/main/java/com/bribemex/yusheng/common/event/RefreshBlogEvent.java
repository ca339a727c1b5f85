/*
 * An immutable EventBus carrier; getMSG, spelled with capitals, returns the text exactly as it was
 * passed in.
 */
package com.bribemex.yusheng.common.event;

/**
 * Posted when a post was published or deleted, so that the post lists reload.
 */
public class RefreshBlogEvent {
    private final String msg;

    public RefreshBlogEvent(String msg) {
        this.msg = msg;
    }

    public String getMSG() {
        return msg;
    }
}
