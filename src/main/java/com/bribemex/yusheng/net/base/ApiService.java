/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Every method returns an RxJava
 * Observable, so the generated proxy sends nothing until that Observable is subscribed. The
 * endpoints cover sign-up and login, user profile, shop onboarding, products, comments, orders and
 * after-sale, coupons, community content, addresses, search, favourites and follows, carts, store
 * management, city data and care plans. Calls made for a signed-in user take the session token as
 * a 'token' header. JSON bodies come from beans through the Retrofit converter, while a few calls
 * send form fields, a multipart upload or a streamed download.
 */
package com.bribemex.yusheng.net.base;

import com.google.gson.JsonObject;
import com.bribemex.yusheng.net.baby.BabyModel;
import com.bribemex.yusheng.net.bean.ApplyAfterSaleBean;
import com.bribemex.yusheng.net.bean.BabyPlanAllInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanListBean;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.net.bean.ChildCommentBean;
import com.bribemex.yusheng.net.bean.CityInfoBean;
import com.bribemex.yusheng.net.bean.CommentBean;
import com.bribemex.yusheng.net.bean.CouponBean;
import com.bribemex.yusheng.net.bean.DailyinfoBean;
import com.bribemex.yusheng.net.bean.DiscountBean;
import com.bribemex.yusheng.net.bean.EncyclopediasInfoBean;
import com.bribemex.yusheng.net.bean.FishDetailsBean;
import com.bribemex.yusheng.net.bean.FishsTypeBean;
import com.bribemex.yusheng.net.bean.FullCouponBean;
import com.bribemex.yusheng.net.bean.LoginBean;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.ProductBean;
import com.bribemex.yusheng.net.bean.ProductCategoryBean;
import com.bribemex.yusheng.net.bean.ProductLabel;
import com.bribemex.yusheng.net.bean.RearingTypeListBean;
import com.bribemex.yusheng.net.bean.ReceiptBean;
import com.bribemex.yusheng.net.bean.ReceptionEncyclopediasBean;
import com.bribemex.yusheng.net.bean.ReceptiondailyBean;
import com.bribemex.yusheng.net.bean.SearchAllResultBean;
import com.bribemex.yusheng.net.bean.SearchProductBean;
import com.bribemex.yusheng.net.bean.SearchRecordBean;
import com.bribemex.yusheng.net.bean.SearchResultBean;
import com.bribemex.yusheng.net.bean.SearchStoreBean;
import com.bribemex.yusheng.net.bean.ShopDataAddBean;
import com.bribemex.yusheng.net.bean.SpecBean;
import com.bribemex.yusheng.net.bean.StoreHomeProductBean;
import com.bribemex.yusheng.net.bean.StoreInfoBean;
import com.bribemex.yusheng.net.bean.TopProductBean;
import com.bribemex.yusheng.net.bean.WelfareBean;
import com.bribemex.yusheng.net.bean.live.LiveCommonBean;
import com.bribemex.yusheng.net.bean.live.LiveProductBean;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasModel;
import com.bribemex.yusheng.net.market.MarketModel;
import com.bribemex.yusheng.net.search.SearchModel;
import com.bribemex.yusheng.net.shopsettled.ShopSettledinModel;
import com.bribemex.yusheng.net.store.StoreModel;
import com.bribemex.yusheng.net.store.bean.AddProductBean;
import com.bribemex.yusheng.net.sys.SysModel;
import com.bribemex.yusheng.net.user.UserModel;
import com.bribemex.yusheng.net.user.bean.AddOrderBean;
import com.bribemex.yusheng.net.user.bean.AddProductReviewBean;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.net.user.bean.AttentionBean;
import com.bribemex.yusheng.net.user.bean.AttentionFansBean;
import com.bribemex.yusheng.net.user.bean.AttentionFriendBean;
import com.bribemex.yusheng.net.user.bean.CartBean;
import com.bribemex.yusheng.net.user.bean.CollectionBean;
import com.bribemex.yusheng.net.user.bean.LogisticsResult;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.net.user.bean.ProductDetailsReview;
import com.bribemex.yusheng.net.user.bean.ReviewBean;
import com.bribemex.yusheng.net.user.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create builds an implementation of this interface, and it needs an RxJava call adapter
 * to return Observables. Paths that start with a slash resolve from the host root of the base URL,
 * while the few without one resolve under the base URL's path. The interface keeps no state: the
 * token string is the only thing callers carry from call to call.
 */
