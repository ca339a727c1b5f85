/*
 * Holds a brand detail payload that Gson builds from JSON, with each property bound to its key
 * through @SerializedName. BrandInfoBean is the root. It holds lists of BrandPostDto posts, each
 * with its own BrandPostPic entries, and BrandRecommendGood links to goods. BrandPostDto
 * implements MultiItemEntity, so a multi-type adapter from the same library can pick a layout for
 * each post from getItemType. Every type implements Serializable, so a whole tree can go into an
 * Intent or Bundle.
 */
package com.bribemex.yusheng.net.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, and Gson fills them by reflection, so a key missing from the JSON
 * leaves its property null. Callers must null-check before use. Numeric counts here are Int, while
 * the matching counts in BrandPostDto are String.
 */
data class BrandInfoBean(
    @SerializedName("brandName")
    var brandName: String?,
    @SerializedName("brandPostDtos")
    var brandPostDtos: List<BrandPostDto>?,
    @SerializedName("brandRecommendGoods")
    var brandRecommendGoods: List<BrandRecommendGood>?,
    @SerializedName("commodityInfoEntities")
    var commodityInfoEntities: List<Any>?,
    @SerializedName("createTime")
    var createTime: String?,
    @SerializedName("fansNum")
    var fansNum: Int?,
    @SerializedName("cover")
    var cover: String?,
    @SerializedName("headPic")
    var headPic: String?,
    @SerializedName("hot")
    var hot: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("ifFans")
    var ifFans: String?,
    @SerializedName("likeNum")
    var likeNum: Int?,
    @SerializedName("nickName")
    var nickName: String?,
    @SerializedName("praiseNum")
    var praiseNum: Int?,
    @SerializedName("shopId")
    var shopId: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("story")
    var story: String?,
    @SerializedName("updateTime")
    var updateTime: String?,
    @SerializedName("userId")
    var userId: String?,
    @SerializedName("video")
    var video: String?
) : Serializable {
    /**
     * One post in the brand's feed. Its numeric type field chooses which adapter layout is used to
     * draw it.
     */
    data class BrandPostDto(
        @SerializedName("brandId")
        var brandId: String?,
        @SerializedName("brandName")
        var brandName: String?,
        @SerializedName("brandPostComments")
        var brandPostComments: String?,
        @SerializedName("brandPostPics")
        var brandPostPics: List<BrandPostPic>?,
        @SerializedName("browseNum")
        var browseNum: String?,
        @SerializedName("commentNum")
        var commentNum: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("detail")
        var detail: String?,
        @SerializedName("headPic")
        var headPic: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("ifPraise")
        var ifPraise: String?,
        @SerializedName("praiseNum")
        var praiseNum: String?,
        @SerializedName("status")
        var status: Int?,
        @SerializedName("type")
        var type: Int?,
        @SerializedName("updateTime")
        var updateTime: String?,
        @SerializedName("videoUrl")
        var videoUrl: String?,
        @SerializedName("welfare")
        var welfare: String?
    ):MultiItemEntity,Serializable {
        /**
         * Gives the adapter a view type, using 10 as the default.
         */
        override fun getItemType(): Int    {
            // A type of 0 is rewritten to 10 in the stored property. After this call the object's
            // type, and so its data class equals and hashCode, differ from their values before it.
            if (type==0){
                type=10
            }
            // When type is null, 10 is returned but the property stays null. For example, 0
            // returns 10 and stores 10, 3 returns 3, and null returns 10.
            return type?:10
        }
        /**
         * Each picture entry in a post can also carry the shop and goods prices it links to, all
         * as strings.
         */
        data class BrandPostPic(
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("goodsFansPrice")
            var goodsFansPrice: String?,
            @SerializedName("goodsPrice")
            var goodsPrice: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("postId")
            var postId: String?,
            @SerializedName("shopId")
            var shopId: String?,
            @SerializedName("shopInfo")
            var shopInfo: String?,
            @SerializedName("shopName")
            var shopName: String?,
            @SerializedName("shopPic")
            var shopPic: String?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("type")
            var type: String?,
            @SerializedName("updateTime")
            var updateTime: String?,
            @SerializedName("url")
            var url: String?,
            @SerializedName("videoUrl")
            var videoUrl: String?
        ) : Serializable
    }

    /**
     * Links a brand to one recommended goods item by ID only, so the goods details must come from
     * somewhere else.
     */
    data class BrandRecommendGood(
        @SerializedName("brandId")
        var brandId: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("goodsId")
        var goodsId: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("updateTime")
        var updateTime: String?
    ) : Serializable
}
