/*
 * Lombok-generated accessors over one reply's fields; CommentBean holds a list of these in
 * grandSon.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class ChildCommentBean {

    private String id;
    private String commComment;
    private String createTime;
    private String headPic;
    private String positive;

}
