/*
 * One shared instance wraps ApiService. Each method turns its arguments into a JSON body through
 * getRequestBody, passes the service call through doInBackground, and either returns the
 * observable or subscribes the given observer. The service is the only state: resetUrl swaps it,
 * and every method reads the current one when called, so observables built before a swap still go
 * to the old host. A field put with a null value is left out of the body, because org.json's put
 * drops the key for null.
 */
package com.bribemex.yusheng.hzf.net

import com.bribemex.yusheng.hzf.util.BaseRetrofitManager
import com.bribemex.yusheng.hzf.util.SimpleObserver
import com.bribemex.yusheng.hzf.util.adapter.bean.CommentBean
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.base.HttpObserver3
import com.bribemex.yusheng.net.base.HttpResult
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.net.bean.ApplyChiefBean
import com.bribemex.yusheng.net.bean.BabyPleanBean
import com.bribemex.yusheng.net.bean.BannerBean
import com.bribemex.yusheng.net.bean.BlogInfoBean
import com.bribemex.yusheng.net.bean.BlogListBean
import com.bribemex.yusheng.net.bean.BrandPostBean
import com.bribemex.yusheng.net.bean.BrandVideo
import com.bribemex.yusheng.net.bean.DarenBean
import com.bribemex.yusheng.net.bean.FatieBean
import com.bribemex.yusheng.net.bean.ForbidenBean
import com.bribemex.yusheng.net.bean.GiftInComeBean
import com.bribemex.yusheng.net.bean.GuanzhudeRen
import com.bribemex.yusheng.net.bean.PKFriendListBean
import com.bribemex.yusheng.net.bean.PkTieBean
import com.bribemex.yusheng.net.bean.ProductCategoryBean
import com.bribemex.yusheng.net.bean.PropBean
import com.bribemex.yusheng.net.bean.QuyuBean
import com.bribemex.yusheng.net.bean.RentDetailBean
import com.bribemex.yusheng.net.bean.RentHomeBean
import com.bribemex.yusheng.net.bean.RentListBannerBean
import com.bribemex.yusheng.net.bean.RentOderList
import com.bribemex.yusheng.net.bean.STSBean
import com.bribemex.yusheng.net.bean.ShopInComeBean
import com.bribemex.yusheng.net.bean.ShopRecommendBean
import com.bribemex.yusheng.net.bean.ShopSoucang
import com.bribemex.yusheng.net.bean.TieziPkGiftResultBean
import com.bribemex.yusheng.net.bean.TieziSoucang
import com.bribemex.yusheng.net.bean.TribeBean
import com.bribemex.yusheng.net.bean.VideoListBean
import com.bribemex.yusheng.net.bean.WalletBean
import com.bribemex.yusheng.net.bean.WeChatPayBean
import com.bribemex.yusheng.net.bean.live.LiveGiftBean
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean
import com.bribemex.yusheng.net.bean.pay.AliPayOrder
import com.bribemex.yusheng.net.market.StoreEditBean
import com.bribemex.yusheng.net.user.bean.AddressBean
import com.bribemex.yusheng.view.find.adapter.PkDetailBean
import com.bribemex.yusheng.view.home.bean.RentListInfoBean
import com.bribemex.yusheng.view.home.bean.RentOrderInfoBean
import com.bribemex.yusheng.view.home.bean.RentSelectBean
import com.bribemex.yusheng.view.home.bean.RequestOrderBean
import com.bribemex.yusheng.view.home.bean.XuzuInfoBean
import com.bribemex.yusheng.view.live.bean.LiveBoardBean
import com.bribemex.yusheng.view.live.bean.LiveShopBean
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean
import com.bribemex.yusheng.view.login.bean.RegisterBean
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The calls of hzf/net/ApiService, each with its JSON body built here. Paged lists send "current"
 * (1-based) and "size". Observables come back already scheduled (request on the io pool, answer on
 * the main thread); the forms that take an observer subscribe it themselves. The token header is
 * added by the client of BaseRetrofitManager.
 */
class RetrofitManager private constructor() : BaseRetrofitManager() {

    /**
     * Built once on first use with a fresh OkHttp client from BaseRetrofitManager; it is a var so
     * that resetUrl can replace it.
     */
    private var apiService: ApiService = getRetrofit(createOkHttp()).create(ApiService::class.java)

    companion object {
        // Kotlin's default lazy is synchronized, so the first getInstance or resetUrl, from any
        // thread, creates the single instance exactly once.
        private val manager by lazy { RetrofitManager() }

        @JvmStatic
        fun getInstance(): RetrofitManager = manager

        /** Points every later call at another host (a bare host ending with "/"). */
        @JvmStatic
        fun resetUrl(host: String) {
            // A new client and a new Retrofit are built on each call. The swap is a plain write
            // with no locking, so a call racing with it may use either service.
            manager.apiService = manager.resetUrl(manager.getRetrofit(manager.createOkHttp()), host)
                .create(ApiService::class.java)
        }
    }

    /**
     * Builds a fresh object on each call, so no two requests share fields: page(2, 20) is
     * {current: 2, size: 20}. A block that ends in page(...) has that object as its value and
     * leaves its own parameter unused, which works because each put returns the object it was
     * called on.
     */
    private fun page(current: Int, size: Int) = JSONObject().put("current", current).put("size", size)

    // ---- account ----

