/*
 * Declares the Retrofit endpoints the app calls for login and registration, file upload, the mall
 * and fish-tank rental orders, the find/blog/PK section, the wallet, live rooms and payment
 * signatures. Retrofit builds the implementation from the annotations. Each method returns a cold
 * RxJava Observable, so no request is sent until something subscribes, and each subscription sends
 * its own request. Most calls take a RequestBody that the caller has already built, and its
 * content type and bytes are sent unchanged. Most replies are decoded into the shared HttpResult
 * envelope with a typed payload, while a few return the raw ResponseBody. The interface holds no
 * state, and the base URL and converters are supplied when Retrofit is built.
 */
package com.bribemex.yusheng.hzf.net;

import com.bribemex.yusheng.hzf.util.adapter.bean.CommentBean;
import com.bribemex.yusheng.net.base.HttpResult;
import com.bribemex.yusheng.net.bean.ApplyChiefBean;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.net.bean.BlogInfoBean;
import com.bribemex.yusheng.net.bean.BlogListBean;
import com.bribemex.yusheng.net.bean.BrandPostBean;
import com.bribemex.yusheng.net.bean.BrandVideo;
import com.bribemex.yusheng.net.bean.DarenBean;
import com.bribemex.yusheng.net.bean.FatieBean;
import com.bribemex.yusheng.net.bean.ForbidenBean;
import com.bribemex.yusheng.net.bean.GiftInComeBean;
import com.bribemex.yusheng.net.bean.GuanzhudeRen;
import com.bribemex.yusheng.net.bean.IsNewUserBean;
import com.bribemex.yusheng.net.bean.PKFriendListBean;
import com.bribemex.yusheng.net.bean.PkTieBean;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.net.bean.PropBean;
import com.bribemex.yusheng.net.bean.QuyuBean;
import com.bribemex.yusheng.net.bean.RentDetailBean;
import com.bribemex.yusheng.net.bean.RentHomeBean;
import com.bribemex.yusheng.net.bean.RentListBannerBean;
import com.bribemex.yusheng.net.bean.RentOderList;
import com.bribemex.yusheng.net.bean.STSBean;
import com.bribemex.yusheng.net.bean.ShopInComeBean;
import com.bribemex.yusheng.net.bean.ShopRecommendBean;
import com.bribemex.yusheng.net.bean.ShopSoucang;
import com.bribemex.yusheng.net.bean.TieziPkGiftResultBean;
import com.bribemex.yusheng.net.bean.TieziSoucang;
import com.bribemex.yusheng.net.bean.TribeBean;
import com.bribemex.yusheng.net.bean.VIPBean;
import com.bribemex.yusheng.net.bean.VideoListBean;
import com.bribemex.yusheng.net.bean.WalletBean;
import com.bribemex.yusheng.net.bean.WeChatPayBean;
import com.bribemex.yusheng.net.bean.XinPinBean;
import com.bribemex.yusheng.net.bean.YouhuiBean;
import com.bribemex.yusheng.net.bean.ZhanshangBean;
import com.bribemex.yusheng.net.bean.live.LiveGiftBean;
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean;
import com.bribemex.yusheng.net.bean.pay.AliPayOrder;
import com.bribemex.yusheng.net.market.StoreEditBean;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.view.find.adapter.PkDetailBean;
import com.bribemex.yusheng.view.home.bean.RentListInfoBean;
import com.bribemex.yusheng.view.home.bean.RentOrderInfoBean;
import com.bribemex.yusheng.view.home.bean.RentSelectBean;
import com.bribemex.yusheng.view.home.bean.XuzuInfoBean;
import com.bribemex.yusheng.view.live.bean.LiveBoardBean;
import com.bribemex.yusheng.view.live.bean.LiveShopBean;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;
import com.bribemex.yusheng.view.login.bean.RegisterBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths without a leading slash, such as sys/v1/..., are appended to the base URL's path. Paths
 * that start with a slash are resolved from the host root. The two forms reach the same server
 * path only when the base URL has no path of its own.
 */
