package com.bribemex.yusheng.hzf.util.widget.videolist;

/**
 * 视频源的类型，分别是普通url、sts、直播以及错误状态。
 */
public enum VideoSourceType {
    /**
     * Only TYPE_STS needs a credential fetched before playback.
     */
    TYPE_URL, //普通url地址，即已有源信息的视频
    TYPE_STS, //STS地址，需要获取播放凭证后再播放
    TYPE_LIVE, //直播视频源
    TYPE_ERROR_NOT_SHOW //错误状态，不显示
}