    fun sendWxCode(code: String?): Observable<HttpResult<Any>> {
        // The block's last put returns the object itself, so the block's value is the filled
        // object. A null code leaves the field out.
        return doInBackground(apiService.sendWxCode(getRequestBody { it.put("code", code) }))
    }

    /** Binds a phone to the WeChat login that answered 10002; dataCode is what that answer held. */
    fun bindWx(phone: String, pwd: String, code: String, dataCode: String): Observable<HttpResult<RegisterBean>> {
        // All four arguments are non-null strings, so every field is always sent, even when it is
        // empty.
        return doInBackground(apiService.bindWx(getRequestBody {
            it.put("phone", phone)
            it.put("pwd", pwd)
            it.put("code", code)
            it.put("dataCode", dataCode)
        }))
    }

    fun getRegisterCode(phone: String?, observer: SimpleObserver<ResponseBody>) {
        // Subscribes at once, so the code request goes out on this call, and the observer gets the
        // raw ResponseBody unparsed.
        doInBackground(apiService.getRegisterCode(getRequestBody { it.put("phone", phone) })).subscribe(observer)
    }

    fun doLogin(phone: String, pwd: String): Observable<HttpResult<RegisterBean>> {
        return doInBackground(apiService.doLogin(getRequestBody {
            it.put("phone", phone)
            it.put("pwd", pwd)
        }))
    }

    /**
     * Password and code logins differ only in the second field and the service call, and both
     * answer a RegisterBean.
     */
    fun doLoginWithCode(phone: String, code: String): Observable<HttpResult<RegisterBean>> {
        return doInBackground(apiService.doLoginWithCode(getRequestBody {
            it.put("phone", phone)
            it.put("code", code)
        }))
    }

    /** invite: the inviter's code (invitaYqm), sent only when given. */
    fun doRegister(phone: String, code: String, pwd: String, invite: String): Observable<HttpResult<RegisterBean>> {
        return doInBackground(apiService.doRegister(getRequestBody {
            it.put("phone", phone)
            it.put("code", code)
            it.put("pwd", pwd)
            // An if without else gives the block no JSONObject value, hence the trailing it. An
            // empty invite leaves invitaYqm out entirely, whereas the vip payments below send an
            // empty code as an empty string.
            if (invite.isNotEmpty()) it.put("invitaYqm", invite)
            it
        }))
    }

    fun fixPwd(phone: String, code: String, pwd: String): Observable<HttpResult<Any>> {
        // All three fields are always present, even when empty, since none of them can be null.
        return doInBackground(apiService.fixPwd(getRequestBody {
            it.put("phone", phone)
            it.put("code", code)
            it.put("pwd", pwd)
        }))
    }

    /** Moves the account to a new phone: code was sent to the new phone, oldCode to the old one. */
    fun changePhone(phone: String, code: String, oldCode: String): Observable<HttpResult<Any>> {
        return doInBackground(apiService.changePhone(getRequestBody {
            it.put("phone", phone)
            it.put("code", code)
            it.put("oldCode", oldCode)
        }))
    }

    fun getSTSToken(): Observable<HttpResult<STSBean>> = doInBackground(apiService.getSTSToken())

    /** The play address of an uploaded video, by the id its upload answered (a post annex's requestId). */
    fun getPlayUrl(videoId: String?): Observable<HttpResult<String>> =
        doInBackground(apiService.getPlayUrl(getRequestBody { it.put("videoId", videoId) }))

    /** Uploads one file as the multipart field "file"; the answer is its address. */
    fun postFile(file: File, observer: HttpObserver<String>) {
        // The part is named file and carries the file's own name. OkHttp reads the file when the
        // request is written, so the file must still exist then. The type is generic binary
        // whatever the file holds.
        val part = MultipartBody.Part.createFormData("file", file.name,
            RequestBody.create(MediaType.parse("application/octet-stream"), file))
        doInBackground(apiService.postFile(part)).subscribe(observer)
    }

    fun getAddressInfo(observer: HttpObserver3<HttpResult<List<AddressBean>>>) {
        doInBackground(apiService.getAddressList()).subscribe(observer)
    }

    fun addFans(userId: Long): Observable<HttpResult<String>> {
        // userId goes out as a JSON number; rmFans sends the same body to its own service call.
        return doInBackground(apiService.addFans(getRequestBody { it.put("userId", userId) }))
    }

    fun rmFans(userId: Long): Observable<HttpResult<String>> {
        return doInBackground(apiService.rmFans(getRequestBody { it.put("userId", userId) }))
    }

    /** type: 2 goods, 3 post, 4 PK post; id: the reported item. */
    fun jubao(type: Int, id: String?): Observable<HttpResult<String>> {
        // id goes out as text whatever kind of item is reported, and a null id leaves the field
        // out.
        return doInBackground(apiService.jubao(getRequestBody {
            it.put("type", type)
            it.put("id", id)
        }))
    }

    /** Typed as the service declares it, so callers may observe a String or a String?. */
    fun invitationFriendUrl() = doInBackground(apiService.invitationFriendUrl())

    // ---- wallet ----

    val walletInfo: Observable<HttpResult<WalletBean>>
        get() = doInBackground(apiService.getWalletInfo())

    /**
     * A getter, not a stored value: each read builds a new request, as walletInfo's does.
     */
    val isSendPayPwd: Observable<HttpResult<Boolean>>
        get() = doInBackground(apiService.getIsSendPayPwd())

    fun getProp(): Observable<HttpResult<PropBean>> = doInBackground(apiService.getProp())

