/*
 * Holds three string fields for a daily picture, with Lombok @Data accessors.
 */
package com.bribemex.yusheng.net.bean;

import lombok.Data;

@Data
public class DailyPicBean {

    private String id;
    private String dailyId;
    private String dailyUrl;
}