public interface ApiService {
    /**
     * Password login, registration, code login and WeChat binding all decode into RegisterBean.
     * The body layout is built by the caller and is not checked here.
     */
    @POST("sys/v1/sys/login")
    Observable<HttpResult<RegisterBean>> doLogin(@Body RequestBody requestBody);

    @POST("sys/v1/sys/register")
    Observable<HttpResult<RegisterBean>> doRegister(@Body RequestBody requestBody);

    @POST("sys/v1/sys/wxLogin")
    Observable<HttpResult<Object>> sendWxCode(@Body RequestBody requestBody);

    @POST("sys/v1/sys/msgCodelogin")
    Observable<HttpResult<RegisterBean>> doLoginWithCode(@Body RequestBody requestBody);

    /**
     * Returns the raw ResponseBody instead of HttpResult, so no converter runs on the reply and
     * the caller reads and closes the body itself.
     */
    @POST("sys/v1/sys/sendMsgCode")
    Observable<ResponseBody> getRegisterCode(@Body RequestBody requestBody);

    @POST("sys/v1/sys/wxRegi")
    Observable<HttpResult<RegisterBean>> bindWx(@Body RequestBody requestBody);

    @POST("sys/v1/sys/initPwd")
    Observable<HttpResult<Object>> fixPwd(@Body RequestBody requestBody);

    @POST("sys/v1/user/changePhone")
    Observable<HttpResult<Object>> changePhone(@Body RequestBody requestBody);

    @POST("sys/v1/config/getSTSToken")
    Observable<HttpResult<STSBean>> getSTSToken();

    @POST("sys/v1/config/getPlayUrl")
    Observable<HttpResult<String>> getPlayUrl(@Body RequestBody requestBody);

    @POST("sys/v1/config/fileUpload")
    @Multipart
    Observable<HttpResult<String>> postFile(@Part MultipartBody.Part part);

    @POST("/mall/v1/fishTank/takeDeliveryOfTank")
    Observable<HttpResult<String>> querensouhuo(@Body RequestBody requestBody);

    @POST("/mall/v1/commodity/commodityInfoDelete")
    Observable<HttpResult<String>> deleteGoods(@Body RequestBody requestBody);

    @POST("/mall/v1/commodity/editCommodityInfo")
    Observable<HttpResult<String>> editGoods(@Body RequestBody requestBody);

    @POST("/mall/v1/commodity/getCommodity")
    Observable<HttpResult<StoreEditBean>> getEditStoreDate(@Body RequestBody requestBody);

    @POST("/sys/v1/report/reportInfo")
    Observable<HttpResult<String>> jubao(@Body RequestBody requestBody);

    /**
     * Two methods share the name newPeopleGift and Java picks between them by their arguments. The
     * no-argument call hits the alert endpoint, and the one taking a RequestBody hits the cart
     * removeStop endpoint with a String result.
     */
    @POST("/sys/v1/alert/newPeopleGift")
    Observable<HttpResult<IsNewUserBean>> newPeopleGift();

    @POST("/mall/v1/cart/removeStop")
    Observable<HttpResult<String>> newPeopleGift(@Body RequestBody requestBody);

    /**
     * Declared with a raw HttpResult, so the converter gets no payload type and callers cannot
     * rely on a typed data value.
     */
    @POST("/find/v1/tribe/add")
    Observable<HttpResult> enterTribe(@Body RequestBody requestBody);

    @POST("/find/v1/blog/info")
    Observable<HttpResult<BlogInfoBean>> bloginfo(@Body RequestBody requestBody);

    @POST("/find/v1/tribe/applyCheck")
    Observable<HttpResult<ApplyChiefBean>> applyCheck(@Body RequestBody requestBody);

    @POST("/find/v1/tribe/applyAdmin")
    Observable<HttpResult> applyAdmin(@Body RequestBody requestBody);

    /**
     * Removal and agree calls return ResponseBody, which leaves any success check to the caller's
     * own parsing of the reply.
     */
    @POST("/find/v1/blog/rmBlog")
    Observable<ResponseBody> rmBlog(@Body RequestBody requestBody);

    @POST("/find/v1/blog/rm/reply")
    Observable<ResponseBody> deleterReply(@Body RequestBody requestBody);

