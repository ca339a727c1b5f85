package com.bribemex.yusheng.net.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A product or review picture. picType places it (10 cover, 20 header pager, 30 details), type
 * is 0 for an image and 1 for a video, whose cover image is urlCover.
 */
@Data
public class ListPicBean implements Serializable {
    private int type;
    private int picType;
    private String url;
    private String urlCover;
}
