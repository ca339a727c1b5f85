/*
 * Holds one page of shop list results that Gson parses from JSON: paging counters plus a records
 * list of Record entries. Both the page and each Record implement Serializable.
 */
package com.bribemex.yusheng.net.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * <p>
 * 闹店列表数据
 *
 * </p>
 */
data class YSShopListBean(
    @SerializedName("current")
    var current: Int?,
    @SerializedName("orders")
    var orders: List<Any?>?,
    @SerializedName("pages")
    var pages: Int?,
    @SerializedName("records")
    var records: List<Record>?,
    @SerializedName("searchCount")
    var searchCount: Boolean?,
    @SerializedName("size")
    var size: Int?,
    @SerializedName("total")
    var total: Int?
) : Serializable {
    /**
     * One shop in the list. isSelect is not read from JSON and defaults to false, though Gson may
     * leave it null.
     */
    data class Record(
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("join")
        var join: Int?,
        @SerializedName("shopLogo")
        var shopLogo: String?,
        @SerializedName("shopName")
        var shopName: String?,
        @SerializedName("shopNotice")
        var shopNotice: String?,
        @SerializedName("status")
        var status: String?,
        var isSelect: Boolean? = false
    ) : Serializable
}
