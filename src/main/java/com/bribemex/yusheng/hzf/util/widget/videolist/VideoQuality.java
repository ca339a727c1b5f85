/*
 * Maps each quality choice (default, download, playback) to the short code string that getValue
 * returns.
 */
package com.bribemex.yusheng.hzf.util.widget.videolist;

/**
 * 视频播放清晰度的枚举，用来设置播放的清晰度
 */
public enum VideoQuality {
    DEFAULT("OD"), //默认
    DOWNLOAD("LD"), //流畅 用来下载时的清晰度
    PLAY("FD"), //高清 用来播放时的清晰度
    ;

    private String mValue;

    VideoQuality(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
