/*
 * Holds one baby's plan data as a Lombok @Data bean, so getters, setters, equals, hashCode and
 * toString are generated. Times and days are kept as strings, while the two cycle values are
 * Float.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class BabyPlanInfoBean {
    private Long babyId;
    private String headPic;
    private String nickName;
    private String days;
    /**
     * These use Float wrappers, so a cycle can be null when it is unset.
     */
    private Float freshWaterCycle;
    private Float feedingCycle;
    private String freshWaterTime;
    private String feedingTime;
    private String externalBacteriaInspectTime;
    private String insideBacteriaInspectTime;
    private String lastFreshWaterTime;
    private String lastFeedingTime;
    private String lastExternalBacteriaInspectTime;
    private String lastInsideBacteriaInspectTime;
    private String externalAnnihilateTime;
    private String lastExternalAnnihilateTime;
    private String insideAnnihilateTime;
    private String lastInsideAnnihilateTime;
    private String lastGillInsectTime;
    private String gillInsectTime;
}
