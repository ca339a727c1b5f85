/*
 * Lombok @Data bean for one commodity comment: a score, texts, ids, head picture, creation time,
 * the int fields counePicMax and couneChildrenMax, and a list of ListPicBean pictures.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

@Data

public class TopicBean {

    private String id;
    private String commEvaluation;
    private int commScore;
    private String commComment;
    private String commLogistics;
    private String commodityId;
    private String specificationId;
    private String orderItemId;
    private String headPic;
    private String positive;
    private String commodityDescribe;
    private String createTime;
    private int counePicMax;
    private int couneChildrenMax;
    private List<ListPicBean> commenPicList;

}
