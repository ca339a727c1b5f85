/*
 * Holds one page of records: the counters are strings, searchCount is a boolean, and records lists
 * nested entries.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;
import java.util.List;

public class XinPinBean implements Serializable {

    public String total;
    public String size;
    public String current;
    public boolean searchCount;
    public String pages;
    public List<RecordsBean> records;

    /**
     * Serializable like its outer class; otherwise serializing a page whose records list holds
     * entries would fail.
     */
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
