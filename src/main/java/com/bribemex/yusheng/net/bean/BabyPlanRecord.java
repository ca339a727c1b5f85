/*
 * Lombok @Data row for one baby, where only babyId is not a String.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class BabyPlanRecord {
    private Long babyId;
    private String headPic;
    private String nickName;
    private String rearingTypeDesc;
    private String days;
    private String p;
    private String pdesc;
}
