package com.bribemex.yusheng.net.user.bean;

import lombok.Data;

@Data
public class LogisticsResult {
    /**
     * May be null. The address fields are filled separately from it.
     */
    private LogisticsBean result;
    private String receiverAddress;
    private String province;
    private String city;
    private String county;
}
