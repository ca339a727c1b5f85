/*
 * Lombok generates the accessors for one page: total across all pages, current as received, and
 * that page's VideoBean records.
 */
package com.bribemex.yusheng.net.bean;

import com.bribemex.yusheng.view.tiktok.VideoBean;

import java.util.List;

import lombok.Data;

/**
 * A page of the short-video feed (getVideoArr, getVideoByUserId) for the video player screen.
 */
@Data
public class VideoListBean {
    private int total;
    private int current;
    private List<VideoBean> records;
}
