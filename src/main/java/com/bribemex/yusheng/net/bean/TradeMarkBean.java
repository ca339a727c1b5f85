/*
 * Lombok builds accessors and a constructor taking picUrl, then MarkName.
 */
package com.bribemex.yusheng.net.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TradeMarkBean {
    private String picUrl;
    private String MarkName;
}
