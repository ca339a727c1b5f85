/*
 * Holds one page of users available for a PK, with paging counters; each entry is serializable.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;
import java.util.List;

public class PKFriendListBean implements Serializable {
    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean searchCount;
    public List<Records> records;

    /**
     * Records is a non-static inner class, so each instance keeps a reference to its enclosing
     * PKFriendListBean.
     */
    public class Records implements Serializable{
        public String headPic;
        public String nickName;
        public int userId;
        /**
         * Starts false for every new entry.
         */
        public boolean isSelect = false;
    }
}
