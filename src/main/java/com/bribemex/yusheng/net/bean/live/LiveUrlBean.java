/*
 * Holds three stream addresses named after the FLV, RTMP and HLS formats.
 */
package com.bribemex.yusheng.net.bean.live;

import lombok.Data;

@Data
public class LiveUrlBean {
    private String FLV;
    private String RTMP;
    private String HLS;
}
