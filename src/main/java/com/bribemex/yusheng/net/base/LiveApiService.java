/*
 * Retrofit declarations for the live-streaming endpoints: home lists and rankings, joining and
 * liking streams, the anchor's room and notices, gifts and danmu, call and PK exchanges, and
 * recharge. Each method returns an Observable of HttpResult, so responses are meant for
 * HttpObserver, and the request is sent when the Observable is subscribed. Calls made on behalf of
 * a user take the token as an explicit header argument. A few take a prebuilt RequestBody whose
 * JSON the caller must build.
 */
package com.bribemex.yusheng.net.base;

import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.live.AnchorInfoBean;
import com.bribemex.yusheng.net.bean.live.AnchorTypeBean;
import com.bribemex.yusheng.net.bean.live.LianmaiRuleBean;
import com.bribemex.yusheng.net.bean.live.LiveCallbean;
import com.bribemex.yusheng.net.bean.live.LiveCommonBean;
import com.bribemex.yusheng.net.bean.live.LiveGiftBean;
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean;
import com.bribemex.yusheng.net.bean.live.LiveLianmaiBean;
import com.bribemex.yusheng.net.bean.live.LiveNoticeBean;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.net.bean.live.LivePullBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean2;
import com.bribemex.yusheng.net.bean.live.LiveSendDanMuBean;
import com.bribemex.yusheng.net.bean.live.LiveSendGiftBean;
import com.bribemex.yusheng.net.bean.live.LiveSendLianmaiBean;
import com.bribemex.yusheng.net.bean.live.LiveSendPkBean;
import com.bribemex.yusheng.net.bean.live.LiveUrlBean;
import com.bribemex.yusheng.net.bean.live.RechargeBean;
import com.bribemex.yusheng.net.bean.live.RequestLiveBean;
import com.bribemex.yusheng.view.live.bean.PKBean;
import com.bribemex.yusheng.view.live.push.bean.CloseLiveBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LiveApiService {

    /**
     * 首页推荐
     */
    @POST("/live/v1/live/allLive")
    Observable<HttpResult<LiveRecommendBean>> getLiveHomeRecommend(@Body LiveRecommendBean liveRecommendBean);

    /**
     * Same path as getLiveHomeRecommend but without the leading slash, so Retrofit resolves it
     * against the base URL's path instead of the host root. The two reach the same address only
     * when the base URL's path is just the root.
     */
    @POST("live/v1/live/allLive")
    Observable<HttpResult<LiveRecommendBean>> getLiveHomeRecommendPK(@Body LiveRecommendBean liveRecommendBean);

    /**
     * Takes a RequestLiveBean and returns a LiveRecommendBean2, unlike the other home lists, which
     * send and receive LiveRecommendBean.
     */
    @POST("/live/v1/live/getPlayHotBack")
    Observable<HttpResult<LiveRecommendBean2>> getLiveHomeRecommend2(@Body RequestLiveBean liveRecommendBean2);


    /**
     * The body is a raw okhttp3 RequestBody, so the caller serialises the query itself. The
     * payload is a bare list rather than a bean.
     */
    @POST("live/v1/live/getRankingList")
    Observable<HttpResult<List<LiveHomeRankBean>>> getLiveHomeRank(@Header("token") String head, @Body okhttp3.RequestBody liveHomeRankBean);

    @POST("live/v1/live/getPlayback")
    Observable<HttpResult<LiveRecommendBean>> getLiveHomeRecommendPlayBack(@Body LiveRecommendBean liveRecommendBean);

    @POST("/live/v1/live/notice")
    Observable<HttpResult<LiveRecommendBean>> getLiveHomeRecommendNotice(@Header("token") String head, @Body LiveRecommendBean liveRecommendBean);

    /**
     * getPullUrl and like use the LivePullBean type for both the request body and the response
     * payload.
     */
    @POST("/live/v1/userLive/join")
    Observable<HttpResult<LivePullBean>> getPullUrl(@Header("token") String head, @Body LivePullBean liveReBean);

    @POST("/live/v1/userLive/like")
    Observable<HttpResult<LivePullBean>> like(@Header("token") String head, @Body LivePullBean liveReBean);

    /**
     * Only the token header is sent; there is no query or body naming the room.
     */
    @GET("/live/v1/roomOperation/getLiveRoomInfo")
    Observable<HttpResult<AnchorInfoBean>> getLiveAnchorInfo(@Header("token") String head);

    @POST("/live/v1/roomOperation/applyLive")
    Observable<HttpResult<LiveOpenBean>> openLive(@Header("token") String head, @Body LiveOpenBean liveOpenBean);


    /**
     * closeLive posts with no body and sends only the token, as do getAnchor, closePK and
     * getYvBbalance.
     */
    @POST("/live/v1/roomOperation/closeLive")
    Observable<HttpResult<CloseLiveBean>> closeLive(@Header("token") String head);

    @POST("live/v1/userLive/getAnchorType")
    Observable<HttpResult<AnchorTypeBean>> getAnchor(@Header("token") String head);

    @POST("live/v1/roomOperation/getNoticeInfo")
    Observable<HttpResult<LiveNoticeBean>> getLiveNoticeDetails(@Header("token") String head, @Body LiveCommonBean liveNoticeBean);

    /**
     * getLiveAnchorNotice and getLiveManagerVideo take a RequestBody built by the caller, yet
     * return the same LiveRecommendBean type as the home queries.
     */
    @POST("live/v1/roomOperation/userNotice")
    Observable<HttpResult<LiveRecommendBean>> getLiveAnchorNotice(@Header("token") String head, @Body RequestBody liveNoticeBean);


    @POST("live/v1/userLive/getPlayBackByUser")
    Observable<HttpResult<LiveRecommendBean>> getLiveManagerVideo(@Header("token") String head, @Body RequestBody recommendBeanRequesBody);

    @POST("/live/v1/roomOperation/removeNotice")
    Observable<HttpResult<String>> cancelLiveNotice(@Header("token") String head, @Body LiveCommonBean liveNoticeBean);

    @POST("/live/v1/roomOperation/reservationLive")
    Observable<HttpResult<String>> liveNotice(@Header("token") String head, @Body LiveNoticeBean liveNoticeBean);

    /**
     * Declared without a token parameter, as are getPKRule, getRefillList, getLianAnchorInfo and
     * getPkAnchorInfo.
     */
    @POST("/live/v1/gift/getGiftList")
    Observable<HttpResult<List<LiveGiftBean>>> getGiftList();

    @POST("/live/v1/gift/sendDanMu")
    Observable<HttpResult<String>> sendDanMu(@Header("token") String head, @Body LiveSendDanMuBean liveSendDanMuBean);

    @POST("/live/v1/gift/sendGift")
    Observable<HttpResult<String>> sendGift(@Header("token") String head, @Body LiveSendGiftBean liveSendGiftBean);


    /**
     * The call endpoints exchange LiveCallbean bodies. startCall returns a LiveCallbean,
     * acceptCall returns a LiveUrlBean, and cancelCall and refuseCall return only a String.
     * closeLianmai instead takes a raw RequestBody.
     */
    @POST("/live/v1/call/startCall")
    Observable<HttpResult<LiveCallbean>> startCall(@Header("token") String head, @Body LiveCallbean liveCallbean);

    @POST("live/v1/call/closeCall")
    Observable<HttpResult<String>> closeLianmai(@Header("token") String head, @Body RequestBody body);


    @POST("/live/v1/call/acceptCall")
    Observable<HttpResult<LiveUrlBean>> acceptCall(@Header("token") String head, @Body LiveCallbean liveCallbean);

    @POST("/live/v1/call/cancelCall")
    Observable<HttpResult<String>> cancelCall(@Header("token") String head, @Body LiveCallbean liveCallbean);

    @POST("/live/v1/call/refuseCall")
    Observable<HttpResult<String>> refuseCall(@Header("token") String head, @Body LiveCallbean liveCallbean);

    /**
     * Anchor lists for calls and for PK take a LiveSendLianmaiBean body and are wrapped in
     * PageBean.
     */
    @POST("/live/v1/call/getCallAnchors")
    Observable<HttpResult<PageBean<List<LiveLianmaiBean>>>> getLianAnchorInfo(@Body LiveSendLianmaiBean liveLianmaiBean);

    @POST("/live/v1/pk/getRule")
    Observable<HttpResult<List<LianmaiRuleBean>>> getPKRule();


    @POST("/live/v1/pk/getPkAnchorInfo")
    Observable<HttpResult<PageBean<List<LiveLianmaiBean>>>> getPkAnchorInfo(@Body LiveSendLianmaiBean liveSendmai);


    /**
     * The PK endpoints mirror the call endpoints but use LiveSendPkBean bodies. startPK returns a
     * PKBean, acceptPK returns a LiveUrlBean, and closePK sends only the token.
     */
    @POST("/live/v1/pk/startPK")
    Observable<HttpResult<PKBean>> startPK(@Header("token") String head, @Body LiveSendPkBean liveSendPkBean);

    @POST("/live/v1/pk/closePK")
    Observable<HttpResult<String>> closePK(@Header("token") String head);

    @POST("/live/v1/pk/acceptPK")
    Observable<HttpResult<LiveUrlBean>> acceptPK(@Header("token") String head, @Body LiveSendPkBean liveSendPkBean);

    @POST("/live/v1/pk/cancelPK")
    Observable<HttpResult<String>> cancelPK(@Header("token") String head, @Body LiveSendPkBean liveSendPkBean);

    @POST("/live/v1/pk/refusePK")
    Observable<HttpResult<String>> refusePK(@Header("token") String head, @Body LiveSendPkBean liveSendPkBean);


    //充值

    @POST("/live/v1/yub/getRefillList")
    Observable<HttpResult<List<RechargeBean>>> getRefillList();


    /**
     * Posts a RechargeBean, the same type that getRefillList returns, and gets back only a String.
     */
    @POST("/live/v1/yub/refill")
    Observable<HttpResult<String>> refill(@Header("token") String head, @Body RechargeBean bean);

    /**
     * The balance comes back as a boxed Long payload, which HttpObserver passes on as null if it
     * is absent.
     */
    @POST("/live/v1/yub/getYvBbalance")
    Observable<HttpResult<Long>> getYvBbalance(@Header("token") String head);


}
