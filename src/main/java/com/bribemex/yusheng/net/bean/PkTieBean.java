package com.bribemex.yusheng.net.bean;

import java.util.List;

import lombok.Data;

/**
 * A page of PK posts.
 */
@Data
public class PkTieBean {
    private int total;
    private int current;
    private List<Records> records;

    /**
     * One PK: the starter (userId, headPic, nickName, cover) against the opponent (to*; toUserId
     * is 0 while nobody has taken it up). state is 0 not started, 1 running, 2 ended; endTime is
     * "yyyy-MM-dd HH:mm:ss".
     */
    @Data
    public static class Records {
        private int pkId;
        private long blogId;
        private String title;
        private int state;
        private String endTime;
        private int userId;
        private String headPic;
        private String nickName;
        private String cover;
        private int toUserId;
        private String toHeadPic;
        private String toNickName;
        private String toCover;
    }
}
