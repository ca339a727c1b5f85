/*
 * Plain public-field holder for a brand's live room card; callers read and write the fields
 * directly, with no accessors or checks.
 */
package com.bribemex.yusheng.net.bean.live;

public class BrandLive {
    public boolean isLive;           //是否直播中

    public String liveId;            //直播id，在isLive为true时候，生效

    public String nickName;          //主播名

    public String liveTitle;         //直播标题

    public String liveCover;         //直播封面

    public String anchorIntroduce;   //主播介绍

    public String popularity;        //人气值
}
