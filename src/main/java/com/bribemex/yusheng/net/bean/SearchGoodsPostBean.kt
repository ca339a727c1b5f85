/*
 * Carries goods search filters and paging values (current, size) as nullable strings, ready for
 * Gson to serialise.
 */
package com.bribemex.yusheng.net.bean

import com.google.gson.annotations.SerializedName

/**
 * By default Gson skips null fields, so any filter left unset is left out of the JSON.
 */
data class SearchGoodsPostBean(
    @SerializedName("categorieID")
    var categorieID: String?,
    @SerializedName("current")
    var current: String?,
    @SerializedName("keyword")
    var keyword: String?,
    @SerializedName("labels")
    var labels: String?,
    @SerializedName("priceMax")
    var priceMax: String?,
    @SerializedName("priceMin")
    var priceMin: String?,
    @SerializedName("size")
    var size: String?
)
