/*
 * A page of rental listings: paging counters as strings, searchCount as a boolean, and RecordsBean
 * entries giving a tank's id, title, sales, cover and price.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

public class RentHomeBean {
    public  String total;
    public String size;
    public String current;
    public boolean searchCount;
    public String pages;
    public List<RecordsBean> records;

    public static class RecordsBean {
        public String tankId;
        public String title;
        public String sales;
        public String tankCover;
        public String price;
    }
}