    /** type: which code is asked for (3 = binding Alipay). */
    fun getWalletPhoneCode(type: Int): Observable<HttpResult<Any>> {
        // Goes to the service's sendPhoneCode; the same call serves every code type, told apart
        // only by type.
        return doInBackground(apiService.sendPhoneCode(getRequestBody { it.put("type", type) }))
    }

    fun sendPayPwd(code: String, payPwd: String): Observable<HttpResult<Any>> {
        return doInBackground(apiService.sendPayPwd(getRequestBody {
            it.put("code", code)
            it.put("payPwd", payPwd)
        }))
    }

    /**
     * Same two fields as sendPayPwd; the two differ only in the service call used.
     */
    fun updatePayPwd(code: String, payPwd: String): Observable<HttpResult<Any>> {
        return doInBackground(apiService.updatePayPwd(getRequestBody {
            it.put("code", code)
            it.put("payPwd", payPwd)
        }))
    }

    fun sendZfbAccount(account: String, code: String): Observable<HttpResult<String>> {
        // The account goes out under zfbAccount, together with the phone code that confirms it.
        return doInBackground(apiService.sendZfbAccount(getRequestBody {
            it.put("zfbAccount", account)
            it.put("code", code)
        }))
    }

    /** Moves an income (type) of amount into the balance, confirmed with the pay password. */
    fun profitToYe(type: Int, payPwd: String, amount: String): Observable<HttpResult<Any>> {
        return doInBackground(apiService.profitToYe(getRequestBody {
            it.put("type", type)
            // amount is sent as the caller's text, unparsed, so "12.50" arrives as the string
            // "12.50".
            it.put("amount", amount)
            it.put("payPwd", payPwd)
        }))
    }

    /** The Alipay account withdrawals go to, empty when none is bound. */
    fun getBindingZfb(): Observable<HttpResult<String>> = doInBackground(apiService.getBindingZfb())

    /** Withdraws amount of the balance to the bound Alipay account, confirmed with the pay password. */
    fun yeToZfb(amount: String, payPwd: String): Observable<HttpResult<Any>> {
        return doInBackground(apiService.yeToZfb(getRequestBody {
            it.put("amount", amount)
            it.put("payPwd", payPwd)
        }))
    }

    /** startTime, endTime: epoch milliseconds of the chosen month's bounds. */
    fun getShopIncomeInfo(current: Int, size: Int, startTime: Long, endTime: Long): Observable<HttpResult<ShopInComeBean>> {
        return doInBackground(apiService.getShopIncomeInfo(getRequestBody {
            // The block ignores its own parameter: the page object, extended with the month's
            // bounds, is the body, as in {current: 1, size: 10, startTime: …, endTime: …}.
            page(current, size).put("startTime", startTime).put("endTime", endTime)
        }))
    }

    fun getGiftIncomeInfo(current: Int, size: Int, startTime: Long, endTime: Long, type: Int): Observable<HttpResult<GiftInComeBean>> {
        // Same shape as the shop income body, with type added as a number.
        return doInBackground(apiService.getGiftIncomeInfo(getRequestBody {
            page(current, size).put("startTime", startTime).put("endTime", endTime).put("type", type)
        }))
    }

    fun getAXBMoney(): Observable<HttpResult<String>> = doInBackground(apiService.getAXBMoney())

    // ---- payments ----

    /** type 0 or 1: the membership paid for from the balance. */
    fun vipPay(type: Int): Observable<HttpResult<Any>> {
        // type goes out as a number and is the only field.
        return doInBackground(apiService.vipPay(getRequestBody { it.put("type", type) }))
    }

    fun vipPayForTencetPay(vipId: Int, invitaYqm: String?): Observable<HttpResult<WeChatPayBean>> {
        // A null invitaYqm leaves the field out, but an empty one is sent as an empty string. The
        // Alipay form below builds the same body.
        return doInBackground(apiService.vipPayForTencetPay(getRequestBody {
            it.put("vipId", vipId)
            it.put("invitaYqm", invitaYqm)
        }))
    }

    fun vipPayForAliPay(vipId: Int, invitaYqm: String?): Observable<HttpResult<AliPayOrder>> {
        return doInBackground(apiService.vipPayForAliPay(getRequestBody {
            it.put("vipId", vipId)
            it.put("invitaYqm", invitaYqm)
        }))
    }

    fun weChatYb(id: String?): Observable<HttpResult<WeChatPayBean>> {
        // The key is id here, while the store and axb forms send orderId.
        return doInBackground(apiService.weChatYb(getRequestBody { it.put("id", id) }))
    }

    fun weChatStore(orderId: String?): Observable<HttpResult<WeChatPayBean>> {
        return doInBackground(apiService.weChatStore(getRequestBody { it.put("orderId", orderId) }))
    }

    fun weChatAxb(orderId: Int): Observable<HttpResult<WeChatPayBean>> {
        // orderId is an Int here and goes out as a JSON number, unlike the text id of weChatStore.
        return doInBackground(apiService.weChatAxb(getRequestBody { it.put("orderId", orderId) }))
    }

    fun getAxbSig(orderId: Int): Observable<HttpResult<String>> {
        // Same body as weChatAxb; the answer is a single string instead of a WeChat order.
        return doInBackground(apiService.getAxbSig(getRequestBody { it.put("orderId", orderId) }))
    }

    fun weChatBzj(): Observable<HttpResult<WeChatPayBean>> = doInBackground(apiService.weChatBzj())

    fun getBondSign(): Observable<HttpResult<String>> = doInBackground(apiService.getBondSign())

