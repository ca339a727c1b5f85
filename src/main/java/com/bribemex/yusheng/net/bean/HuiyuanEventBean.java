package com.bribemex.yusheng.net.bean;

/**
 * Pairs an int tag with a message; MyVideo defines tag value 0.
 */
public class HuiyuanEventBean {
    public static final int MyVideo = 0;
    public int tag;
    public String message;

    public HuiyuanEventBean(int tag, String message) {
        this.tag = tag;
        this.message = message;
    }
}
