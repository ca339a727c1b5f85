/*
 * One page of board data. Lombok generates the accessors; contribution is kept as a string,
 * exactly as the server sends it.
 */
package com.bribemex.yusheng.view.live.bean;

import java.util.List;

import lombok.Data;

/**
 * A page of a live room's contribution board, highest contribution first.
 */
@Data
public class LiveBoardBean {
    private int total;
    private List<Records> records;

    @Data
    public static class Records {
        private String userId;
        private String headPic;
        private String contribution;
    }
}
