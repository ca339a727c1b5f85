/*
 * Holds the decoded result of one combined search, grouping blogs, goods, shops and users into one
 * object that Gson fills from JSON by matching each @SerializedName key to a constructor property.
 * Blog results sit two levels deep: the outer list holds BlogList entries, and each entry carries
 * a hot and an idol list of Blog items. Shops nest their own CommodityInfo list. Nearly every leaf
 * field is nullable, so readers must null-check before display.
 */
package com.bribemex.yusheng.net.bean

import com.google.gson.annotations.SerializedName

/**
 * Top-level response: blogList and userList are declared nullable and may be absent, while
 * goodsList and shopInfoList are declared non-null; the four lists are independent and need not
 * have matching sizes or order.
 */
data class SearchAllResultBean(
    @SerializedName("blogList")
    var blogList: List<BlogList>?,
    @SerializedName("goodsList")
    var goodsList: List<Goods>,
    @SerializedName("shopInfoList")
    var shopInfoList: List<ShopInfo>,
    @SerializedName("userList")
    var userList: List<User>?
) {
    /**
     * One blog result group; a reader wanting every Blog must walk both hotBlogList and
     * idolBlogList of each entry in the outer list.
     */
    data class BlogList(
        @SerializedName("hotBlogList")
        var hotBlogList: List<Blog>,
        @SerializedName("idolBlogList")
        var idolBlogList: List<Blog>
    ) {
        /**
         * Counts such as agree, msgCount and seeCount arrive as strings, so sorting or adding them
         * needs parsing first. Fields typed Any? take whatever JSON shape arrives, which Gson
         * turns into a String, Double, Boolean, List or Map; a JSON 1 in isKeep becomes 1.0.
         */
        data class Blog(
            @SerializedName("agree")
            var agree: String?,
            @SerializedName("blogCover")
            var blogCover: String?,
            @SerializedName("blogDesc")
            var blogDesc: String?,
            @SerializedName("blogId")
            var blogId: Long?,
            @SerializedName("blogTitle")
            var blogTitle: String?,
            @SerializedName("blogType")
            var blogType: Int?,
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("grade")
            var grade: String?,
            @SerializedName("headPic")
            var headPic: String?,
            @SerializedName("isAgree")
            var isAgree: Boolean?,
            @SerializedName("isDelete")
            var isDelete: Any?,
            @SerializedName("isFans")
            var isFans: Boolean?,
            @SerializedName("isKeep")
            var isKeep: Any?,
            @SerializedName("msgCount")
            var msgCount: String?,
            @SerializedName("nickName")
            var nickName: String?,
            @SerializedName("requestId")
            var requestId: String?,
            @SerializedName("seeCount")
            var seeCount: String?,
            @SerializedName("userId")
            var userId: String?
        )
    }

    /**
     * Price and sales are text, not numbers, so "12.50" must be parsed before any sum; a missing
     * key leaves the field null.
     */
    data class Goods(
        @SerializedName("goodsDescribe")
        var goodsDescribe: String?,
        @SerializedName("goodsId")
        var goodsId: String?,
        @SerializedName("goodsPrice")
        var goodsPrice: String?,
        @SerializedName("goodsSales")
        var goodsSales: String?,
        @SerializedName("imgUrl")
        var imgUrl: String?,
        @SerializedName("labelName")
        var labelName: String?,
        @SerializedName("title")
        var title: String?
    )

    /**
     * A shop hit carries location, status and score as strings and a nested commodityInfo list
     * that may be null or empty; Any? fields such as shopGrade keep Gson's untyped shape.
     */
    data class ShopInfo(
        @SerializedName("businessPic")
        var businessPic: String?,
        @SerializedName("city")
        var city: String?,
        @SerializedName("commodityInfo")
        var commodityInfo: List<CommodityInfo>?,
        @SerializedName("county")
        var county: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("creditId")
        var creditId: String?,
        @SerializedName("enclosurePic")
        var enclosurePic: Any?,
        @SerializedName("examine")
        var examine: String?,
        @SerializedName("fansCount")
        var fansCount: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("isBond")
        var isBond: String?,
        @SerializedName("isEnable")
        var isEnable: String?,
        @SerializedName("isFollow")
        var isFollow: Any?,
        @SerializedName("nickName")
        var nickName: Any?,
        @SerializedName("province")
        var province: String?,
        @SerializedName("reason")
        var reason: String?,
        @SerializedName("score")
        var score: String?,
        @SerializedName("sellCount")
        var sellCount: Any?,
        @SerializedName("shopAreaId")
        var shopAreaId: String?,
        @SerializedName("shopGrade")
        var shopGrade: Any?,
        @SerializedName("shopLoc")
        var shopLoc: String?,
        @SerializedName("shopLogo")
        var shopLogo: String?,
        @SerializedName("shopName")
        var shopName: String?,
        @SerializedName("shopNotice")
        var shopNotice: Any?,
        @SerializedName("shopPhone")
        var shopPhone: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("updateTime")
        var updateTime: String?,
        @SerializedName("userId")
        var userId: String?
    ) {
        // A commodity preview inside a shop, with its id held as a string, unlike the Long ids of
        // Blog, ShopInfo and User.
        data class CommodityInfo(
            @SerializedName("commodityPrice")
            var commodityPrice: String?,
            @SerializedName("coverPic")
            var coverPic: String?,
            @SerializedName("id")
            var id: String?
        )
    }

    /**
     * A user hit; cityStr is untyped, and id is a Long while fansCount stays text.
     */
    data class User(
        @SerializedName("cityStr")
        var cityStr: Any?,
        @SerializedName("fansCount")
        var fansCount: String?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("id")
        var id: Long?,
        @SerializedName("isFans")
        var isFans: Boolean?,
        @SerializedName("nickName")
        var nickName: String?,
        @SerializedName("profiles")
        var profiles: String?,
        @SerializedName("sex")
        var sex: String?
    )
}
