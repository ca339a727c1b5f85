/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): the description of a video's cover
 * picture.
 */
package com.tencent.imsdk;

public class TIMSnapshot {

    private long width;
    private long height;
    private String type;

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setType(String type) {
        this.type = type;
    }
}