public interface ApiService {
    /**
     * Form-encoded: the five arguments go out as url-encoded fields under the names shown, not as
     * JSON. The path has no leading slash, so it resolves under the base URL's path.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<HttpResult<String>> setRegister(@Field("phone") String phone, @Field("password") String psw,@Field("checked") String check, @Field("latitude") String latitude,@Field("longitude") String longitude);

    /**
     * A bodyless POST: Retrofit sends an empty request body. The path has no leading slash, unlike
     * getBanner below, so the two resolve against different parts of the base URL.
     */
    @POST("mall/v1/index/getIndexBanner")
    Observable<HttpResult<List<BannerBean>>> getBannerBackstage();

    /**
     * Same BannerBean list result as getBannerBackstage, but from the live banner path, resolved
     * from the host root.
     */
    @POST("/live/v1/banner/getBanner")
    Observable<HttpResult<List<BannerBean>>> getBanner();

    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url() String url);

    //login V1
    //发送验证吗
    @POST("/v1/sys/sys/sendMsgCode")
    Observable<HttpResult<String>> getLoginCode( @Body RequestBody requestBody);
    //登录
    @POST("/v1/sys/login")
    Observable<HttpResult<LoginBean>> login(@Body LoginBean loginBean);
    //登录后拿到用户信息
    @POST("/sys/v1/user/getUserInfo")
    Observable<HttpResult<UserInfoBean>> getUserInfo(@Header("token") String token, @Body UserModel.UserBean userBean);

    //获取签名,拿到签名后进行腾讯云登录的鉴权操作
    @POST("/mall/v1/tencentConfig/getIMSig")
    Observable<HttpResult<String>> loginIM(@Body LoginBean loginBean);

    //更新用户信息
    @POST("/sys/v1/user/updateUserInfo")
    Observable<HttpResult<Object>> updateUserInfo(@Header("token") String token, @Body RequestBody requestBody);

    //ShopSettlein   开店入驻
    @POST("/mall/v1/shopSettledIn/realName")//开店入驻步骤1
    Observable<HttpResult<String>> realName(@Header("token") String token, @Body ShopSettledinModel.shopsettleBean shopsettleBean);

    /**
     * Step two sends only the token header and an empty body; the bond signature comes back as a
     * plain string.
     */
    @POST("/mall/v1/shopSettledIn/getBondSign")//开店入驻步骤2
    Observable<HttpResult<String>> getBondSign(@Header("token") String token);

    /**
     * The whole ShopDataAddBean is serialized as the JSON body of the step-three request.
     */
    @POST("/mall/v1/shopSettledIn/shopSettledIn")//开店入驻步骤3
    Observable<HttpResult<String>> shopSettledIn(@Header("token") String token, @Body ShopDataAddBean shopDataAddBean);//开店入驻，创建该店铺

    /**
     * Takes only the token; the reason arrives as a string in the HttpResult.
     */
    @POST("/mall/v1/shopSettledIn/getReason")//开店入驻步骤4
    Observable<HttpResult<String>> getReason(@Header("token") String token);

    /**
     * The result is a bare Integer inside HttpResult rather than a bean.
     */
    @POST("/mall/v1/shopSettledIn/isShopOpening")//检测店铺类型
    Observable<HttpResult<Integer>> isShopOpening(@Header("token") String token);
    //Market  （团购列表/订单）
    @POST("/mall/v1/commodity/getFreeTrial")//获取0元试团列表
    Observable<HttpResult<PageBean<List<WelfareBean>>>> getFreeProduct(@Body MarketModel.MarketBean marketBean);

    /**
     * Shares the getUserCoupon path with getMyCouponList and getMyCouponListByStoreId. This
     * variant sends a market bean and maps into net.bean.CouponBean, while those two map into
     * store.bean.CouponBean.
     */
    @POST("/mall/v1/usercoupon/getUserCoupon")//获取0元试团优惠券
    Observable<HttpResult<List<CouponBean>>> getUserCouponList(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    /**
     * Same path as searchProduct and searchLiveProduct below. The body type and the page's element
     * type decide which bean the converter fills.
     */
    @POST("/mall/v1/commodity/getHotCommodityList")//获取热销推荐商品
    Observable<HttpResult<PageBean<List<TopProductBean>>>> getTopRecommendedProducts(@Body MarketModel.MarketBean marketBean);

    /**
     * Sends no token; spec details come back as one SpecBean.
     */
    @POST("/mall/v1/comment/getCommodityInfo")//获取规格详情
    Observable<HttpResult<SpecBean>> getProductSpec(@Body MarketModel.MarketBean marketBean);

    /**
     * Merchant-side order query. getStoreOrderList uses this same path with a StoreModel.Store
     * body.
     */
    @POST("/order/v1/shop/order/getOrderInfo")//获取订单状态
    Observable<HttpResult<PageBean<List<OrderBean>>>> getOrderDetails(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    /**
     * User-side order query on the same path as getOrderList; both return pages of OrderBean
     * lists.
     */
    @POST("/order/v1/user/order/getOrderInfo")//获取订单状态
    Observable<HttpResult<PageBean<List<OrderBean>>>> getOrderDetails2(@Header("token") String token, @Body MarketModel.MarketBean shopOrderBean);

    @POST("/order/v1/user/order/urgeOrder")//催发货
    Observable<HttpResult<String>> urgeOrder(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    /**
     * Same path as getReviewList below. This one adds the token header and maps elements into
     * ProductDetailsReview instead of market.bean.ReviewBean.
     */
    @POST("/mall/v1/comment/getCommentAll")//获取商品评论列表
    Observable<HttpResult<List<ProductDetailsReview>>> getProductDetailsReview(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    @POST("/mall/v1/comment/getCommentAll")//获取评论列表
    Observable<HttpResult<List<com.bribemex.yusheng.net.market.bean.ReviewBean>>> getReviewList(@Body MarketModel.MarketBean marketBean);

    /**
     * The order id travels inside the user bean, and the result maps into user.bean.ReviewBean.
     */
    @POST("/mall/v1/comment/getCommentByOrderID")//根据订单id获取商品评论列表
    Observable<HttpResult<List<ReviewBean>>> getNoReviewProductById(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * Adds a child comment, authenticated by the token header. Child comments are read back
     * through getReviewOnCommentList and getAllCommentList.
     */
    @POST("/mall/v1/comment/addCommentChildren")
    Observable<HttpResult<String>> addReviewComment(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    /**
     * Token-free read that returns CommentBean items, while getAllCommentList returns
     * ChildCommentBean items.
     */
    @POST("/mall/v1/comment/getCommentChildren")//获取平铺形式的父评论
    Observable<HttpResult<List<CommentBean>>> getReviewOnCommentList(@Body MarketModel.MarketBean marketBean);

    @POST("/mall/v1/comment/getCommentChildrenAll")//获取平铺形式的所有评论
    Observable<HttpResult<List<ChildCommentBean>>> getAllCommentList(@Body MarketModel.MarketBean marketBean);

    /**
     * Returns the same paged OrderBean shape as the order lists, so one adapter can render both.
     */
    @POST("/order/v1/user/order/getAfterSale")//获取售后列表
    Observable<HttpResult<PageBean<List<OrderBean>>>> getAfterSale(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * Merchant-side path whose result is ApplyAfterSaleBean, the same type applyAfterSale sends as
     * its body.
     */
    @POST("/order/v1/shop/order/getAfterSaleInfo")//获取售后详情
    Observable<HttpResult<ApplyAfterSaleBean>> getAfterSaleInfo(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    /**
     * The list is serialized as a JSON array, so one request submits reviews for several products.
     */
    @POST("/mall/v1/comment/goodsComment")//商品评论
    Observable<HttpResult<String>> addProductReview(@Header("token") String token, @Body List<AddProductReviewBean> list);

    /**
     * Cancels a request made through applyAfterSale; the ids travel in the user bean.
     */
    @POST("/order/v1/user/order/cancelAfterSale")//取消售后申请
    Observable<HttpResult<String>> cancelAfterSale(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * The whole ApplyAfterSaleBean is the JSON body.
     */
    @POST("/order/v1/user/order/applyAfterSale")//售后申请
    Observable<HttpResult<String>> applyAfterSale(@Header("token") String token, @Body ApplyAfterSaleBean applyAfterSaleBean);

    /**
     * Form-encoded with a relative path, like setRegister; the result is a list of strings.
     */
    @FormUrlEncoded
    @POST("api/user/get_code")
    Observable<HttpResult<List<String>>> getCodeList(@Field("phone") String phone, @Field("type") String type);

    /**
     * Merchant confirmation steps: refund and exchangeGoods, with refundOperation and
     * exchangeGoodsOperation below. All four take the token and a market bean and return a string
     * result.
     */
    @POST("/order/v1/shop/order/refund")//商家确认退款
    Observable<HttpResult<String>> refund(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    @POST("/order/v1/shop/order/exchangeGoods")//确认换货
    Observable<HttpResult<String>> exchangeGoods(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    /**
     * Separate path from refund above; callers pick the step by choosing the method, since the
     * bodies share one type.
     */
    @POST("/order/v1/shop/order/refundOperation")//退款操作
    Observable<HttpResult<String>> refundOperation(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    @POST("/order/v1/shop/order/exchangeGoodsOperation")//商家操作换货
    Observable<HttpResult<String>> exchangeGoodsOperation(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    /**
     * Paged result, unlike the plain list that getUserCouponList returns.
     */
    @POST("/mall/v1/usercoupon/getCouponList")//获取优惠券列表
    Observable<HttpResult<PageBean<List<CouponBean>>>> getCouponList(@Header("token") String token, @Body MarketModel.MarketBean marketBean);

    /**
     * Despite the name, this posts to addUserCoupon, which claims a coupon for the token's user
     * rather than fetching one.
     */
    @POST("/mall/v1/usercoupon/addUserCoupon")//领取优惠券
    Observable<HttpResult<String>> getCoupon(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * Sends no token header; the signature string comes back from the SysBean request alone.
     */
    @POST("/order/v1/pay/order/zfbGetAppOrderSig")//获取支付宝签名
    Observable<HttpResult<String>> getAliPay( @Body SysModel.SysBean sysBean);

    //主页
    //社区
    @POST("/mall/v1/encyclopedias/getFishType")//获取鱼类类型
    Observable<HttpResult<List<FishsTypeBean>>> getFishType();

    /**
     * The token and the bean go together; the result is a single EncyclopediasInfoBean, not a
     * list.
     */
    @POST("/mall/v1/encyclopedias/getEncyclopediasInfo")//获取社区列表
    Observable<HttpResult<EncyclopediasInfoBean>> getEncyclopediasInfo(@Header("token") String token, @Body EncyclopediasModel.EncyclopediasBean encyclopediasBean);

    /**
     * Like encyclopediasLike below, returns a string status rather than an updated count.
     */
    @POST("/mall/v1/encyclopedias/dailyLike")//每日点赞
    Observable<HttpResult<String>> dailyLike(@Header("token") String token, @Body EncyclopediasModel.EncyclopediasBean encyclopediasBean);

    /**
     * Authenticated read; getReceptiondaily below is the variant without a token header.
     */
    @POST("/mall/v1/encyclopedias/getDailyinfo")//获取每日消息
    Observable<HttpResult<DailyinfoBean>> getDailyinfo(@Header("token") String token, @Body EncyclopediasModel.EncyclopediasBean encyclopediasBean);

    /**
     * Takes the same bean type as the reads, so the fields that are filled decide what the server
     * sees.
     */
    @POST("/mall/v1/encyclopedias/encyclopediasLike")//点赞
    Observable<HttpResult<String>> encyclopediasLike(@Header("token") String token, @Body EncyclopediasModel.EncyclopediasBean encyclopediasBean);

    /**
     * Lives under the esSearch path but takes the encyclopedia bean as its body.
     */
    @POST("/mall/v1/esSearch/addFeedback")//意见反馈
    Observable<HttpResult<String>> addFeedback(@Header("token") String token, @Body EncyclopediasModel.EncyclopediasBean encyclopediasBean);

    /**
     * Sends no token header; getDailyinfo is the authenticated counterpart.
     */
    @POST("/mall/v1/encyclopedias/getReceptiondaily")
    Observable<HttpResult<ReceptiondailyBean>> getReceptiondaily(@Body EncyclopediasModel.EncyclopediasBean encyclopediasBean);

    /**
     * Sends no token header; getEncyclopediasInfo is the authenticated counterpart.
     */
    @POST("/mall/v1/encyclopedias/getReceptionEncyclopedias")
    Observable<HttpResult<ReceptionEncyclopediasBean>> getReceptionEncyclopedias(@Body EncyclopediasModel.EncyclopediasBean encyclopediasBean);

    /**
     * Token-only POST with an empty body; the addresses come back as a plain list.
     */
    @POST("/mall/v1/address/getCollectAddress")//获取收货地址列表
    Observable<HttpResult<List<AddressBean>>> getAddressList(@Header("token") String token);
    /**
     * Add and modify send the full AddressBean, and delete sends only a user bean with the address
     * id.
     */
    @POST("/mall/v1/address/addCollectAddress")//新增收货地址
    Observable<HttpResult<String>> addAddress(@Header("token") String token, @Body AddressBean addressBean);
    @POST("/mall/v1/address/updateCollectAddress")//修改收货地址
    Observable<HttpResult<String>> modifyAddress(@Header("token") String token, @Body AddressBean addressBean);
    @POST("/mall/v1/address/removeCollectAddress")//删除收货地址
    Observable<HttpResult<String>> deleteAddress(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * No token header: the lookup relies only on what the user bean carries.
     */
    @POST("/sys/v1/logistics/getLogistics")//物流查询
    Observable<HttpResult<LogisticsResult>> getLogisticsInfo(@Body UserModel.UserBean userBean);
    /**
     * The path segment reads getUserCoupon, but the converter maps the response into
     * SearchResultBean.
     */
    @POST("/mall/v1/esSearch/getUserCoupon")//搜索发现
    Observable<HttpResult<List<SearchResultBean>>> search(@Body SearchModel.SearchBean searchBean);
    /**
     * No arguments, so Retrofit posts an empty body with no token header.
     */
    @POST("/mall/v1/esSearch/getHistoricalSearch")//搜索记录
    Observable<HttpResult<List<SearchRecordBean>>> discovery();

    /**
     * A raw Gson JsonObject body lets callers add fields without a bean, so its keys must match
     * the server's names exactly.
     */
    @POST("/mall/v1/commodity/getAllByKeywordSearch")//关键字综合搜索
    Observable<HttpResult<SearchAllResultBean>> searchAll(@Header("token") String token, @Body JsonObject jsonObject);

    /**
     * Bodyless POST returning the category list.
     */
    @POST("/mall/v1/esSearch/getCommodityCategorie")//商品二级分类查询
    Observable<HttpResult<List<ProductCategoryBean>>> getProductCategorySecondary();
    /**
     * Overloads getStoreInfo(token) below. Java picks this one when a user bean is passed, and it
     * hits the user-side shop path.
     */
    @POST("/mall/v1/shop/getShopInfoUser")//用户获取店铺
    Observable<HttpResult<StoreInfoBean>> getStoreInfo(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * Both the token and the user bean go with the request; the result is a string status.
     */
    @POST("/live/v1/userLive/userOutLive")//调出直播
    Observable<HttpResult<String>> userOutLive(@Header("token") String token,@Body UserModel.UserBean userBean);

    /**
     * Same path as getStoreHomeProduct below. The body type and the result's element type are all
     * that differ between the two.
     */
    @POST("/mall/v1/commodity/userGetShop")//用户获取店铺商品
    Observable<HttpResult<List<LiveProductBean>>> getLiveStoreHomeProduct(@Body LiveCommonBean liveCommonBean);

    @POST("/mall/v1/commodity/userGetShop")//用户获取店铺商品
    Observable<HttpResult<List<StoreHomeProductBean>>> getStoreHomeProduct(@Body StoreModel.Store store);

    /**
     * Same path as getLiveStoreProductList below, which sends a LiveCommonBean and maps into
     * LiveProductBean.
     */
    @POST("/mall/v1/commodity/getCommodityShop")//用户获取店铺商品列表
    Observable<HttpResult<List<ProductBean>>> getStoreProductList(@Body StoreModel.Store store);

    @POST("/mall/v1/commodity/getCommodityShop")//用户获取店铺商品列表
    Observable<HttpResult<List<LiveProductBean>>>getLiveStoreProductList(@Body LiveCommonBean liveCommonBean);


    /**
     * Reuses the hot-list path of getTopRecommendedProducts; the page elements map into
     * SearchProductBean.
     */
    @POST("/mall/v1/commodity/getHotCommodityList")//搜索商品
    Observable<HttpResult<PageBean<List<SearchProductBean>>>>searchProduct(@Body SearchModel.SearchBean searchBean);

    /**
     * Live-room variant of searchProduct on the same path, with a LiveCommonBean body and
     * LiveProductBean elements.
     */
    @POST("/mall/v1/commodity/getHotCommodityList")//搜索商品
    Observable<HttpResult<PageBean<List<LiveProductBean>>>>searchLiveProduct(@Body LiveCommonBean searchBean);

    /**
     * Paged store search under esSearch, with no token header.
     */
    @POST("/mall/v1/esSearch/searchShop")//搜索店铺
    Observable<HttpResult<PageBean<List<SearchStoreBean>>>>searchStore(@Body SearchModel.SearchBean searchBean);

    /**
     * Posts the whole AddProductBean to the commodityInfo path with the token.
     */
    @POST("/mall/v1/commodity/commodityInfo")//新增商品
    Observable<HttpResult<String>>addNewProduct(@Header("token") String token, @Body AddProductBean addProductBean);


    /**
     * The token lets the server tailor the details to the user; the product id travels in the
     * Store bean.
     */
    @POST("/mall/v1/commodity/getCommodity")//商品详情
    Observable<HttpResult<ProductBean>>getProductDetails(@Header("token") String token, @Body StoreModel.Store store);

    /**
     * A RequestBody argument is sent as-is, without the converter, so the caller sets its content
     * and media type.
     */
    @POST("/mall/v1/fishTank/info")//鱼缸详情
    Observable<HttpResult<FishDetailsBean>> getFishDetails(@Body RequestBody requestBody);

    /**
     * Token-only POST with an empty body.
     */
    @POST("/mall/v1/commodityfollow/getCommodityFollow")//获取商品收藏列表
    Observable<HttpResult<List<CollectionBean>>> getCollectionList(@Header("token") String token);

    /**
     * Add and remove share one body type; the product id in the user bean selects the item.
     */
    @POST("/mall/v1/commodityfollow/addCommodityFollow")//添加商品收藏(根据商品id)
    Observable<HttpResult<String>>collection(@Header("token") String token, @Body UserModel.UserBean userBean);

    @POST("/mall/v1/commodityfollow/removeCommodityFollow")//删除商品收藏(根据商品id)
    Observable<HttpResult<String>>cancelCollection(@Header("token") String token, @Body UserModel.UserBean userBean);
    //关注店铺===============
    @POST("/mall/v1/shopfollow/addShopFollow")//添加商店关注
    Observable<HttpResult<String>>attentionStore(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * Same path as attentionFriendList below, mapped into AttentionBean instead of
     * AttentionFriendBean.
     */
    @POST("/mall/v1/shopfollow/getShopFollow")
    Observable<HttpResult<AttentionBean>>attentionStoreList(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * Mirrors attentionStore; the shop id in the user bean selects the follow to remove.
     */
    @POST("/mall/v1/shopfollow/removeShopFollow")//删除店铺关注
    Observable<HttpResult<String>>cancelAttentionStore(@Header("token") String token, @Body UserModel.UserBean userBean);
    //关注店铺结束===============
    //关注寻找好友===============
    @POST("/sys/v1/fans/addFans")//添加用户关注
    Observable<HttpResult<String>>addFans(@Header("token") String token, @Body UserModel.UserBean userBean);
    /**
     * Pairs with addFans; both need the token and a user bean naming the target.
     */
    @POST("/sys/v1/fans/rmFans")//删除用户关注
    Observable<HttpResult<String>>rmFans(@Header("token") String token, @Body UserModel.UserBean userBean);
    /**
     * The count is typed as Double, not an integer, so callers convert it before display.
     */
    @POST("/sys/v1/fans/getFansCount")//获取被关注数量
    Observable<HttpResult<Double>>getFansCount(@Body UserModel.UserBean userBean);
    @POST("/sys/v1/fans/getFollowCount")//获取关注数量
    Observable<HttpResult<Double>>getFollowCount(@Body UserModel.UserBean userBean);
    /**
     * No token header; the user bean selects whose fans are listed.
     */
    @POST("/sys/v1/fans/getFansList")//获取关注用户列表
    Observable<HttpResult<AttentionFansBean>>getFansList(@Body UserModel.UserBean userBean);
    @POST("/mall/v1/shopfollow/getShopFollow")
    Observable<HttpResult<AttentionFriendBean>>attentionFriendList(@Header("token") String token, @Body UserModel.UserBean userBean);
    //添加用户关注寻找朋友结束=================
    //我的
    @Multipart
    @POST("/sys/v1/config/fileUploads")
    Observable<HttpResult<List<String>>> multiFilesUpload(@Header("token") String token, @PartMap() Map<String, ProgressRequestBody> partList);

    /**
     * Same user-side path as getOrderDetails2, with a user bean body instead of a market bean.
     */
    @POST("/order/v1/user/order/getOrderInfo")//获取订单列表
    Observable<HttpResult<PageBean<List<OrderBean>>>> getOrderList(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * confirmReceipt, cancelOrder and deleteOrderById all take the token and a user bean carrying
     * the order id, and return a string status.
     */
    @POST("/order/v1/user/order/confirmReceipt")//确认收货
    Observable<HttpResult<String>> confirmReceipt(@Header("token") String token, @Body UserModel.UserBean userBean);

    @POST("/order/v1/user/order/cancelOrder")//取消订单
    Observable<HttpResult<String>> cancelOrder(@Header("token") String token, @Body UserModel.UserBean userBean);

    @POST("/order/v1/user/order/deleteOrderByOrderID")//删除订单(根据订单id)
    Observable<HttpResult<String>> deleteOrderById(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * Sends the full AddOrderBean; the created order comes back only as a string.
     */
    @POST("/order/v1/user/order/addOrder")//生成订单
    Observable<HttpResult<String>> addOrder(@Header("token") String token, @Body AddOrderBean addOrderBean);

    /**
     * Posts a ReceiptBean with the token to request an invoice.
     */
    @POST("/order/v1/user/order/getInvoicer")//发票申请
    Observable<HttpResult<String>> getInvoicer(@Header("token") String token, @Body ReceiptBean receiptBean);

    /**
     * Paged cart listing; addCartProductCount and reduceCartProductCount below change one line's
     * quantity per call.
     */
    @POST("/mall/v1/cart/getInfo")//获取购物车列表
    Observable<HttpResult<PageBean<List<CartBean>>>> getCartList(@Header("token") String token, @Body UserModel.UserBean userBean);

    @POST("/mall/v1/cart/addCount")//购物车商品数量增加
    Observable<HttpResult<String>> addCartProductCount(@Header("token") String token, @Body UserModel.UserBean userBean);

    @POST("/mall/v1/cart/reduceCount")//购物车商品数量减少
    Observable<HttpResult<String>> reduceCartProductCount(@Header("token") String token, @Body UserModel.UserBean userBean);

    /**
     * The parameter is named addCartBean, but its type is the shared UserModel.UserBean.
     */
    @POST("/mall/v1/cart/saveCart")//加入购物车
    Observable<HttpResult<String>> addCart(@Header("token") String token, @Body UserModel.UserBean addCartBean);

    /**
     * The raw List is serialized as a JSON array of ids, so one call removes several cart lines.
     */
    @POST("/mall/v1/cart/removeStop")//删除购物车商品
    Observable<HttpResult<String>> removeProduct(@Header("token") String token, @Body List ids);

    /**
     * Token-only form of the coupon query; getMyCouponListByStoreId adds a user bean, presumably
     * to filter by store.
     */
    @POST("/mall/v1/usercoupon/getUserCoupon")//获取用户所拥有的优惠券列表
    Observable<HttpResult<List<com.bribemex.yusheng.net.store.bean.CouponBean>>> getMyCouponList(@Header("token") String token);

    @POST("/mall/v1/usercoupon/getUserCoupon")//获取用户所拥有的优惠券列表
    Observable<HttpResult<List<com.bribemex.yusheng.net.store.bean.CouponBean>>> getMyCouponListByStoreId(@Header("token") String token,@Body UserModel.UserBean userBean);

    //店铺
    @POST("/order/v1/shop/order/getOrderInfo")//店铺获取订单列表
    Observable<HttpResult<PageBean<List<OrderBean>>>> getStoreOrderList(@Header("token") String token, @Body StoreModel.Store store);

    /**
     * Marks an order shipped; the shipping fields travel in the Store bean.
     */
    @POST("/order/v1/shop/order/deliverGoods")//发货
    Observable<HttpResult<String>> storeShip(@Header("token") String token, @Body StoreModel.Store store);

    /**
     * Merchant-side overload of getStoreInfo, chosen when only a token is passed.
     */
    @POST("/mall/v1/shop/getShopInfoKeepers")//商家获取店铺信息
    Observable<HttpResult<StoreInfoBean>> getStoreInfo(@Header("token") String token);

    /**
     * productDown and productUp differ only in path; both take the token and a Store bean.
     */
    @POST("/mall/v1/commodity/downCommState")//商品下架
    Observable<HttpResult<String>> productDown(@Header("token") String token, @Body StoreModel.Store store);

    @POST("/mall/v1/commodity/upCommState")//商品上架
    Observable<HttpResult<String>> productUp(@Header("token") String token, @Body StoreModel.Store store);

    /**
     * Maps into store.bean.CouponBean, the store-side coupon type.
     */
    @POST("/mall/v1/coupon/getCoupon")//获取店铺优惠券列表
    Observable<HttpResult<List<com.bribemex.yusheng.net.store.bean.CouponBean>>> getStoreCoupon(@Header("token") String token, @Body StoreModel.Store store);

    /**
     * Same addCoupon path as addFullCoupon below; the bean type decides which coupon fields are
     * serialized.
     */
    @POST("/mall/v1/coupon/addCoupon")//添加优惠券
    Observable<HttpResult<String>> addDisCountCoupon(@Header("token") String token, @Body DiscountBean discountBean);

    @POST("/mall/v1/coupon/addCoupon")//添加优惠券
    Observable<HttpResult<String>> addFullCoupon(@Header("token") String token, @Body FullCouponBean fullCouponBean);

    /**
     * The coupon id travels in the Store bean.
     */
    @POST("/mall/v1/coupon/removeCoupon")//删除优惠券
    Observable<HttpResult<String>> deleteCoupon(@Header("token") String token, @Body StoreModel.Store store);

    /**
     * Sends the full StoreInfoBean, the same type the store-info reads return.
     */
    @POST("/mall/v1/shop/updateShopInfo")//修改店铺信息
    Observable<HttpResult<String>> modifyStoreInfo(@Header("token") String token, @Body StoreInfoBean storeInfoBean);
    //系统
    @POST("/sys/v1/city/getCityInfo")//获取城市信息
    Observable<HttpResult<List<CityInfoBean>>> getCityInfo(@Body SysModel.SysBean sysBean);
    /**
     * Bodyless variant of getCityInfo that returns every city.
     */
    @POST("/sys/v1/city/getCityAll")//获取城市信息
    Observable<HttpResult<List<CityInfoBean>>> getAllCityInfo();


    /**
     * The Store bean picks the parent category; the result reuses ProductCategoryBean.
     */
    @POST("/mall/v1/treatise/getIreatiseInfo")//获取二级分类
    Observable<HttpResult<List<ProductCategoryBean>>> getProductCategory(@Body StoreModel.Store store);

    /**
     * Bodyless POST returning every product label.
     */
    @POST("/mall/v1/treatise/commodityLabelInfo")//获取商品标签
    Observable<HttpResult<List<ProductLabel>>> getProductLabel();

    /**
     * Same paged WelfareBean shape as getFreeProduct, read from a different path.
     */
    @POST("/mall/v1/commodity/getFansList")//关注之获取商品列表
    Observable<HttpResult<PageBean<List<WelfareBean>>>> getWelfare(@Body MarketModel.MarketBean marketBean);


    //banner获取后台
    @POST("/mall/v1/shopbanner/getBannerShopBackstage")//--商城获取
    Observable<HttpResult<List<BannerBean>>>getBannerShopBackstage();

    //获取后台
    @POST("/mall/v1/shopbanner/getBannerInfo")//--商城获取
    Observable<HttpResult<List<com.bribemex.yusheng.net.bean.BannerBean>>>getBannerInfo();



    //宝宝养育计划接口
    @GET("/mall/v1/babyPlan/rearingTypeList")//获取养育类型列表
    Observable<HttpResult<List<RearingTypeListBean>>> getRearingTypeList(@Header("token") String token);

    /**
     * One endpoint both adds and edits; which one happens depends on the fields set in the
     * BabyBean.
     */
    @POST("/mall/v1/babyPlan/save")//添加/编辑养育计划
    Observable<HttpResult<String>> saveBabyPlan(@Header("token") String token,@Body BabyModel.BabyBean babyBean);

    /**
     * Returns a single BabyPlanListBean wrapper rather than a raw list.
     */
    @POST("/mall/v1/babyPlan/list")//通过宝宝ID获取宝宝养育计划列表
    Observable<HttpResult<BabyPlanListBean>> getBabyPlanList(@Header("token") String token,@Body BabyModel.BabyBean babyBean);

    /**
     * The plan id travels in the same BabyBean used for saving and listing.
     */
    @POST("/mall/v1/babyPlan/info")//通过計劃I获取养育计划详细信息
    Observable<HttpResult<BabyPlanInfoBean>> getBabyPlanInfo(@Header("token") String token,@Body BabyModel.BabyBean babyBean);

    /**
     * Deletes the plan named in the bean; the result is a string status.
     */
    @POST("/mall/v1/babyPlan/delete")//删除宝宝计划
    Observable<HttpResult<String>> deleteBabyPlan(@Header("token") String token,@Body BabyModel.BabyBean babyBean);

    /**
     * The only care-plan read that returns the aggregate BabyPlanAllInfoBean.
     */
    @POST("/mall/v1/babyPlan/allInfo")//获取宝宝全部养育计划信息
    Observable<HttpResult<BabyPlanAllInfoBean>> getBabyPlanAllInfo(@Header("token") String token,@Body BabyModel.BabyBean babyBean);







}
