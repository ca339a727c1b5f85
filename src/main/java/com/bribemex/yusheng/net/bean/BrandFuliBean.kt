/*
 * Gson maps a brand-benefit response to these classes: a list of brand posts plus paging data,
 * with every field nullable so missing JSON keys become null.
 */
package com.bribemex.yusheng.net.bean

import com.google.gson.annotations.SerializedName

data class BrandFuliBean(
    @SerializedName("brandPostDtos") var brandPostDtos: List<BrandInfoBean.BrandPostDto>?,
    @SerializedName("page") var page: Page?,
) {
    /**
     * Paging info; records is typed Any, so Gson fills it with whatever generic structure the JSON
     * holds.
     */
    data class Page(
        @SerializedName("current") var current: Int?,
        @SerializedName("orders") var orders: List<Any?>?,
        @SerializedName("pages") var pages: Int?,
        @SerializedName("records") var records: Any?,
        @SerializedName("searchCount") var searchCount: Boolean?,
        @SerializedName("size") var size: Int?,
        @SerializedName("total") var total: Int?,
    )
}
