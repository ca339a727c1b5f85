package com.bribemex.yusheng.net.bean.live;

import lombok.Data;

/**
 * Paging uses primitive ints, so unset values go out as 0 rather than null.
 */
@Data
public class LiveSendLianmaiBean {
    /**
     * current	int	当前分页
     * size	    int	每页大小
     * liveId	String	房间号
     */
    private int current;
    private int size;
    private String liveId;
}
