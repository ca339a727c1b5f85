/*
 * Carries WeChat Pay order parameters that Gson reads from JSON.
 */
package com.bribemex.yusheng.net.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills packageX from the JSON key package. Every field is nullable, so missing keys stay
 * null.
 */
data class WeChatPayBean(
    @SerializedName("appid")
    var appid: String?,
    @SerializedName("noncestr")
    var noncestr: String?,
    @SerializedName("package")
    var packageX: String?,
    @SerializedName("partnerid")
    var partnerid: String?,
    @SerializedName("prepayid")
    var prepayid: String?,
    @SerializedName("sign")
    var sign: String?,
    @SerializedName("timestamp")
    var timestamp: String?
)