    fun resetMallAuthority(): Observable<HttpResult<String>> = doInBackground(apiService.resetMallAuthority())

    fun getIsAuthId(): Observable<HttpResult<Int>> = doInBackground(apiService.getIsAuthId())

    // ---- tank rental ----

    fun rentlistBanner(): Observable<HttpResult<List<RentListBannerBean>>> = doInBackground(apiService.rentlistBanner())

    fun getQuyu(): Observable<HttpResult<List<QuyuBean>>> = doInBackground(apiService.getQuyu())

    /**
     * keyword and city may be null (no filter); sort: 1 overall, 2 sales, 3 price up, 4 price down;
     * huodongType: 11 all, 12 only the tanks of an activity.
     */
    fun renthomelist(current: Int, size: Int, keyword: String?, city: QuyuBean?, sort: Int, huodongType: Int): Observable<HttpResult<RentHomeBean>> {
        return doInBackground(apiService.renthomelist(getRequestBody {
            // city?.id turns a null city into a null id, so cityId is left out. With keyword also
            // null, the body carries only paging, sort and huodongType, as in {current: 1, size:
            // 10, sort: 1, huodongType: 11}.
            page(current, size).put("keyword", keyword).put("cityId", city?.id).put("sort", sort).put("huodongType", huodongType)
        }))
    }

    /** The tank's specifications, colours, sizes and lease terms. */
    fun getRentSelectInfo(tankId: String?, observer: HttpObserver<RentSelectBean>) {
        // The request leaves at this call because the observer is subscribed here; tankId goes out
        // as text.
        doInBackground(apiService.getRentSelectInfo(getRequestBody { it.put("tankId", tankId) })).subscribe(observer)
    }

    /** Sends the order as the bean's own fields. */
    fun getOrder(bean: RequestOrderBean, observer: HttpObserver<String>) {
        // Gson writes the bean's fields and by default skips null ones, so unset fields are not
        // sent. The string form of getRequestBody takes the ready JSON.
        doInBackground(apiService.getOrder(getRequestBody(Gson().toJson(bean)))).subscribe(observer)
    }

    /**
     * The same order as getOrder, field by field; stagesType ("1" by instalments, "2" in full) is
     * only sent for leases of 36 months or more.
     */
    fun sendRentOrder(upstairCount: String, specificationsId: String?, specificationsCount: String, timeSizeId: String?,
                      addressId: String?, orderMsg: String, stagesType: String?): Observable<HttpResult<String>> {
        // Each put of a null value drops its key, so a null stagesType, specificationsId,
        // timeSizeId or addressId is simply absent. The String counts go out as text.
        return doInBackground(apiService.sendRentOrder(getRequestBody {
            it.put("upstairCount", upstairCount)
            it.put("specificationsId", specificationsId)
            it.put("specificationsCount", specificationsCount)
            it.put("timeSizeId", timeSizeId)
            it.put("addressId", addressId)
            it.put("orderMsg", orderMsg)
            it.put("stagesType", stagesType)
        }))
    }

    fun getOrderList(current: Int, size: Int, state: String?): Observable<HttpResult<RentOderList>> {
        // state is text here and left out when null, while the two forms below send an Int state
        // that is always present.
        return doInBackground(apiService.getOrderList(getRequestBody { page(current, size).put("state", state) }))
    }

    fun getRentListInfo(current: Int, size: Int, state: Int, observer: HttpObserver<RentListInfoBean>) {
        doInBackground(apiService.getRentListInfo(getRequestBody { page(current, size).put("state", state) })).subscribe(observer)
    }

    /** The orders of the tanks the user rents out. */
    fun getRentManagerListInfo(current: Int, size: Int, state: Int, observer: HttpObserver<RentListInfoBean>) {
        // Same body as getRentListInfo; only the service call differs.
        doInBackground(apiService.getRentManagerListInfo(getRequestBody { page(current, size).put("state", state) })).subscribe(observer)
    }

    fun getRentDetail(orderId: String?): Observable<HttpResult<RentDetailBean>> {
        return doInBackground(apiService.getRentDetail(getRequestBody { it.put("orderId", orderId) }))
    }

    fun getOrderInfo(orderId: String?, observer: HttpObserver<RentOrderInfoBean>) {
        doInBackground(apiService.getOrderInfo(getRequestBody { it.put("orderId", orderId) })).subscribe(observer)
    }

    fun getSellerOrderInfo(orderId: String?, observer: HttpObserver<RentOrderInfoBean>) {
        // Buyer and seller details take the same body and answer type; only the service call
        // differs.
        doInBackground(apiService.getSellerOrderInfo(getRequestBody { it.put("orderId", orderId) })).subscribe(observer)
    }

    /** The lease terms a running rental can be renewed for. */
    fun getXuzuInfo(orderId: String?, observer: HttpObserver<XuzuInfoBean>) {
        // Subscribed here; orderId is the only field.
        doInBackground(apiService.getXuzuInfo(getRequestBody { it.put("orderId", orderId) })).subscribe(observer)
    }

    /** Opens a renewal of orderId for the lease term leaseId; the answer is the renewal's order id. */
    fun getPayId(orderId: String?, leaseId: String?, observer: HttpObserver<String>) {
        // Goes to the service's requestPayId, with both ids sent as text and dropped when null.
        doInBackground(apiService.requestPayId(getRequestBody {
            it.put("orderId", orderId)
            it.put("leaseId", leaseId)
        })).subscribe(observer)
    }

