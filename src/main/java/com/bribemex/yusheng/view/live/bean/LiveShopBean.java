/*
 * Product data that Lombok turns into a bean with generated accessors. Prices are kept as strings,
 * and haveAxb together with axbPrice describe the optional add-on service. Each product carries
 * its list of specs.
 */
package com.bribemex.yusheng.view.live.bean;

import java.util.List;

import lombok.Data;

/**
 * A product an anchor sells in a live room, with its specs. haveAxb is 1 when the buyer may add
 * the protection service (axbPrice); fansPrice is empty when there is no fan price.
 */
@Data
public class LiveShopBean {
    private long goodsId;
    private String goodsTitle;
    private String goodsCover;
    private String goodsPrice;
    private String fansPrice;
    private int haveAxb;
    private String axbPrice;
    private List<SpecificationEntitys> specificationEntitys;

    /**
     * One spec; selected is the spec list's own selection state.
     */
    @Data
    public static class SpecificationEntitys {
        private String id;
        private String commodityDescribe;
        private String commodityPrice;
        /**
         * Gson skips transient fields, so this flag is never read from or written to JSON. It
         * always starts as false and holds only local selection state.
         */
        private transient boolean selected;
    }
}
