/*
 * Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): the description of a sent video. Its
 * addresses are in the field "urls", which the app reads by reflection; with sender and receiver
 * on one machine, the address is the sent file itself.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMVideo {

    private long duaration;
    private String type;
    private List<String> urls = new ArrayList<>();

    /** The length in seconds (the SDK's own spelling). */
    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }

    public void setType(String type) {
        this.type = type;
    }

    void setUrl(String url) {
        urls = new ArrayList<>();
        urls.add(url);
    }
}