    @POST("/mall/v1/brand/deleteComment")
    Observable<ResponseBody> deleterBrandReply(@Body RequestBody requestBody);

    @POST("/find/v1/blog/reply/reply")
    Observable<HttpResult> ReplyReply(@Body RequestBody requestBody);

    @POST("/find/v1/blog/reply/agree")
    Observable<ResponseBody> replyAgree(@Body RequestBody requestBody);

    /**
     * Each WeChat variant here returns a WeChatPayBean for a different purchase path: coins, VIP,
     * store order, AXB order or deposit. weChatBzj sends an empty body.
     */
    @POST("/live/v1/yub/refillWeChat")
    Observable<HttpResult<WeChatPayBean>> weChatYb(@Body RequestBody requestBody);

    @POST("/sys/v1/vip/refillWeChat")
    Observable<HttpResult<WeChatPayBean>> vipPayForTencetPay(@Body RequestBody requestBody);

    @POST("/order/v1/pay/order/weChatPayOrderSig")
    Observable<HttpResult<WeChatPayBean>> weChatStore(@Body RequestBody requestBody);

    @POST("/order/v1/user/order/getWxPayAxbSig")
    Observable<HttpResult<WeChatPayBean>> weChatAxb(@Body RequestBody requestBody);

    @POST("/mall/v1/shopSettledIn/getWXBondSign")
    Observable<HttpResult<WeChatPayBean>> weChatBzj();

    /**
     * Shares /find/v1/blog/list with getbloglist further down. The same endpoint is decoded as
     * TieziSoucang here and as BlogListBean there, chosen only by the declared result type.
     */
    @POST("/find/v1/blog/list")
    Observable<HttpResult<TieziSoucang>> tiezisoucang(@Body RequestBody requestBody);

    /**
     * The payload is a List of ShopSoucang, so for this call the converter reads the data as an
     * array.
     */
    @POST("/mall/v1/commodityfollow/collectionGoodPage")
    Observable<HttpResult<List<ShopSoucang>>> goodsSouchang(@Body RequestBody requestBody);

    @POST("/mall/v1/show/getExhibitorStyle")
    Observable<HttpResult<ZhanshangBean>> getzhanshang(@Body RequestBody requestBody);

    @POST("/mall/v1/show/getPromotions")
    Observable<HttpResult<YouhuiBean>> getyouhui(@Body RequestBody requestBody);

    @POST("/mall/v1/show/getNewProduct")
    Observable<HttpResult<XinPinBean>> getxinpin(@Body RequestBody requestBody);

    @POST("/mall/v1/shopfollow/getShopFollow")
    Observable<HttpResult<GuanzhudeRen>> getguanzuhren(@Body RequestBody requestBody);

    @POST("/mall/v1/usercoupon/addUserCoupon")
    Observable<HttpResult<String>> linquYouhuiquan(@Body RequestBody requestBody);

    @POST("/sys/v1/fans/addFans")
    Observable<HttpResult<String>> addFans(@Body RequestBody requestBody);

    @POST("/sys/v1/fans/rmFans")
    Observable<HttpResult<String>> rmFans(@Body RequestBody requestBody);

    @POST("/sys/v1/fans/isFans")
    Observable<HttpResult<Boolean>> isFans(@Body RequestBody requestBody);

    /**
     * zailaiyidan and openNewOrder are two names for the same request, and both return a String
     * payload.
     */
    @POST("/mall//v1/fishTank/againOneTankOrder")
    Observable<HttpResult<String>> zailaiyidan(@Body RequestBody requestBody);

    @POST("/mall//v1/fishTank/againOneTankOrder")
    Observable<HttpResult<String>> openNewOrder(@Body RequestBody requestBody);

    @POST("/mall/v1/babyPlan/offBabyJpush")
    Observable<HttpResult<String>> huanshui(@Body RequestBody requestBody);

    @POST("/mall/v1/babyPlan/editBabyPlan")
    Observable<HttpResult<String>> updatePreTime(@Body RequestBody requestBody);

