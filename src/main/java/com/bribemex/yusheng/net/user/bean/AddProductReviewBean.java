/*
 * Holds one product review to submit: grade, text, order item and specification IDs, and pictures,
 * with accessors generated by Lombok.
 */
package com.bribemex.yusheng.net.user.bean;

import com.bribemex.yusheng.net.bean.ListPicBean;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AddProductReviewBean {

    private int commentGrade;
    private String commentMsg;
    private String orderItemID;
    private String specificationID;
    private List<ListPicBean> list;

}
