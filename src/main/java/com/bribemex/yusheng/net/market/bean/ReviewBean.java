package com.bribemex.yusheng.net.market.bean;

import com.google.gson.annotations.SerializedName;
import com.bribemex.yusheng.net.bean.ListPicBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Gson fills this bean from the review JSON by the names given in the annotations, so renaming a
 * field keeps the mapping and renaming a key breaks it. The two flag fields take 0 or 1, and a
 * missing key leaves them 0, which means "not allowed".
 */
@Data
public class ReviewBean implements Serializable {
    /**
     * id : 评论表id
     * commEvaluation : 评论内容
     * commScore : 商品评分
     * commComment : 商品详情评分
     * commLogistics : 物流评分
     * commodityId : 商品id
     * specificationId : 规格表id
     * orderItemId : 订单项关联id
     * headPic : 评论人头像
     * positive : 评论人昵称
     * commodityDescribe : 商品描述
     * createTime : 评论时间
     * counePicMax : 是否允许新增多张评论图 0:不允许 1:允许
     * couneChildrenMax : 是否允许回复多次评论 0:不允许 1:允许
     * commenPicList : 评论图
     */
    @SerializedName("id")
    private String id;
    @SerializedName("commEvaluation")
    private String commEvaluation;
    /**
     * Unlike the other two scores this one is an int, so a missing or null value reads as 0 rather
     * than null.
     */
    @SerializedName("commScore")
    private int commScore;
    @SerializedName("commComment")
    private String commComment;
    @SerializedName("commLogistics")
    private String commLogistics;
    @SerializedName("commodityId")
    private String commodityId;
    @SerializedName("specificationId")
    private String specificationId;
    @SerializedName("orderItemId")
    private String orderItemId;
    @SerializedName("headPic")
    private String headPic;
    @SerializedName("positive")
    private String positive;
    @SerializedName("commodityDescribe")
    private String commodityDescribe;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("counePicMax")
    private int counePicMax;
    @SerializedName("couneChildrenMax")
    private int couneChildrenMax;
    @SerializedName("commenPicList")
    private List<ListPicBean> commenPicList;
}
