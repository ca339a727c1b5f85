/*
 * The three nested beans mirror the reply's nesting of data, records and item, and Lombok's @Data
 * writes their accessors. sales is a primitive int, so a record without it reads as 0.
 */
package com.bribemex.yusheng.MVP.bean;

import java.util.List;

import lombok.Data;

/**
 * The whole reply of the fish tank list (mall/v1/fishTank/list) as the MVP model parses it: data
 * holds the page of tanks.
 */
@Data
public class FishTankListBean {
    private DataBean data;

    @Data
    public static class DataBean {
        private List<RecordsBean> records;

        @Data
        public static class RecordsBean {
            private String tankId;
            private String title;
            private String tankCover;
            private String price;
            private int sales;
        }
    }
}
