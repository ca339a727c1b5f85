/*
 * isVip is a non-null Boolean, while vipDueTime may be null.
 */
package com.bribemex.yusheng.net.bean

import com.google.gson.annotations.SerializedName

data class VIPBean(
    @SerializedName("isVip")
    var isVip: Boolean,
    @SerializedName("vipDueTime")
    var vipDueTime: Long?
)
