/*
 * Carries paging values and three totals, all strings, with @Data accessors.
 */
package com.bribemex.yusheng.net.bean.live;

import lombok.Data;

@Data
public class LiveShowBean {
    String current;
    String size;
    String totalPopularity;
    String totalLiveTime;
    String totalIncome;
}
