/*
 * Plain holder linking a brand id to a video and its cover.
 */
package com.bribemex.yusheng.net.bean;

public class BrandVideo {

    public String brandId;

    public String video;
    public String cover;

}