    /** payType is sent for instalment leases only (see SysPresenter). */
    fun getAliPayRent(orderId: String?, payType: String?): Observable<HttpResult<String>> {
        return doInBackground(apiService.getAliPayRent(getRequestBody {
            it.put("orderId", orderId)
            // When payType is null the body holds orderId alone.
            it.put("payType", payType)
        }))
    }

    fun getWeChatOrderRent(orderId: String?, payType: String?): Observable<HttpResult<WeChatPayBean>> {
        return doInBackground(apiService.getWeChatOrderRent(getRequestBody {
            it.put("orderId", orderId)
            it.put("payType", payType)
        }))
    }

    fun getAliPayFromRent(orderId: String?, observer: HttpObserver<String>) {
        // Rental and renewal payments share one body, orderId, and differ only in the service
        // call. The two WeChat forms below pair the same way.
        doInBackground(apiService.getAliPayFromRent(getRequestBody { it.put("orderId", orderId) })).subscribe(observer)
    }

    fun getAliPayFromXuzu(orderId: String?, observer: HttpObserver<String>) {
        doInBackground(apiService.getAliPayFromXuzu(getRequestBody { it.put("orderId", orderId) })).subscribe(observer)
    }

    fun weChatRent(orderId: String?): Observable<HttpResult<WeChatPayBean>> {
        return doInBackground(apiService.getWeChatFromRent(getRequestBody { it.put("orderId", orderId) }))
    }

    fun weChatXuzu(orderId: String?): Observable<HttpResult<WeChatPayBean>> {
        return doInBackground(apiService.getWeChatFromXuzu(getRequestBody { it.put("orderId", orderId) }))
    }

    /** evidenceType 0, 1 or 2: the kind of proof; url: the uploaded picture. */
    fun postPingZheng(orderId: String?, evidenceType: Int, url: String?, desc: String?): Observable<ResponseBody> {
        return doInBackground(apiService.postPinZheng(getRequestBody {
            it.put("orderId", orderId)
            it.put("evidenceType", evidenceType)
            it.put("url", url)
            // desc goes out under evidenceDesc. evidenceType is a number, and url is the text of
            // the uploaded picture's address.
            it.put("evidenceDesc", desc)
        }))
    }

    /**
     * This and the next two order actions send the same one-field body, orderId, and differ only
     * in the service call.
     */
    fun querensouhuo(orderId: String?): Observable<HttpResult<String>> {
        return doInBackground(apiService.querensouhuo(getRequestBody { it.put("orderId", orderId) }))
    }

    fun zailaiyidan(orderId: String?): Observable<HttpResult<String>> {
        return doInBackground(apiService.zailaiyidan(getRequestBody { it.put("orderId", orderId) }))
    }

    fun openNewOrder(orderId: String?): Observable<HttpResult<String>> {
        return doInBackground(apiService.openNewOrder(getRequestBody { it.put("orderId", orderId) }))
    }

    // ---- mall ----

    fun addCart(specId: String, num: Int, haveAxb: Int, observer: HttpObserver<String>) {
        doInBackground(apiService.addCart(getRequestBody {
            it.put("commSpecificationId", specId)
            // count is sent as text, so num 2 arrives as "2", while haveAxb stays a number. The
            // spec id goes under commSpecificationId.
            it.put("count", num.toString())
            it.put("haveAxb", haveAxb)
        })).subscribe(observer)
    }

    /** Removes one cart line, in the list form of the cart's own removal. */
    fun newPeopleGift(cartId: String?): Observable<HttpResult<String>> {
        // The body is a JSON array, not an object: cartId "7" gives [{cartid: "7"}], with the key
        // in lower case.
        val ids = JSONArray().put(JSONObject().put("cartid", cartId))
        return doInBackground(apiService.newPeopleGift(getRequestBody(ids.toString())))
    }

    fun linquYouhuiquan(couponId: String?): Observable<HttpResult<String>> {
        // Only couponId is sent; a null id leaves an empty object {} as the body.
        return doInBackground(apiService.linquYouhuiquan(getRequestBody { it.put("couponId", couponId) }))
    }

    fun goodsSouchang(current: Int): Observable<HttpResult<List<ShopSoucang>>> {
        // The page size of ten is fixed here; only the page number comes from the caller.
        return doInBackground(apiService.goodsSouchang(getRequestBody { page(current, 10) }))
    }

    /**
     * The plain paging body with no filter.
     */
    fun getguanzuhren(current: Int, size: Int): Observable<HttpResult<GuanzhudeRen>> {
        return doInBackground(apiService.getguanzuhren(getRequestBody { page(current, size) }))
    }

    fun productCategorySecondary(): Observable<HttpResult<List<ProductCategoryBean>>> =
        doInBackground(apiService.productCategorySecondary())

    fun getEditStoreDate(commodityId: String?): Observable<HttpResult<StoreEditBean>> {
        // The key is commodityID with a capital ID, as in deleteGoods.
        return doInBackground(apiService.getEditStoreDate(getRequestBody { it.put("commodityID", commodityId) }))
    }

    /** json: the whole edited goods. */
    fun editGoods(json: String): Observable<HttpResult<String>> = doInBackground(apiService.editGoods(getRequestBody(json)))

    fun deleteGoods(commodityId: String?): Observable<HttpResult<String>> {
        return doInBackground(apiService.deleteGoods(getRequestBody { it.put("commodityID", commodityId) }))
    }

