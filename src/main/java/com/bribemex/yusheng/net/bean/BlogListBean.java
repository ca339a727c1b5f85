/*
 * Holds one page of blog records with paging figures; size and pages are kept as strings, while
 * total and current are ints.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

@Data
public class BlogListBean {
    /**
     * records : []
     * total : 20
     * size : 1
     * current : 1
     * searchCount : true
     * pages : 20
     */

    private List<BlogRecordBean> records;
    private int total;
    private String size;
    private int current;
    private boolean searchCount;
    private String pages;
}
