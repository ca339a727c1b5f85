/*
 * One reply wraps one Items page. total counts the sales over all pages, while records holds only
 * this page's sales, and count and amount stay text as received.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

/**
 * A page of shop sales income: items holds the goods sold and their total count.
 */
@Data
public class ShopInComeBean {
    private Items items;

    @Data
    public static class Items {
        private int total;
        private List<Records> records;

        /**
         * One sale: the goods title, its spec, how many were sold and the amount received.
         */
        @Data
        public static class Records {
            private String icon;
            private String title;
            private String spec;
            private String count;
            private String amount;
            private String time;
        }
    }
}
