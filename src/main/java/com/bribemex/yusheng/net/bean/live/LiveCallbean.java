/*
 * Gson-mapped record of one call: its call id plus the other party's live id and user id, all
 * strings, with Lombok's Data supplying the accessors.
 */
package com.bribemex.yusheng.net.bean.live;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LiveCallbean {

    /**
     * 呼叫Id
     */
    @SerializedName("callId")
    private String callId;
    /**
     * 参与者直播id
     */
    @SerializedName("toLiveId")
    private String toLiveId;
    /**
     * 参与者用户id
     */
    @SerializedName("toUserId")
    private String toUserId;


}
