/*
 * A page of rental orders with the same paging fields as RentHomeBean, whose RecordsBean entries
 * each summarise one order.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

public class RentOderList {

    public String total;
    public String size;
    public String current;
    public boolean searchCount;
    public String pages;
    public List<RecordsBean> records;

    /**
     * Order summary; tankLease, isInstallment and state are ints that read as 0 when absent, the
     * rest are strings.
     */
    public static class RecordsBean {
        public String tankOrderId;
        public String title;
        public String tankCover;
        public String payAmount;
        public String sizeDesc;
        public String colourDesc;
        public String specificationsAmount;
        public String depositAmount;
        public int tankLease;
        public int isInstallment;
        public String specificationsDesc;
        public int state;
        public String tankCount;
    }
}