    /** operationState 0 refuses, 1 agrees (as the order screens' MarketModel sends it). */
    fun tuikuan(orderItemId: String?, operationState: Int): Observable<HttpResult<String>> {
        return doInBackground(apiService.tuikuan(getRequestBody {
            // Same body as huanhuo: the item id as text and the state as a number.
            it.put("orderItemId", orderItemId)
            it.put("operationState", operationState)
        }))
    }

    fun huanhuo(orderItemId: String?, operationState: Int): Observable<HttpResult<String>> {
        return doInBackground(apiService.huanhuo(getRequestBody {
            it.put("orderItemId", orderItemId)
            it.put("operationState", operationState)
        }))
    }

    fun getGoodsFromStore(storeId: String?, current: Int, size: Int, title: String?, brandId: String?,
                          observer: HttpObserver<ShopRecommendBean>) {
        doInBackground(apiService.getGoodsFromStore(getRequestBody {
            // A null title or brandId drops that filter from the body, so the store's goods are
            // not narrowed by it.
            page(current, size).put("storeId", storeId).put("title", title).put("brandId", brandId)
        })).subscribe(observer)
    }

    // ---- brand posts ----

    fun getPostReply(postId: String?, current: Int, size: Int): Observable<HttpResult<BrandPostBean>> {
        // getPostDetail reuses this with page 1 of size 10, so the post and its first reply page
        // come in one request.
        return doInBackground(apiService.getPostReply(getRequestBody { page(current, size).put("postId", postId) }))
    }

    /** The post with the first page of its comments. */
    fun getPostDetail(postId: String?): Observable<HttpResult<BrandPostBean>> = getPostReply(postId, 1, 10)

    /**
     * The answer stays a raw ResponseBody for the caller to read.
     */
    fun PostAgree(postId: String?): Observable<ResponseBody> {
        return doInBackground(apiService.PostAgree(getRequestBody { it.put("postId", postId) }))
    }

    /**
     * Delegates with no commentId, so that field is absent and the body carries only postId and
     * comment.
     */
    fun replyBrandOne(postId: String?, comment: String): Observable<HttpResult<Any>> = replyBrandTwo(postId, comment, null)

    /** A comment on the post, or with commentId a reply to that comment. */
    fun replyBrandTwo(postId: String?, comment: String, commentId: String?): Observable<HttpResult<Any>> {
        return doInBackground(apiService.replyBrandTwo(getRequestBody {
            it.put("postId", postId)
            it.put("comment", comment)
            it.put("commentId", commentId)
        }))
    }

    fun deleterBrandReply(commentId: String?): Observable<ResponseBody> {
        // Deletes by commentId alone, and the answer stays raw.
        return doInBackground(apiService.deleterBrandReply(getRequestBody { it.put("commentId", commentId) }))
    }

    /**
     * The bean goes to the service as it is, without a JSON body built here.
     */
    fun sendVideoMessage(video: BrandVideo): Observable<HttpResult<Any>> = doInBackground(apiService.sendVideoMessage(video))

    // ---- posts, tribes, PK ----

    fun getfindBanner(): Observable<HttpResult<List<BannerBean>>> = doInBackground(apiService.getfindBanner())

    /**
     * tribeId and userId are -1 for any; type: "2" posts, "3" posts the user keeps (with userId).
     */
    fun getbloglist(current: Int, size: Int, tribeId: Long, type: String, userId: Long): Observable<HttpResult<BlogListBean>> {
        return doInBackground(apiService.getbloglist(getRequestBody {
            // -1 travels as a number like any id, so an "any" filter is still present in the body
            // rather than left out.
            page(current, size).put("tribeId", tribeId).put("type", type).put("userId", userId)
        }))
    }

    /** The current user's kept posts, ten a page. */
    fun tiezisoucang(current: Int): Observable<HttpResult<TieziSoucang>> {
        return doInBackground(apiService.tiezisoucang(getRequestBody {
            // The same body as getbloglist(current, 10, -1, "3", the saved user id).
            // SPUtil.getUserId() is read at call time, so it follows whoever is signed in.
            page(current, 10).put("tribeId", -1L).put("type", "3").put("userId", SPUtil.getUserId())
        }))
    }

    fun bloginfo(blogId: String, userId: String?): Observable<HttpResult<BlogInfoBean>> {
        return doInBackground(apiService.bloginfo(getRequestBody {
            // blogId is required text; userId may be null and is then left out.
            it.put("blogId", blogId)
            it.put("userId", userId)
        }))
    }

    fun BlogAgree(blogId: Long): Observable<ResponseBody> {
        // blogId is a Long here but text in rmBlog, so it goes out as a number here and as a
        // string there.
        return doInBackground(apiService.BlogAgree(getRequestBody { it.put("blogId", blogId) }))
    }

    fun collectionblog(blogId: Long): Observable<HttpResult<Any>> {
        // Same one-field body as BlogAgree; the answer is an HttpResult instead of raw.
        return doInBackground(apiService.collectionblog(getRequestBody { it.put("blogId", blogId) }))
    }

    fun addTiezi(bean: FatieBean): Observable<HttpResult<Any>> = doInBackground(apiService.addTiezi(bean))

    /** The author deletes a post. */
    fun rmBlog(blogId: String): Observable<ResponseBody> {
        return doInBackground(apiService.rmBlog(getRequestBody { it.put("blogId", blogId) }))
    }

