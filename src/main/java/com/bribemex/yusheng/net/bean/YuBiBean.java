/*
 * Page of money records; unlike the other paged holders, neither class here is Serializable.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

public class YuBiBean {

    public String total;
    public String size;
    public String current;
    public boolean searchCount;
    public String pages;
    public List<RecordsBean> records;

    public static class RecordsBean {

        public String createTime;
        /**
         * money and sumMoney are strings, so totals must be parsed before arithmetic.
         */
        public String money;
        public String remark;
        public String sumMoney;
        public String userId;
    }

}
