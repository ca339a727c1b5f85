package com.bribemex.yusheng.net.bean.live;

import lombok.Data;

/**
 * The gift count is sent as a String, not a number, so callers format it themselves.
 */
@Data
public class LiveSendGiftBean {
    /**
     * giftID	String	礼物id
     * giftCount	String	礼物个数
     * roomNumber	String	房间号
     */
    private String giftID;
    private String giftCount;
    private String roomNumber;
}
