package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

/**
 * A page of live gift income: items holds the gifts received and their total count.
 */
@Data
public class GiftInComeBean {
    private Items items;

    @Data
    public static class Items {
        private int total;
        private List<Records> records;

        /**
         * One received gift: yb is the value of one gift and count how many were sent, both as
         * number strings.
         */
        @Data
        public static class Records {
            private String icon;
            private String giftDesc;
            private String count;
            private String yb;
            private String time;
        }
    }
}
