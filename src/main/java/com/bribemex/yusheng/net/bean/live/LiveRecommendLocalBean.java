/*
 * Flattens one live, teaser or replay entry into public String fields, plus an int type that tells
 * which of the three it is.
 */
package com.bribemex.yusheng.net.bean.live;

public class LiveRecommendLocalBean {
    public String backUrl;//视频播放地址
    public String id;
    public String portrait;
    public String nickName;
    public String liveTitle;
    public String liveCover;
    public String popularity;
    public String pointPraise;
    public String grade;
    public String liveType;
    /**
     * The three codes are 1 to 3, so a type left at its default 0 matches none of them.
     */
    public  static final int  Live=1;
    public  static final int  Teaser=2;
    public  static final int  Replay=3;
    public int type;//类型: Live、Teaser、Replay



}