    /** A tribe admin deletes a post. */
    fun rmBlogAdmin(blogId: Long): Observable<HttpResult<Any>> {
        // Author deletion takes the id as text and answers raw; admin deletion takes a Long and
        // answers an HttpResult.
        return doInBackground(apiService.rmBlogAdmin(getRequestBody { it.put("blogId", blogId) }))
    }

    /** The short-video feed: the video posts of every user, newest first. */
    fun getVideoArr(current: Int, size: Int): Observable<HttpResult<VideoListBean>> {
        return doInBackground(apiService.getVideoArr(getRequestBody { page(current, size) }))
    }

    /** The video posts of one user, newest first. */
    fun getVideoArrById(userId: String, current: Int, size: Int): Observable<HttpResult<VideoListBean>> {
        // userId goes out as text, unlike the Long ids of the blog calls.
        return doInBackground(apiService.getVideoArrById(getRequestBody { page(current, size).put("userId", userId) }))
    }

    fun blogreplylist(blogId: Long, current: Int, size: Int): Observable<HttpResult<CommentBean.Reply>> {
        // blogId joins the paging fields, as {current, size, blogId}.
        return doInBackground(apiService.blogreplylist(getRequestBody { page(current, size).put("blogId", blogId) }))
    }

    fun replyBlog(blogId: Long, replyDesc: String): Observable<HttpResult<Any>> {
        return doInBackground(apiService.replyBlog(getRequestBody {
            it.put("blogId", blogId)
            it.put("replyDesc", replyDesc)
        }))
    }

    fun ReplyReply(replyId: String, replyDesc: String): Observable<HttpResult<Any>> {
        // Replies to a reply under replyId, where replyBlog above writes under blogId.
        return doInBackground(apiService.ReplyReply(getRequestBody {
            it.put("replyId", replyId)
            it.put("replyDesc", replyDesc)
        }))
    }

    fun replyAgree(replyId: String?): Observable<ResponseBody> {
        return doInBackground(apiService.replyAgree(getRequestBody { it.put("replyId", replyId) }))
    }

    /**
     * Like replyAgree, keyed by replyId alone; both answer raw.
     */
    fun deleterReply(replyId: String?): Observable<ResponseBody> {
        return doInBackground(apiService.deleterReply(getRequestBody { it.put("replyId", replyId) }))
    }

    fun getTribeList(current: Int, size: Int): Observable<HttpResult<TribeBean>> {
        return doInBackground(apiService.getTribeList(getRequestBody { page(current, size) }))
    }

    fun enterTribe(tribeId: Long): Observable<HttpResult<Any>> {
        return doInBackground(apiService.enterTribe(getRequestBody { it.put("tribeId", tribeId) }))
    }

    /**
     * applyCheck and applyAdmin send the same tribeId body; the first answers an ApplyChiefBean,
     * the second an untyped result.
     */
    fun applyCheck(tribeId: Long): Observable<HttpResult<ApplyChiefBean>> {
        return doInBackground(apiService.applyCheck(getRequestBody { it.put("tribeId", tribeId) }))
    }

    fun applyAdmin(tribeId: Long): Observable<HttpResult<Any>> {
        return doInBackground(apiService.applyAdmin(getRequestBody { it.put("tribeId", tribeId) }))
    }

    /** type: 1 running PKs, 2 finished ones. */
    fun getPkList(current: Int, size: Int, type: Int): Observable<HttpResult<PkTieBean>> {
        // type is added to the page object, so page 1 of 20 finished PKs is {current: 1, size: 20,
        // type: 2}.
        return doInBackground(apiService.getPkList(getRequestBody { page(current, size).put("type", type) }))
    }

    fun getPkDetail(pkId: Int): Observable<HttpResult<CommentBean>> {
        // pkId is an Int here, although sendGift takes a Long.
        return doInBackground(apiService.getPkDetail(getRequestBody { it.put("pkId", pkId) }))
    }

    /** Friends to invite to a PK, by nickname, at the list's current page. */
    fun getPkFriendList(nickName: String, list: PackRecyclerView): Observable<HttpResult<PKFriendListBean>> {
        return doInBackground(apiService.getPkFriendsList(getRequestBody {
            // page and loadSize are read from the list when this is called, so the list must
            // already hold the wanted page before the call.
            page(list.page, list.loadSize).put("nickName", nickName)
        }))
    }

    fun getDarenList(current: Int, size: Int): Observable<HttpResult<DarenBean>> {
        return doInBackground(apiService.getDarenList(getRequestBody { page(current, size) }))
    }

    /** The first ten of the same ranking. */
    fun getPKlistTen(): Observable<HttpResult<DarenBean>> = doInBackground(apiService.getPKlistTen(getRequestBody { page(1, 10) }))

    fun getPkGiftList(): Observable<HttpResult<List<LiveGiftBean>>> = doInBackground(apiService.getPkGift())

    /** Gives giftNum of gift giftId to userId's side of the PK. */
    fun sendGift(pkId: Long, userId: Long, giftNum: Int, giftId: String?): Observable<HttpResult<TieziPkGiftResultBean>> {
        // pkId and userId are Longs and giftNum an Int, all numbers in JSON; a null giftId drops
        // that field.
        return doInBackground(apiService.sendGift(getRequestBody {
            it.put("pkId", pkId)
            it.put("userId", userId)
            it.put("giftNum", giftNum)
            it.put("giftId", giftId)
        }))
    }

