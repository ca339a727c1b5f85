/*
 * Declares the Retrofit endpoints for brand merchants, their goods, welfare posts and offline
 * shops, plus member-center calls for assets, invite lists, withdrawal, invite links and live
 * status. Every method is a POST that returns an RxJava Observable of HttpResult wrapping the
 * parsed payload. Most take a RequestBody built by the caller. Several send no body at all, and
 * saveRecommendShop sends a bean that the Retrofit converter serializes. BrandRetrofitManager
 * builds the bodies and attaches the threading before anything subscribes.
 */
package com.bribemex.yusheng.hzf.net

import com.bribemex.yusheng.net.base.HttpResult
import com.bribemex.yusheng.net.bean.BrandFuliBean
import com.bribemex.yusheng.net.bean.BrandFuliBean2
import com.bribemex.yusheng.net.bean.BrandInfoBean
import com.bribemex.yusheng.net.bean.BrandListBean
import com.bribemex.yusheng.net.bean.ProductBean
import com.bribemex.yusheng.net.bean.RecomGoodBean
import com.bribemex.yusheng.net.bean.RenmaiDetailBean
import com.bribemex.yusheng.net.bean.SumPayMoneyBean
import com.bribemex.yusheng.net.bean.UnderLineInfoBean
import com.bribemex.yusheng.net.bean.UnderLineListBean
import com.bribemex.yusheng.net.bean.UnderLineShopBean
import com.bribemex.yusheng.net.bean.VipCenterAmountBean
import com.bribemex.yusheng.net.bean.YSShopListBean
import com.bribemex.yusheng.net.bean.YaoQingDetail
import com.bribemex.yusheng.net.bean.YuBiBean
import com.bribemex.yusheng.net.bean.YubiTixianBean
import com.bribemex.yusheng.net.bean.live.BrandLive
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit resolves a path with a leading slash from the host root and drops any path the base URL
 * carries. A path without one is appended to the base URL. The two styles below therefore reach
 * the same prefix only when the base URL has no path of its own.
 */
