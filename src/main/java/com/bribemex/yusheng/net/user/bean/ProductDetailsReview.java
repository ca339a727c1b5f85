/*
 * Holds one product's review data: a single review record in the nested ListBean, two count
 * strings and a list of ListPicBean entries. Lombok's @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.bribemex.yusheng.net.user.bean;

import com.bribemex.yusheng.net.bean.ListPicBean;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 商品评价
 */
@Data
public class ProductDetailsReview {

    /**
     * Holds one ListBean object, not a collection, despite its name.
     */
    private ListBean list;
    /**
     * Counts arrive as strings, so parse them before doing any arithmetic.
     */
    private String maxCount;
    private String goodCount;
    private List<ListPicBean> listPic;

    @NoArgsConstructor
    @Data
    public static class ListBean {

        private String id;
        private String status;
        private String createTime;
        private String updateTime;
        private String commEvaluation;
        private String commScore;
        private String commComment;
        private String commLogistics;
        private String userId;
        private String commodityId;
        private String specificationId;
        private String pid;
        private String orderId;
    }

}
