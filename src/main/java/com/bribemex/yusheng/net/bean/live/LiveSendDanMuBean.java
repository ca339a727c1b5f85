package com.bribemex.yusheng.net.bean.live;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for these three fields.
 */
@Data
public class LiveSendDanMuBean {
    /**
     type	String	消息类型
     msg	String	内容
     roomNumber	String	房间号
     */
    private String type;
    private String msg;
    private String roomNumber;
}