interface BrandApiService {
    /**
     * 添加商品
     */
    @POST("mall/v1/brand/addGoods")
    fun addGoods(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * Posts to setInvite and reads back an untyped payload.
     */
    @POST("mall/v1/brand/setInvite")
    fun isAddBrand(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * 获取品牌列表
     */
    @POST("mall/v1/brand/brandList")
    fun brandList(@Body requestBody: RequestBody): Observable<HttpResult<BrandListBean>>

    /**
     * 获取商品详情
     */
    @POST("/mall/v1/commodity/getCommodity")
    fun getGoodById( @Body requestBody: RequestBody):Observable<HttpResult<ProductBean>>

    /**
     * 删除商品
     */
    @POST("/mall/v1/brand/deleteGoods")
    fun deleteGoods(@Body requestBody: RequestBody):Observable<HttpResult<Any>>

    /**
     * 查询品牌商的信息
     */
    @POST("mall/v1/brand/getOne")
    fun getOne(@Body requestBody: RequestBody):Observable<HttpResult<BrandInfoBean>>

    /**
     * 查询品牌商商品列表
     */
    @POST("mall/v1/brand/getGoodsList")
    fun getGoodList(@Body requestBody: RequestBody):Observable<HttpResult<List<RecomGoodBean>>>

    /**
     * Same URL as getPostList2. The two differ only in the bean the response is parsed into, so
     * the caller picks the shape it expects.
     */
    @POST("mall/v1/brand/postList")
    fun getPostList(@Body requestBody: RequestBody):Observable<HttpResult<BrandFuliBean>>
    @POST("mall/v1/brand/postList")
    fun getPostList2(@Body requestBody: RequestBody):Observable<HttpResult<BrandFuliBean2>>


    /**
     * Sends no body and reads the data field as a bare Int.
     */
    @POST("mall/v1/brand/ifBrand")
    fun isBrandUser( ):Observable<HttpResult<Int>>


/**
     * 保存线下商家
     */
    @POST("mall/v1/brand/saveRecommendShop")
    fun saveRecommendShop(@Body underLineShop: UnderLineShopBean): Observable<HttpResult<Any>>

    /**
     * 修改线下商家
     */
    @POST("mall/v1/brand/updateRecommendShop")
    fun updateRecommendShop(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * 查询线下商家详情
     */
    @POST("mall/v1/brand/getRecommendShopOne")
    fun getRecommendShopOne(@Body requestBody: RequestBody): Observable<HttpResult<UnderLineInfoBean>>

    /**
     * 查询线下商家列表
     */
    @POST("mall/v1/brand/getRecommendShopList")
    fun getRecommendShopList(@Body requestBody: RequestBody): Observable<HttpResult<UnderLineListBean>>

    /**
     * 保存标题和视频链接
     */
    @POST("mall/v1/brand/updateVideo")
    fun updateVideo(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * 保存品牌故事
     */
    @POST("mall/v1/brand/updateStory")
    fun updateStory(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * 发布福利
     */
    @POST("mall/v1/brand/addPost")
    fun addPost(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * 邀请品牌
     */
    @POST("mall/v1/brand/brandInvite")
    fun invite(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    //*************************用户展示层

    @POST("/sys/v1/vip/getAssetsMuster")
    fun getVipCenterAmount(): Observable<HttpResult<VipCenterAmountBean>>

    /**
     * 人脉详情
     */
    @POST("/mall/v1/invitationFriend/getOneUserList")
    fun getRenmaiDetailOne(): Observable<HttpResult<List<RenmaiDetailBean>>>
    /**
     * Second list from the same invitationFriend controller as getRenmaiDetailOne, using the same
     * item type.
     */
    @POST("/mall/v1/invitationFriend/getTwoUserList")
    fun getRenmaiDetailTwo(): Observable<HttpResult<List<RenmaiDetailBean>>>

    /**
     * 鱼币明细
     */
    @POST("/sys/v1/vip/getVipAssetsPage")
    fun getYubiDetail(@Body requestBody: RequestBody):Observable<HttpResult<YuBiBean>>

    /**
     * 鱼币提现
     */
    @POST("/sys/v1/wallet/profitToYe")
    fun yubitixian(@Body requestBody: RequestBody):Observable<HttpResult<YubiTixianBean>>

    /**
     * Goes to the order service, while the neighbouring member calls go to the sys and mall
     * services.
     */
    @POST("/order/v1/user/vip/sumPayMoney")
    fun getNumber(): Observable<HttpResult<SumPayMoneyBean>>

    /**
     * Shares its URL with isBrandLive. This one reads data as a Boolean, isBrandLive reads it as a
     * BrandLive object.
     */
    @POST("/live/v1/live/userIsLiveById")
    fun isLive(@Body requestBody: RequestBody): Observable<HttpResult<Boolean>>

    /**
     * 获取该品牌商是否直播
     */
    @POST("/live/v1/live/userIsLiveById")
    fun isBrandLive(@Body requestBody: RequestBody): Observable<HttpResult<BrandLive>>

    /**
     * Takes no body and returns the data field as a plain string.
     */
    @POST("/sys/v1/vip/getUrl")
    fun getyapqingUrl(): Observable<HttpResult<String>>

    @POST("/sys/v1/vip/getUserInfoOrEdit")
    fun getYaoqingDetail(@Body requestBody: RequestBody): Observable<HttpResult<YaoQingDetail>>

    /**
     * 获取所有品牌信息列表
     */
    @POST("mall/v1/brand/getBrandList")
    fun getBrandList(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    /**
     * 获取对应所有商品列表
     */
    @POST("mall/v1/brand/getShopGoodsList")
    fun getShopGoodsList(@Body requestBody: RequestBody): Observable<HttpResult<Any>>

    @POST("mall/v1/brand/addRecommendShop")
    fun addRecommendShop(@Body requestBody: RequestBody):Observable<HttpResult<Any>>

    /**
     * getShopAll and getShopList both parse into YSShopListBean and differ only in their endpoint.
     */
    @POST("mall/v1/brand/getShopAll")
    fun getShopAll(@Body requestBody: RequestBody): Observable<HttpResult<YSShopListBean>>

    @POST("mall/v1/brand/getShopList")
    fun getShopList(@Body requestBody: RequestBody): Observable<HttpResult<YSShopListBean>>

    /**
     * 取消推荐商户
     */
    @POST("mall/v1/brand/deleteRecommendShop")
    fun deleteRecommendShop(@Body requestBody: RequestBody):Observable<HttpResult<Any>>

    /**
     * Targets deleteShop, a different endpoint from deleteRecommendShop above.
     */
    @POST("mall/v1/brand/deleteShop")
    fun deleteShop(@Body requestBody: RequestBody):Observable<HttpResult<Any>>

}
