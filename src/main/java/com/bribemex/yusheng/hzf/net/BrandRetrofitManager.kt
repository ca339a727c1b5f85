/*
 * Wraps BrandApiService in a singleton that turns typed Kotlin arguments into request bodies and
 * schedules each call. Each request method builds its body with getRequestBody, passing a lambda
 * that puts one key per argument. It then calls the matching service method and hands the
 * resulting Observable to doInBackground. Most calls go through the shared apiService field, so
 * resertUrl redirects every later request to the new host. Observables created before the reset
 * stay bound to the old service instance.
 */
package com.bribemex.yusheng.hzf.net

import com.bribemex.yusheng.hzf.util.BaseRetrofitManager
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.json.JSONArray

/**
 * Subscribes and disposes on the io scheduler and delivers results on the Android main thread.
 * This extension takes its source as the receiver, as in source.doInBackground(). The
 * doInBackground(x) calls inside BrandRetrofitManager pass the Observable as an argument, so they
 * resolve to a different single-parameter function.
 */
fun <T> Observable<T>.doInBackground(): Observable<T> {
    return this.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

object BrandRetrofitManager : BaseRetrofitManager() {
    /**
     * Built when the object is first used. It is a var so resertUrl can swap it for a service on
     * another host.
     */
    private var apiService: BrandApiService = getRetrofit(createOkHttp())
        .create(BrandApiService::class.java)

    /**
     * Creates a new OkHttp client and Retrofit instance, points it at host through resetUrl, and
     * then replaces apiService.
     */
    fun resertUrl(host: String) {
        apiService =
            resetUrl(getRetrofit(createOkHttp()), host).create(BrandApiService::class.java)
    }


    /**
     * type is nullable and is passed to the body builder unchanged.
     */
    fun brandList(pageNo: Int, pageSize: Int, type: Int?): Observable<HttpResult<BrandListBean>> {
        return doInBackground(apiService.brandList(getRequestBody {
            it.put("pageNo", pageNo)
            it.put("pageSize", pageSize)
            it.put("type", type)
        }))
    }

    fun getBrandList() {

    }

    fun getOne(id: Long): Observable<HttpResult<BrandInfoBean>> {
        return doInBackground(apiService.getOne(getRequestBody {
            it.put("brandId", id)
        }))
    }

    /**
     * Sends goodsId as a single number. addGoods2 posts to the same endpoint with goodsId as a
     * JSON array.
     */
    fun addGoods(brandId: Long, goodId: Int): Observable<HttpResult<Any>> {
        return doInBackground(apiService.addGoods(getRequestBody {
            it.put("brandId", brandId)
            it.put("goodsId", goodId)
        }))
    }
    fun addGoods2(brandId: Long, goodId: List<String>): Observable<HttpResult<Any>> {
        // Copies the ids into a JSONArray in list order, so an empty list yields an empty array.
        val array=JSONArray()
        for (s in goodId)
        {
            array.put(s)
        }
        return doInBackground(apiService.addGoods(getRequestBody {
            it.put("brandId", brandId)
            it.put("goodsId", array)
        }))
    }


    fun addPost(
        brandId: String,
        detail: String,
        welfare: Int,
        type: Int,
        id: Long? = null,
        pics: ArrayList<String>?,
        videoCover: String?,
        videoUrl: String?
    ): Observable<HttpResult<Any>> {
        // A null pics and an empty list both produce an empty array, and pics is put as an array
        // either way.
        val array = JSONArray()
        pics?.forEach {
            array.put(it)
        }
        return doInBackground(apiService.addPost(getRequestBody {
            it.put("brandId", brandId)
            it.put("detail", detail)
            it.put("welfare", welfare)
            it.put("type", type)
            // The video cover is sent under the key url, not videoCover.
            it.put("url", videoCover)
            // id defaults to null and is put like the other values.
            it.put("id", id)
            it.put("videoUrl", videoUrl)
            it.put("pics", array)
        }))
    }

    fun invite(brandId: Long, shopId: Long): Observable<HttpResult<Any>> {
        return doInBackground(apiService.invite(getRequestBody {
            it.put("brandId", brandId)
            it.put("shopId", shopId)
        }))
    }

    fun addRecommendShop() {

    }

    fun deleteRecommendShop(brandId: String, shopId: String): Observable<HttpResult<Any>> {
        return doInBackground(apiService.deleteRecommendShop(getRequestBody {
            it.put("brandId", brandId)
            // shopId is sent under the key recommendShopId. Both ids are strings here, while
            // deleteShop takes Long ids.
            it.put("recommendShopId", shopId)
        }))
    }

    fun deleteShop(brandId: Long, shopId: Long): Observable<HttpResult<Any>> {
        return doInBackground(apiService.deleteShop(getRequestBody {
            it.put("brandId", brandId)
            it.put("shopId", shopId)
        }))
    }

    fun getRecommendShopList(
        brandId: Long,
        pageNo: Int,
        pageSize: Int,
        type: Int,
        sort: Int
    ): Observable<HttpResult<UnderLineListBean>> {
        return doInBackground(apiService.getRecommendShopList(getRequestBody {
            it.put("brandId", brandId)
            it.put("pageNo", pageNo)
            it.put("pageSize", pageSize)
            it.put("type", type)
            it.put("sort", sort)
        }))
    }


    fun getRecommendShopOne(recommendShopId: Long): Observable<HttpResult<UnderLineInfoBean>> {
        return doInBackground(apiService.getRecommendShopOne(getRequestBody {
            it.put("recommendShopId", recommendShopId)
        }))
    }

    fun getRecommendShopOne() {
    }


    /**
     * Despite the Show in its name, this calls the getShopAll endpoint with brand, paging, type
     * and sort keys.
     */
    fun getShowAll(
        brandId: Long,
        pageNo: Int,
        pageSize: Int,
        type: Int,
        sort: Int
    ): Observable<HttpResult<YSShopListBean>> {
        return doInBackground(apiService.getShopAll(getRequestBody {
            it.put("brandId", brandId)
            it.put("pageNo", pageNo)
            it.put("pageSize", pageSize)
            it.put("type", type)
            it.put("sort", sort)
        }))
    }

    /**
     * Sends the same keys as getShowAll plus an optional name, defaulting to null, to the
     * getShopList endpoint.
     */
    fun getShopList(
        brandId: Long,
        pageNo: Int,
        pageSize: Int,
        type: Int,
        sort: Int,
        name: String? = null
    ): Observable<HttpResult<YSShopListBean>> {
        return doInBackground(apiService.getShopList(getRequestBody {
            it.put("brandId", brandId)
            it.put("pageNo", pageNo)
            it.put("pageSize", pageSize)
            it.put("type", type)
            it.put("sort", sort)
            it.put("name", name)
        }))
    }

    fun getShopGoodsList() {

    }

    fun updateStory(brandId: Long, story: String): Observable<HttpResult<Any>> {
        return doInBackground(apiService.updateStory(getRequestBody {
            it.put("brandId", brandId)
            it.put("story", story)
        }))
    }

    fun updateVideo() {
    }

    fun isAddBrand() {
    }

    fun updateRecommendShop() {
    }

    /**
     * isLive and isBrandLive build the same userId body for the same URL. Only the type the
     * response is parsed into differs.
     */
    fun isLive(userId: Long): Observable<HttpResult<Boolean>> {
        return doInBackground(apiService.isLive(getRequestBody {
            it.put("userId", userId)
        }))
    }

    fun isBrandLive(userId: Long): Observable<HttpResult<BrandLive>> {
        return doInBackground(apiService.isBrandLive(getRequestBody {
            it.put("userId", userId)
        }))
    }

    // Builds its own service on the default host instead of using apiService
    fun getGoodsById(id: Long): Observable<HttpResult<ProductBean>> {
        return doInBackground(
            getRetrofit(createOkHttp()).create(BrandApiService::class.java)
                .getGoodById(getRequestBody {
                    it.put("commodityID", id)
                })
        )
    }

    fun getGoodList(brandId: Long): Observable<HttpResult<List<RecomGoodBean>>> {
        return doInBackground(apiService.getGoodList(getRequestBody {
            it.put("brandId", brandId)
        }))
    }

    fun deleteGoods(brandId: String, goodsId: String): Observable<HttpResult<Any>> {
        // The single id is wrapped in a one-element array, matching the array form that addGoods2
        // uses for goodsId.
        val array = JSONArray()
        array.put(goodsId)
        return doInBackground(apiService.deleteGoods(getRequestBody {
            it.put("brandId", brandId)
            it.put("goodsId", array)
        }))
    }

    fun isBrandUser(): Observable<HttpResult<Int>> {
        return doInBackground(apiService.isBrandUser())
    }

    fun getPostList(
        brandId: Long,
        welfare: Int,
        pageNo: Int,
        pageSize: Int
    ): Observable<HttpResult<BrandFuliBean>> {
        return doInBackground(apiService.getPostList(getRequestBody {
            it.put("brandId", brandId)
            it.put("welfare", welfare)
            it.put("pageNo", pageNo)
            it.put("pageSize", pageSize)
        }))
    }

    fun getPostList2(
        brandId: Long,
        welfare: Int,
        pageNo: Int,
        pageSize: Int
    ): Observable<HttpResult<BrandFuliBean2>> {
        return doInBackground(apiService.getPostList2(getRequestBody {
            it.put("brandId", brandId)
            it.put("welfare", welfare)
            it.put("pageNo", pageNo)
            it.put("pageSize", pageSize)
        }))
    }

    /**
     * The bean is posted directly rather than through getRequestBody, so its JSON field names come
     * from how the converter serializes UnderLineShopBean.
     */
    fun saveRecommendShop(bean: UnderLineShopBean): Observable<HttpResult<Any>> {
        return doInBackground(apiService.saveRecommendShop( bean))
    }

    fun getVipCenterAmount():  Observable<HttpResult<VipCenterAmountBean>>
    {
        return doInBackground(apiService.getVipCenterAmount())
    }

    fun getYubiDetail(requestCurrent: Int, requestSize: Int):   Observable<HttpResult<YuBiBean>>
    {
        return doInBackground(apiService.getYubiDetail(getRequestBody {
            // Page position and size go under the keys current and size, not the pageNo and
            // pageSize keys used by the brand calls.
            it.put("current",requestCurrent)
            it.put("size",requestSize)
        }))
    }

    fun getRenmaiDetailOne():  Observable<HttpResult<List<RenmaiDetailBean>>>
    {
        return doInBackground(apiService.getRenmaiDetailOne())
    }

    fun getRenmaiDetailTwo():  Observable<HttpResult<List<RenmaiDetailBean>>>
    {
        return doInBackground(apiService.getRenmaiDetailTwo())
    }

    fun getNumber():  Observable<HttpResult<SumPayMoneyBean>>
    {
        return doInBackground(apiService.getNumber())
    }

    fun yubitixian(money: String, mima: String):  Observable<HttpResult<YubiTixianBean>>
    {
        return doInBackground(apiService.yubitixian(getRequestBody {
            // type is fixed at 2. The amount is sent as the caller's string with no parsing here,
            // and the pay password is sent alongside it.
            it.put("type",2)
            it.put("amount",money)
            it.put("payPwd",mima)

        }))
    }

    fun getyapqingUrl(): Observable<HttpResult<String>>
    {
        return doInBackground(apiService.getyapqingUrl())
    }

    fun getYaoqingDetail(yqm: String):  Observable<HttpResult<YaoQingDetail>>
    {
        return doInBackground(apiService.getYaoqingDetail(getRequestBody {
            // The invite code is sent under the key invitaYqm.
            it.put("invitaYqm",yqm)

        }))
    }


}