    /** Who gave gifts to userId's side of the PK. */
    fun getReceivedGift(pkId: Long, userId: Long, current: Int, size: Int): Observable<HttpResult<PkDetailBean>> {
        // Goes to the service's getGiftRankingList; the page object carries both ids after current
        // and size.
        return doInBackground(apiService.getGiftRankingList(getRequestBody {
            page(current, size).put("pkId", pkId).put("userId", userId)
        }))
    }

    // ---- breeding plans ----

    /** Switches the reminder of one task (babyState) of a plan on (1) or off (0). */
    fun huanshui(babyId: String?, babyState: Int, onOff: Int, taskCycle: String?, taskTime: String?): Observable<HttpResult<String>> {
        // A null taskCycle or taskTime drops that field, while onOff and babyState always go out
        // as numbers.
        return doInBackground(apiService.huanshui(getRequestBody {
            it.put("babyId", babyId)
            it.put("babyState", babyState)
            it.put("onOff", onOff)
            it.put("taskCycle", taskCycle)
            it.put("taskTime", taskTime)
        }))
    }

    /** Sets when the task babyState was last done. */
    fun updatePreTime(babyId: String?, babyState: Int, lastTime: String): Observable<HttpResult<String>> {
        // One plan becomes a one-element babyPlans array, the same shape updatePreTimes sends for
        // many: {babyId: b, babyPlans: [{babyId: b, babyState: 1, lastTime: t}]}.
        val plan = JSONObject().put("babyId", babyId).put("babyState", babyState).put("lastTime", lastTime)
        return doInBackground(apiService.updatePreTime(getRequestBody {
            it.put("babyId", babyId)
            it.put("babyPlans", JSONArray().put(plan))
        }))
    }

    fun updatePreTimes(babyId: String, plans: List<BabyPleanBean>): Observable<HttpResult<String>> {
        return doInBackground(apiService.updatePreTime(getRequestBody {
            it.put("babyId", babyId)
            // Gson's text is parsed back into a JSONArray so that babyPlans nests as an array;
            // putting the string itself would send one quoted string instead.
            it.put("babyPlans", JSONArray(Gson().toJson(plans)))
        }))
    }

    // ---- live ----

    /** type: which ranking (10, 20, 30). */
    fun getLiveHomeRank(type: Int, current: Int, size: Int): Observable<HttpResult<List<LiveHomeRankBean>>> {
        return doInBackground(apiService.getLiveHomeRank(getRequestBody { page(current, size).put("type", type) }))
    }

    fun getIsLive(observer: HttpObserver<Int>) {
        // No body is sent; the observer is subscribed here, so the check starts with this call.
        doInBackground(apiService.getIsLive()).subscribe(observer)
    }

    /** label: the kind of goods the applicant sells. */
    fun applyOpenLive(phone: String?, content: String?, email: String?, weChat: String?, label: Int): Observable<ResponseBody> {
        // label is the only number; the text fields are left out when null.
        return doInBackground(apiService.applyOpenLive(getRequestBody {
            it.put("phone", phone)
            it.put("content", content)
            it.put("email", email)
            it.put("weChat", weChat)
            it.put("label", label)
        }))
    }

    fun deleteVideo(videoId: Long): Observable<ResponseBody> {
        return doInBackground(apiService.deleteVideo(getRequestBody { it.put("videoId", videoId) }))
    }

    /** The gift givers of a live session, best first. */
    fun getViewerHead(current: Int, size: Int, liveId: Long): Observable<HttpResult<LiveBoardBean>> {
        // liveId is added to the page object as a number.
        return doInBackground(apiService.getViewerHead(getRequestBody { page(current, size).put("liveId", liveId) }))
    }

    fun getLiveShopList(liveId: String?, observer: HttpObserver<List<LiveShopBean>>) {
        // Subscribed here; liveId is text and is left out when null.
        doInBackground(apiService.getLiveShopList(getRequestBody { it.put("liveId", liveId) })).subscribe(observer)
    }

    /** The anchor's shop goods that can be shown in a live session, by title. */
    fun getShopGoods(current: Int, size: Int, title: String?, observer: HttpObserver<LiveShopGoodBean>) {
        // A null title leaves the search out, so the page holds all such goods.
        doInBackground(apiService.getShopList(getRequestBody { page(current, size).put("title", title) })).subscribe(observer)
    }

    fun getStopWordList(current: Int, size: Int): Observable<HttpResult<List<ForbidenBean>>> {
        return doInBackground(apiService.getStopWordList(getRequestBody { page(current, size) }))
    }

    /** Lifts (liveId 0: everywhere) the ban on userId's messages. */
    fun stopWordViewer(liveId: Long, userId: Long): Observable<ResponseBody> {
        return doInBackground(apiService.stopWordViewer(getRequestBody {
            // liveId 0 goes out as the number 0; it is not left out.
            it.put("liveId", liveId)
            it.put("userId", userId)
        }))
    }

    fun getBuyedZuoqi(observer: HttpObserver<List<LiveGiftBean>>) {
        // No body is sent; the observer is subscribed here.
        doInBackground(apiService.getBuyedZuoqiList()).subscribe(observer)
    }

    /** channelStatus 1 subscribes userId to the notice of channelId, 0 unsubscribes. */
    fun dingyuezhibo(channelId: String?, userId: String?, channelStatus: Int): Observable<HttpResult<String>> {
        // channelStatus is a number, while channelId and userId go out as text and are dropped
        // when null.
        return doInBackground(apiService.dingyuezhibo(getRequestBody {
            it.put("channelId", channelId)
            it.put("userId", userId)
            it.put("channelStatus", channelStatus)
        }))
    }
}
