/*
 * A page of ReceptionBean records where total is an int but size, current and pages are strings.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

@Data
public class ReceptiondailyBean {
    private List<ReceptionBean> records;
    private int total;
    private String size;
    private String current;
    private boolean searchCount;
    private String pages;

}
