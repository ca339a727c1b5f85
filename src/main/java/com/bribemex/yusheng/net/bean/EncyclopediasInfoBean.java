/*
 * Holds an encyclopedia entry's content, title, like count and isLike flag, with Lombok @Data
 * accessors.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class EncyclopediasInfoBean {

    private String id;
    private String content;
    private String title;
    private String likeCount;
    private int isLike;
}