    /**
     * Takes a BrandVideo object instead of a RequestBody, so the configured converter serializes
     * it. Changing the fields of BrandVideo changes the request that is sent.
     */
    @POST("/mall/v1/brand/updateVideo")
    Observable<HttpResult> sendVideoMessage(@Body BrandVideo brandVideo);

    @POST("/order/v1/shop/order/refundOperation")
    Observable<HttpResult<String>> tuikuan(@Body RequestBody requestBody);

    @POST("/order/v1/shop/order/exchangeGoodsOperation")
    Observable<HttpResult<String>> huanhuo(@Body RequestBody requestBody);

    @POST("/order/v1/shop/order/storeEditOrderState")
    Observable<HttpResult<String>> tuikuanOrhuohuan(@Body RequestBody requestBody);

    @POST("/mall/v1/cart/saveCart")
    Observable<HttpResult<String>> addCart(@Body RequestBody requestBody);

    /**
     * A POST with no body, whose address list arrives as a List of AddressBean inside HttpResult.
     */
    @POST("/mall/v1/address/getCollectAddress")
    Observable<HttpResult<List<AddressBean>>> getAddressList();

    @POST("/mall/v1/fishTank/list")
    Observable<HttpResult<RentHomeBean>> renthomelist(@Body RequestBody requestBody);

    /**
     * getUserOrders is mapped twice, to RentListInfoBean and RentOderList. getUserOrderInfo is
     * mapped three times, to RentDetailBean, RentOrderInfoBean and, in getSellerOrderInfo,
     * RentOrderInfoBean again. Changing one bean affects only the callers of that method.
     */
    @POST("/mall/v1/fishTank/getUserOrders")
    Observable<HttpResult<RentListInfoBean>> getRentListInfo(@Body RequestBody requestBody);

    @POST("/mall/v1/fishTank/getUserOrders")
    Observable<HttpResult<RentOderList>> getOrderList(@Body RequestBody requestBody);

    @POST("/mall/v1/fishTank/getUserOrderInfo")
    Observable<HttpResult<RentDetailBean>> getRentDetail(@Body RequestBody requestBody);

    @POST("/mall/v1/fishTank/getUserOrderInfo")
    Observable<HttpResult<RentOrderInfoBean>> getOrderInfo(@Body RequestBody requestBody);

    @POST("mall/v1/fishTank/specificationinfo/")
    Observable<HttpResult<RentSelectBean>> getRentSelectInfo(@Body RequestBody requestBody);

    /**
     * The same sendOrder path is declared again later as sendRentOrder, and both post a
     * caller-built body.
     */
    @POST("/mall/v1/fishTank/sendOrder")
    Observable<HttpResult<String>> getOrder(@Body RequestBody requestBody);

    /**
     * The payTankOrderWx and payTankOrderZfb paths each appear twice under different names. The
     * first returns a WeChatPayBean and the second a String, so each pair sends identical
     * requests.
     */
    @POST("/mall/v1/fishTank/payTankOrderWx")
    Observable<HttpResult<WeChatPayBean>> getWeChatOrderRent(@Body RequestBody requestBody);

    @POST("/mall/v1/fishTank/payTankOrderWx")
    Observable<HttpResult<WeChatPayBean>> getWeChatFromRent(@Body RequestBody requestBody);

    @POST("/mall/v1/fishTank/payTankOrderZfb")
    Observable<HttpResult<String>> getAliPayRent(@Body RequestBody requestBody);

    @POST("/mall/v1/fishTank/payTankOrderZfb")
    Observable<HttpResult<String>> getAliPayFromRent(@Body RequestBody requestBody);

    @POST("/mall/v1/brand/postPraise")
    Observable<ResponseBody> PostAgree(@Body RequestBody requestBody);

    @POST("/find/v1/blog/agree")
    Observable<ResponseBody> BlogAgree(@Body RequestBody requestBody);

    @POST("/mall/v1/brand/getPostOne")
    Observable<HttpResult<BrandPostBean>> getPostReply(@Body RequestBody requestBody);

    @POST("/mall/v1/brand/addPostComment")
    Observable<HttpResult> replyBrandTwo(@Body RequestBody requestBody);

