/*
 * Holds one page of shop goods: the total count, the current page number and the records on that
 * page. Lombok's @Data supplies the accessors for both classes.
 */
package com.bribemex.yusheng.view.live.setting.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A page of the anchor's shop goods to choose the live room's products from.
 */
@Data
public class LiveShopGoodBean {
    private int total;
    private int current;
    private List<Records> records;

    /**
     * One product; select is the chooser's own state. Serializable, as the chosen list travels
     * between the live setting screens.
     */
    @Data
    public static class Records implements Serializable {
        private String goodsId;
        private String goodsTitle;
        private String goodsCover;
        private String goodsPrice;
        private String fansPrice;
        /**
         * Starts false for every record until the chooser sets it.
         */
        private boolean select;
    }
}
