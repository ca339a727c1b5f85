/*
 * Lombok @Data page of BabyPlanRecord entries with an int total count.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

@Data
public class BabyPlanListBean {
    private List<BabyPlanRecord> records;
    private int total;
    private String size;
    private String current;
}