    /**
     * getWalletInfo, getBindingZfb, getProp and getIsSendPayPwd take no body, and the other wallet
     * calls take a RequestBody. Most of these return Object or String payloads, so callers judge
     * success from the envelope rather than from a bean.
     */
    @POST("sys/v1/wallet/walletInfo")
    Observable<HttpResult<WalletBean>> getWalletInfo();

    @POST("sys/v1/wallet/giftIncomeInfo")
    Observable<HttpResult<GiftInComeBean>> getGiftIncomeInfo(@Body RequestBody requestBody);

    @POST("sys/v1/wallet/shopIncomeInfo")
    Observable<HttpResult<ShopInComeBean>> getShopIncomeInfo(@Body RequestBody requestBody);

    @POST("sys/v1/wallet/profitToYe")
    Observable<HttpResult<Object>> profitToYe(@Body RequestBody requestBody);

    @POST("sys/v1/wallet/yeToZfb")
    Observable<HttpResult<Object>> yeToZfb(@Body RequestBody requestBody);

    @POST("sys/v1/wallet/updatePayPwd")
    Observable<HttpResult<Object>> updatePayPwd(@Body RequestBody requestBody);

    @POST("sys/v1/wallet/sendPayPwd")
    Observable<HttpResult<Object>> sendPayPwd(@Body RequestBody requestBody);

    @POST("sys/v1/wallet/sendPhoneCode")
    Observable<HttpResult<Object>> sendPhoneCode(@Body RequestBody requestBody);

    @POST("sys/v1/wallet/sendZfbAccount")
    Observable<HttpResult<String>> sendZfbAccount(@Body RequestBody requestBody);

    @POST("sys/v1/wallet/getBindingZfb")
    Observable<HttpResult<String>> getBindingZfb();

    @POST("sys/v1/wallet/getWithdrawalProp")
    Observable<HttpResult<PropBean>> getProp();

    @POST("sys/v1/wallet/getIsSendPayPwd")
    Observable<HttpResult<Boolean>> getIsSendPayPwd();

    /**
     * Posts with an empty body and returns a String payload.
     */
    @POST("/mall/v1/shop/delShopInfoById")
    Observable<HttpResult<String>> resetMallAuthority();

    @POST("/mall/v1/fishTank/sendOrder")
    Observable<HttpResult<String>> sendRentOrder(@Body RequestBody requestBody);

    @POST("/mall/v1/fishTank/orderList")
    Observable<HttpResult<RentListInfoBean>> getRentManagerListInfo(@Body RequestBody requestBody);

    @POST("/mall/v1/fishTank/getUserOrderInfo")
    Observable<HttpResult<RentOrderInfoBean>> getSellerOrderInfo(@Body RequestBody requestBody);

    /**
     * Unlike the other rental calls, uploadEvidence returns the raw ResponseBody.
     */
    @POST("mall/v1/fishTank/uploadEvidence")
    Observable<ResponseBody> postPinZheng(@Body RequestBody requestBody);

    /**
     * getAliPayFromXuzu and getWeChatFromXuzu return a String and a WeChatPayBean respectively,
     * mirroring the two rental payment pairs above.
     */
    @POST("/mall/v1/fishTank/orderRenewZfbPay")
    Observable<HttpResult<String>> getAliPayFromXuzu(@Body RequestBody body);

    @POST("/mall/v1/fishTank/orderRenewWxPay")
    Observable<HttpResult<WeChatPayBean>> getWeChatFromXuzu(@Body RequestBody body);

    @POST("mall/v1/fishTank/orderRenew")
    Observable<HttpResult<String>> requestPayId(@Body RequestBody body);

    /**
     * The only GET in the interface, so it carries no body. The city list comes back as a List of
     * QuyuBean.
     */
    @GET("/mall/v1/fishTank/getTankLeaseCitys")
    Observable<HttpResult<List<QuyuBean>>> getQuyu();

    @POST("mall/v1/fishTank/leaseSize")
    Observable<HttpResult<XuzuInfoBean>> getXuzuInfo(@Body RequestBody body);

    @POST("mall/v1/shopSettledIn/getBondSign")
    Observable<HttpResult<String>> getBondSign();

