/*
 * Stand-in for UMeng share 6.x (com.umeng.socialize), which no registry serves: the platforms the
 * app shares to, with the names the share board shows.
 */
package com.umeng.socialize.bean;

/**
 * Lists only the two WeChat targets out of the SDK's many platforms, each with the label the board
 * shows.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
