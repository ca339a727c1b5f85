package com.bribemex.yusheng.net.user.bean;

import lombok.Data;

/**
 * One tracking entry. Both time and status are kept as raw text.
 */
@Data
public class LogisticsItemBean {
    private String time;
    private String status;
}
