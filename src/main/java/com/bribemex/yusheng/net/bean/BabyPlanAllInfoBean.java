/*
 * Holds one full record of a rearing setup as a Lombok @Data bean, which generates getters,
 * setters, equals, hashCode and toString for every field. It groups photos, fish, tank and loop
 * sizes, care cycles and per-task time strings.
 */
package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

/**
 * 幼苗信息-全部信息实体类
 */
@Data
public class BabyPlanAllInfoBean {
    //照片列表
    private List<BannerPicBean> rearingPics;
    //幼苗id
    private int id;
    //里面的鱼
    private List<FishBean> fishs;
    //幼苗昵称
    private String nickName;
    //缸的类型
    private int rearingTypeId;

    /**
     * Boxed Integer sizes can be null when absent, unlike the primitive int fields, which default
     * to zero.
     */
    private Integer tankLength;
    private Integer tankWidth;
    private Integer tankHigh;
    //水循环类型
    private int loopType;
    private Integer loopLength;
    private Integer loopWidth;
    private Integer loopHigh;

    private String headPic;

    /**
     * Cycles are nullable Float values, so fractional intervals can be stored.
     */
    private Float freshWaterCycle;
    private Float feedingCycle;
    private Float externalBacteriaInspectCycle;
    private Float insideBacteriaInspectCycle;
    private Float externalAnnihilateCycle;
    private Float insideAnnihilateCycle;
    private Float gillInsectCycle;//打虫

    /**
     * Times stay plain strings, and nothing here parses or checks their format.
     */
    private String lastFreshWaterTime;
    private String lastFeedingTime;
    private String lastExternalBacteriaInspectTime;
    private String lastInsideBacteriaInspectTime;
    private String lastExternalAnnihilateTime;
    private String lastInsideAnnihilateTime;
    private String lastGillInsectTime;

    private String freshWaterTime;
    private String feedingTime;
    private String externalBacteriaInspectTime;
    private String insideBacteriaInspectTime;
    private String externalAnnihilateTime;
    private String insideAnnihilateTime;
    private String gillInsectTime;
    private String p;

    //状态实体
    private TrearingStateEntity trearingStateEntity;
}
