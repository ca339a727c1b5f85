/*
 * Same page shape as XinPinBean: string counters, a boolean searchCount, and a list of nested
 * Serializable entries.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;
import java.util.List;

public class YouhuiBean implements Serializable {

    public String total;
    public String size;
    public String current;
    public boolean searchCount;
    public String pages;
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {

        public String createTime;
        public String id;
        public String image;
        public String runStatus;
        public String sort;
        public String status;
        public String updateTime;
        public String url;
        public String userId;
    }

}
