package com.bribemex.yusheng.net.user.bean;

import lombok.Data;

/**
 * All identifiers are Strings, so they are compared as text.
 */
@Data
public class NoReviewBean {
    private String orderItemID;
    private String goodsCover;
    private String specificationId;
}