    /**
     * getIsAuthId, like getIsLive below, returns a boxed Integer payload rather than a bean.
     */
    @POST("mall/v1/shopSettledIn/isAuthentication")
    Observable<HttpResult<Integer>> getIsAuthId();

    @POST("find/v1/blog/getVideoByUserId")
    Observable<HttpResult<VideoListBean>> getVideoArrById(@Body RequestBody body);

    @POST("find/v1/blog/getVideoArr")
    Observable<HttpResult<VideoListBean>> getVideoArr(@Body RequestBody body);

    @POST("find/v1/blog/delete")
    Observable<HttpResult<Object>> rmBlogAdmin(@Body RequestBody body);

    @POST("live/v1/userLive/getIsLive")
    Observable<HttpResult<Integer>> getIsLive();

    /**
     * applyOpenLive, requestPlayBack, deleteVideo and stopWordViewer return the raw ResponseBody,
     * so the caller parses their replies.
     */
    @POST("live/v1/userLive/applyOpeningLive")
    Observable<ResponseBody> applyOpenLive(@Body RequestBody body);

    @POST("live/v1/Apply/playBackApply")
    Observable<ResponseBody> requestPlayBack(@Body RequestBody requestBody);

    @POST("live/v1/Apply/playBackRemove")
    Observable<ResponseBody> deleteVideo(@Body RequestBody body);
    /**
     * Posts to getLiveGiftList but decodes the reply into LiveBoardBean.
     */
    @POST("live/v1/userLive/getLiveGiftList")
    Observable<HttpResult<LiveBoardBean>> getViewerHead(@Body RequestBody requestBody);

    @POST("live/v1/userLive/getLiveGoods")
    Observable<HttpResult<List<LiveShopBean>>> getLiveShopList(@Body RequestBody requestBody);

    @POST("live/v1/roomOperation/getShopGoods")
    Observable<HttpResult<LiveShopGoodBean>> getShopList(@Body RequestBody requestBody);

    /**
     * The gagList reply is decoded as a List of ForbidenBean.
     */
    @POST("live/v1/roomOperation/gagList")
    Observable<HttpResult<List<ForbidenBean>>> getStopWordList(@Body RequestBody requestBody);

    @POST("live/v1/roomOperation/blackUser")
    Observable<ResponseBody> stopWordViewer(@Body RequestBody requestBody);


    /**
     * getBaoguoList and getBuyedZuoqiList both decode into a List of LiveGiftBean, the same type
     * getPkGift uses. A change to LiveGiftBean therefore affects all three calls.
     */
    @POST("live/live/mounts/getMounts")
    Observable<HttpResult<List<LiveGiftBean>>> getBaoguoList();


    @POST("live/live/mounts/getMeMounts")
    Observable<HttpResult<List<LiveGiftBean>>> getBuyedZuoqiList();


    /**
     * The rank list is read as a List of LiveHomeRankBean, with the query carried in the caller's
     * body.
     */
    @POST("live/v1/live/getRankingList")
    Observable<HttpResult<List<LiveHomeRankBean>>> getLiveHomeRank(@Body RequestBody requestBody);

    /**
     * The category, label and rental banner lookups take no body and each return a typed List.
     */
    @POST("/mall/v1/esSearch/getCommodityCategorie")
    Observable<HttpResult<List<ProductCategoryBean>>> productCategorySecondary();

    @POST("/mall/v1/treatise/commodityLabelInfo")
    Observable<HttpResult<List<ProductLabel>>> productLabel();

    @POST("/mall/v1/fishTankBanner/getFishTankBannerList")
    Observable<HttpResult<List<RentListBannerBean>>> rentlistBanner();

    @POST("/find/v1/pk/list")
    Observable<HttpResult<PkTieBean>> getPkList(@Body RequestBody requestBody);

    @POST("/find/v1/pk/getPkUsers")
    Observable<HttpResult<PKFriendListBean>> getPkFriendsList(@Body RequestBody requestBody);

    /**
     * getPkDetail decodes into CommentBean and blogreplylist uses its nested Reply type, so both
     * depend on the same bean class.
     */
    @POST("/find/v1/pk/info")
    Observable<HttpResult<CommentBean>> getPkDetail(@Body RequestBody requestBody);

