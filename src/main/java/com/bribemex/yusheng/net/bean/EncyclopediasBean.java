/*
 * Holds an encyclopedia entry's title, cover, author and view count as strings, with Lombok @Data
 * accessors.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class EncyclopediasBean {

    private String id;
    private String title;
    private String cover;
    private String headPic;
    private String nickName;
    private String lookCount;
}
