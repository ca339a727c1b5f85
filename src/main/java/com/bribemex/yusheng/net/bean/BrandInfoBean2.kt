/*
 * Models a brand detail record as Gson reads it from JSON: a brand at the top with lists of posts,
 * recommended goods and commodity entries, and each post holding its own list of pictures. Gson
 * matches each JSON key to the property named in its @SerializedName, and here every key equals
 * the property name. Gson creates these classes without calling the Kotlin constructor, so a
 * missing key leaves null, and every property is nullable to allow for that. Every class in the
 * tree implements Serializable, so the whole graph can go through Java serialization together.
 */
package com.bribemex.yusheng.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The root record, with twenty constructor properties that feed the generated equals, hashCode,
 * copy and componentN. They are all var, so changing one after the object is used as a HashMap key
 * or HashSet member changes its hash and the entry can no longer be found. Counts and flags such
 * as fansNum, likeNum, hot and ifFans arrive as text, and nothing here says what values they take,
 * so callers must parse or compare them as strings. nickName and updateTime are Any?, so Gson
 * fills them with whatever the JSON holds: a String, Double, Boolean, list or map.
 */
data class BrandInfoBean2(
    @SerializedName("brandName")
    var brandName: String?,
    @SerializedName("brandPostDtos")
    var brandPostDtos: List<BrandPostDto>?,
    @SerializedName("brandRecommendGoods")
    var brandRecommendGoods: List<BrandRecommendGood>?,
    @SerializedName("commodityInfoEntities")
    var commodityInfoEntities: List<CommodityInfoEntity>?,
    @SerializedName("createTime")
    var createTime: String?,
    @SerializedName("fansNum")
    var fansNum: String?,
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
    var likeNum: String?,
    @SerializedName("nickName")
    var nickName: Any?,
    @SerializedName("praiseNum")
    var praiseNum: String?,
    @SerializedName("shopId")
    var shopId: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("story")
    var story: String?,
    @SerializedName("updateTime")
    var updateTime: Any?,
    @SerializedName("userId")
    var userId: String?,
    @SerializedName("video")
    var video: String?
) : Serializable {
    /**
     * A post nested inside the brand; it has no inner modifier, so it keeps no reference to an
     * enclosing BrandInfoBean2. It carries its own brandId and brandName, and nothing here keeps
     * them equal to the parent's values. brandPostComments, updateTime and videoUrl are Any?, so
     * their runtime type follows the JSON and callers must check it before casting. Because it is
     * Serializable, a post and its brandPostPics list can be written along with the parent.
     */
    data class BrandPostDto(
        @SerializedName("brandId")
        var brandId: String?,
        @SerializedName("brandName")
        var brandName: String?,
        @SerializedName("brandPostComments")
        var brandPostComments: Any?,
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
        var status: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("updateTime")
        var updateTime: Any?,
        @SerializedName("videoUrl")
        var videoUrl: Any?,
        @SerializedName("welfare")
        var welfare: String?
    ) : Serializable {
        /**
         * One picture entry of a post. Unlike CommodityInfoEntity, which holds goodsFansPrice as a
         * String, this class types goodsFansPrice and goodsPrice as Any?. A numeric JSON price
         * therefore comes back as a Double and a quoted one as a String, so read them with a type
         * check. shopPic and videoUrl are also Any? for the same reason.
         */
        data class BrandPostPic(
            @SerializedName("createTime")
            var createTime: String?,
            @SerializedName("goodsFansPrice")
            var goodsFansPrice: Any?,
            @SerializedName("goodsPrice")
            var goodsPrice: Any?,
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
            var shopPic: Any?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("type")
            var type: String?,
            @SerializedName("updateTime")
            var updateTime: Any?,
            @SerializedName("url")
            var url: String?,
            @SerializedName("videoUrl")
            var videoUrl: Any?
        ) : Serializable
    }

    /**
     * Like its siblings this class implements Serializable, so the parent can pass through an
     * Intent or Bundle as Serializable with brandRecommendGoods filled.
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

    /**
     * Also Serializable, so commodityInfoEntities can travel with the parent as well.
     * Numeric-looking fields such as price, sales and freight are held as strings and must be
     * parsed by callers, which should handle null and non-numeric text.
     */
    data class CommodityInfoEntity(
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
        @SerializedName("goodsFansPrice")
        var goodsFansPrice: String?,
        @SerializedName("haveAxb")
        var haveAxb: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("labelName")
        var labelName: String?,
        @SerializedName("labels")
        var labels: String?,
        @SerializedName("price")
        var price: String?,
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
    ) : Serializable
}
