/*
 * Has no setters and no constructor taking values, so its fields can only be filled reflectively,
 * as a JSON parser does. Absent fields stay null, and total stays 0.
 */
package com.bribemex.yusheng.view.home.bean;

import java.util.List;

/**
 * A page of fish tank rental orders, the user's own or the seller's.
 */
public class RentListInfoBean {

    private int total;
    private List<Records> records;

    public int getTotal() {
        return total;
    }

    public List<Records> getRecords() {
        return records;
    }

    /**
     * One rental order. state runs from 10 (unpaid) to 70; tankLease is the lease in months.
     */
    public static class Records {
        private String tankOrderId;
        private String title;
        private String tankCover;
        private String specificationsDesc;
        /**
         * The lease and the amount are kept as text and are not parsed here.
         */
        private String tankLease;
        private String payAmount;
        /**
         * A plain int, so an absent state reads as 0, below the 10 to 70 range.
         */
        private int state;

        public String getTankOrderId() {
            return tankOrderId;
        }

        public String getTitle() {
            return title;
        }

        public String getTankCover() {
            return tankCover;
        }

        public String getSpecificationsDesc() {
            return specificationsDesc;
        }

        public String getTankLease() {
            return tankLease;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public int getState() {
            return state;
        }
    }
}
