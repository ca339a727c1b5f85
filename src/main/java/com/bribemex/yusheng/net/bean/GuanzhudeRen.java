/*
 * Holds one page of followed users, with paging totals and a list of user records.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

public class GuanzhudeRen {

    /**
     * total : 4
     */

    public String total;
    /**
     * All paging counters are strings, so callers must parse them before doing arithmetic.
     */
    public String size;
    public String current;
    public String pages;
    public boolean searchCount;
    public List<RecordsBean> records;

    public static class RecordsBean {

        public String headPic;
        public String id;
        public String isFollow;
        public String nickName;
    }
}
