package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

/**
 * An after-sale request for one order item, sent to applyAfterSale and answered by
 * getAfterSaleInfo. afterSaleType is 0 for a refund and 1 for an exchange.
 */
@Data
public class ApplyAfterSaleBean {
    private String orderItemId;
    private int afterSaleType;
    private String afterSaleReason;
    private String afterSaleMsg;
    private String goodsState;
    private String sellerPostNumber;
    /**
     * The uploaded proof photos; null when none were chosen.
     */
    private List<TAfterSalePicBean> pics;

    @Data
    public static class TAfterSalePicBean {
        private String imgUrl;
    }
}