    /**
     * rankingList is declared twice with identical signatures, as getDarenList and getPKlistTen.
     * Any difference between them lies only in the body each caller builds.
     */
    @POST("/find/v1/pk/rankingList")
    Observable<HttpResult<DarenBean>> getDarenList(@Body RequestBody requestBody);

    @POST("/find/v1/pk/rankingList")
    Observable<HttpResult<DarenBean>> getPKlistTen(@Body RequestBody requestBody);

    @POST("/find/v1/blog/reply/list")
    Observable<HttpResult<CommentBean.Reply>> blogreplylist(@Body RequestBody requestBody);

    @POST("/find/v1/blog/keep")
    Observable<HttpResult> collectionblog(@Body RequestBody requestBody);

    @POST("/find/v1/blog/reply")
    Observable<HttpResult> replyBlog(@Body RequestBody requestBody);

    /**
     * Takes a FatieBean that the converter serializes, like sendVideoMessage, and returns a raw
     * HttpResult.
     */
    @POST("/find/v1/blog/add")
    Observable<HttpResult> addTiezi(@Body FatieBean bean);

    @POST("/find/v1/banner/list")
    Observable<HttpResult<List<BannerBean>>> getfindBanner();

    @POST("/find/v1/tribe/list")
    Observable<HttpResult<TribeBean>> getTribeList(@Body RequestBody requestBody);

    @POST("/find/v1/blog/list")
    Observable<HttpResult<BlogListBean>> getbloglist(@Body RequestBody requestBody);

    /**
     * getGiftRankingList decodes into PkDetailBean, while sendGift returns a
     * TieziPkGiftResultBean.
     */
    @POST("/find/v1/pk/giftRankingList")
    Observable<HttpResult<PkDetailBean>> getGiftRankingList(@Body RequestBody requestBody);

    @POST("/find/v1/pk/gift")
    Observable<HttpResult<List<LiveGiftBean>>> getPkGift();

    @POST("/find/v1/pk/sendGift")
    Observable<HttpResult<TieziPkGiftResultBean>> sendGift(@Body RequestBody requestBody);

    /**
     * Posts an empty body and returns the amount as a String payload.
     */
    @POST("mall/v1/aXBAdmin/getAXBMoney")
    Observable<HttpResult<String>> getAXBMoney();

    @POST("mall/v1/invitationFriend/getUrl")
    Observable<HttpResult<String>> invitationFriendUrl();

    /**
     * Returns a String payload, whereas weChatAxb returns a WeChatPayBean.
     */
    @POST("order/v1/user/order/getZfbPayAxbSig")
    Observable<HttpResult<String>> getAxbSig(@Body RequestBody requestBody);
    @POST("/live/v1/noticeUser/addNoticeUser")
    Observable<HttpResult<String>> dingyuezhibo(@Body RequestBody requestBody);
 /**
  * getGoodsSearch and getGoodsFromStore post to the same getShopGoodsList endpoint but decode into
  * LiveShopGoodBean and ShopRecommendBean respectively.
  */
 @POST("/mall/v1/brand/getShopGoodsList")
    Observable<HttpResult<LiveShopGoodBean>> getGoodsSearch(@Body RequestBody requestBody);

    @POST("/mall/v1/brand/getShopGoodsList")
    Observable<HttpResult<ShopRecommendBean>> getGoodsFromStore(@Body RequestBody requestBody);
    /**
     * vipPay returns an untyped Object payload, isVip returns a VIPBean, and vipPayForAliPay
     * returns an AliPayOrder. The other calls with AliPay in their names return a String instead.
     */
    @POST("order/v1/user/vip/pay")
    Observable<HttpResult<Object>> vipPay(@Body RequestBody body);

    @POST("order/v1/user/vip/getUserVipInfo")
    Observable<HttpResult<VIPBean>> isVip(@Body RequestBody body);

    @POST("/sys/v1/vip/getZfbPayVip")
    Observable<HttpResult<AliPayOrder>> vipPayForAliPay(@Body RequestBody body);

}
