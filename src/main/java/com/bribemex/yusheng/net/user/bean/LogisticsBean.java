package com.bribemex.yusheng.net.user.bean;

import java.util.List;

import lombok.Data;

/**
 * Every status field is a String, so callers compare text rather than numbers or flags.
 */
@Data
public class LogisticsBean {
    private String issign;
    private String number;
    private String expName;
    private String deliverystatus;
    private String courier;
    private String expSite;
    private String expPhone;
    private String logo;
    private String courierPhone;
    private String type;
    private List<LogisticsItemBean>list;
}
