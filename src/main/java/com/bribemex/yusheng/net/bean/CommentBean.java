/*
 * Comment with Lombok accessors whose replies are ChildCommentBean entries in grandSon.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

@Data
public class CommentBean {

    private String id;
    private String commComment;
    private String createTime;
    private String headPic;
    private String positive;
    /**
     * Starts at 0 and is not derived from grandSon's size.
     */
    private int grandSonCount = 0;
    private List<ChildCommentBean> grandSon;

}
