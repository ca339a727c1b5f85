/*
 * Gson-mapped pair of an id and a pkTime, both kept as strings, with Lombok's Data supplying the
 * accessors.
 */
package com.bribemex.yusheng.net.bean.live;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LianmaiRuleBean {

    @SerializedName("id")
    private String id;
    @SerializedName("pkTime")
    private String pkTime;
}
