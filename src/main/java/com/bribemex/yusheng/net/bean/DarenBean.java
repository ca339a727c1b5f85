package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

/**
 * A page of the PK activity ranking; records are in rank order.
 */
@Data
public class DarenBean {
    private List<Records> records;

    @Data
    public static class Records {
        private long userId;
        private String headPic;
        private String nickName;
        /**
         * The activity value shown after "活跃值".
         */
        private String val;
    }
}
