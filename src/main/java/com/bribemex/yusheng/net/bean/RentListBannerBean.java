/*
 * One banner entry with image, route, sort order and a parameter, every field a public String.
 */
package com.bribemex.yusheng.net.bean;

public class RentListBannerBean {
    public String id;
    public String bannerImg;
    public String bannerRoute;
    public String createTime;
    public String updateTime;
    public String status;
    public String state;
    public String bannerSort;
    public String parameter;
}
