/*
 * Holds one daily entry's text, release time, counts, author name and picture, with Lombok @Data
 * accessors; the counts are strings.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class DailyinfoBean {

    private String id;
    private String title;
    private String content;
    private String dailyReleaseTime;
    private String lookCount;
    private String likeCount;
    private String nickName;
    private String headPic;
    private int isLike;
}
