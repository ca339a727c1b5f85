/*
 * Holds three PK-related string identifiers; Lombok @Data generates accessors and equality.
 */
package com.bribemex.yusheng.net.bean.live;

import lombok.Data;

@Data
public class LiveSendPkBean {
    private String pkLiveId;
    private String ruleId;
    private String pkId;
}
