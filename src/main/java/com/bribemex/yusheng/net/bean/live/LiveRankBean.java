/*
 * Holds one ranking row; Lombok's @Data generates its getters, setters, equals and hashCode.
 */
package com.bribemex.yusheng.net.bean.live;

import lombok.Data;

@Data
public class LiveRankBean {
    private String id;
    private String portrait;
    private String nickName;
    private String grade;
    private double totalIncome;//总收益
    private double totalLiveTime;//直播时长
    private double totalPopularity;//人气
    private int isAttention;

    /**
     * Reads the int as a flag, so any nonzero value gives true, not only 1.
     */
    public boolean isAttention() {
        return isAttention!=0;
    }
}
