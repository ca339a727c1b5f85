/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): one size of a sent image (original,
 * thumbnail or large), by its address.
 */
package com.tencent.imsdk;

public class TIMImage {

    private final String url;

    TIMImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
