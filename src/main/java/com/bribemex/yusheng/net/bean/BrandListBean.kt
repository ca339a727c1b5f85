/*
 * Holds one page of brand records that Gson fills from JSON, with each annotation mapping a JSON
 * key to a property. The outer class carries the paging counters, and the nested Record class
 * carries each brand's fields. Every field is nullable except ifBrand, which is typed non-null
 * with a default of "0".
 */
package com.bribemex.yusheng.net.bean

import com.google.gson.annotations.SerializedName

/**
 * The paging wrapper: current, pages, size and total are plain counters read from the response,
 * and records holds this page's entries.
 */
data class BrandListBean(
    @SerializedName("current")
    var current: Int?,
    @SerializedName("orders")
    var orders: List<Any>?,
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
) {
    /**
     * One brand entry. The JSON key headPic is read into the property head. Counts such as fansNum
     * and likeNum arrive as strings, not numbers.
     */
    data class Record(
        @SerializedName("brandName")
        var brandName: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("headPic")
        var head: String?,
        @SerializedName("cover")
        var cover: String?,
        @SerializedName("fansNum")
        var fansNum: String?,
        @SerializedName("likeNum")
        var likeNum: String?,
        @SerializedName("praiseNum")
        var praiseNum: String?,
        @SerializedName("ifBrand")
        var ifBrand: String = "0",
        @SerializedName("id")
        var id: Long?,
        @SerializedName("shopId")
        var shopId: Long?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("story")
        var story: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("updateTime")
        var updateTime: Any?,
        @SerializedName("userId")
        var userId: String?,
        @SerializedName("video")
        var video: String?,
        @SerializedName("hot")
        var hot: Long?
    )

}
