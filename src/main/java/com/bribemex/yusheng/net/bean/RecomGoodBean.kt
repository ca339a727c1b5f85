/*
 * Holds one goods record read from JSON by Gson, with each property bound to the key named in its
 * SerializedName; every field is nullable, so a key that is absent stays null.
 */
package com.bribemex.yusheng.net.bean

import com.google.gson.annotations.SerializedName

/**
 * Count-like values such as sales, freight and commCommentManNumber are kept as strings and price
 * is a Float. Rank and updateTime are typed Any?, so Gson accepts any JSON type there, giving a
 * Double for a number, a String for text or a map for an object.
 */
data class RecomGoodBean(
    @SerializedName("commCommentManNumber")
    var commCommentManNumber: String?,
    @SerializedName("commGoodProbability")
    var commGoodProbability: String?,
    @SerializedName("commState")
    var commState: String?,
    @SerializedName("commodityCategorieId")
    var commodityCategorieId: String?,
    @SerializedName("commodityIntroduction")
    var commodityIntroduction: String?,
    @SerializedName("commodityTitle")
    var commodityTitle: String?,
    @SerializedName("coverPic")
    var coverPic: String?,
    @SerializedName("createTime")
    var createTime: String?,
    @SerializedName("freight")
    var freight: String?,
    @SerializedName("haveAxb")
    var haveAxb: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("labelName")
    var labelName: String?,
    @SerializedName("labels")
    var labels: String?,
    @SerializedName("price")
    var price: Float?,
    @SerializedName("rank")
    var rank: Any?,
    @SerializedName("sales")
    var sales: String?,
    @SerializedName("shopId")
    var shopId: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("updateTime")
    var updateTime: Any?
)
