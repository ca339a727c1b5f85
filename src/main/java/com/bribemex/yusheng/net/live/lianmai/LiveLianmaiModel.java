/*
 * Builds request bodies for PK and call operations and hands each resulting observable, with the
 * caller's observer and lifecycle subject, to RetrofitUtil.composeToSubscribe. It is a stateless
 * singleton: a method fills a fresh bean or JSON object, reads the saved token from SPUtil at call
 * time for most endpoints (the rule and anchor-list queries send none) and picks an endpoint on
 * the live API service. Nothing is returned; results and errors reach the caller only through the
 * HttpObserver passed in.
 */
package com.bribemex.yusheng.net.live.lianmai;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.live.LianmaiRuleBean;
import com.bribemex.yusheng.net.bean.live.LiveCallbean;
import com.bribemex.yusheng.net.bean.live.LiveLianmaiBean;
import com.bribemex.yusheng.net.bean.live.LiveSendLianmaiBean;
import com.bribemex.yusheng.net.bean.live.LiveSendPkBean;
import com.bribemex.yusheng.net.bean.live.LiveUrlBean;
import com.bribemex.yusheng.view.live.bean.PKBean;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveLianmaiModel {

    /**
     * Holder idiom: the single instance is created when getInstance first touches this nested
     * class, and class initialization builds it exactly once.
     */
    private static class SingletonHolder {
        private static final LiveLianmaiModel instance = new LiveLianmaiModel();
    }

    public static LiveLianmaiModel getInstance() {
        return LiveLianmaiModel.SingletonHolder.instance;
    }


    //关闭连麦
    public void closeLianMai(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> subject,String callId){
        // The call id travels as a JSON body built here, whereas the other methods pass a bean; a
        // JSONException is only printed, and the request still goes out with whatever the object
        // holds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("callId", callId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token is read fresh on every request rather than kept in a field, so a token saved
        // later is picked up by the next call.
        String token=SPUtil.getToken();
        // RetrofitManager.getRequestBody wraps the JSON text into the body sent to closeLianmai.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService()
                .closeLianmai(token,RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), observer, subject);

    }

    //获取PK规则
    public void getRule(HttpObserver<List<LianmaiRuleBean>> observer, PublishSubject<LifeCycleEvent> subject) {
        // The rule list is fetched with no token and no parameters.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().getPKRule(), observer, subject);
    }

    //获取PK/连麦主播
    public void getPkAnchorInfo(HttpObserver<PageBean<List<LiveLianmaiBean>>> observer, PublishSubject<LifeCycleEvent> subject,
                                int type,int currentPage,int pageSize,String liveId) {
        // currentPage and pageSize fill the paging fields of the query bean; liveId is passed
        // along unchanged.
        LiveSendLianmaiBean bean=new LiveSendLianmaiBean();
        bean.setCurrent(currentPage);
        bean.setSize(pageSize);
        bean.setLiveId(liveId);
        // Type 2 requests the PK list; any other value, including 0 or a negative, requests the
        // co-host list (type 1). No token is sent for either.
        RetrofitUtil.composeToSubscribe(type == 2 ? RetrofitUtil.getLiveApiService().getPkAnchorInfo(bean)
                : RetrofitUtil.getLiveApiService().getLianAnchorInfo(bean), observer, subject);
    }

    //开始PK
    public void startPK(HttpObserver<PKBean> observer, PublishSubject<LifeCycleEvent> subject,
                        String pkLiveId,String ruleId) {

        // Starting a PK names the opponent by pkLiveId and the chosen rule by ruleId; the reply is
        // parsed as a PKBean.
        LiveSendPkBean bean=new LiveSendPkBean();
        bean.setPkLiveId(pkLiveId);
        bean.setRuleId(ruleId);

        String token=SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().startPK(token,bean), observer, subject);
    }

    //已拒绝PK
    public void refusePK(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> subject,
                         String pkId) {

        // Refuse, accept and cancel of a PK all send the same body, a bean holding only pkId, plus
        // the token; only the endpoint and result type differ (accept yields a LiveUrlBean, the
        // others a String).
        LiveSendPkBean bean=new LiveSendPkBean();
        bean.setPkId(pkId);

        String token=SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().refusePK(token,bean), observer, subject);
    }

    //已接受PK
    public void acceptPK(HttpObserver<LiveUrlBean> observer, PublishSubject<LifeCycleEvent> subject,
                         String pkId) {

        LiveSendPkBean bean=new LiveSendPkBean();
        bean.setPkId(pkId);

        String token=SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().acceptPK(token,bean), observer, subject);
    }

    //取消PK
    public void cancelPK(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> subject,
                         String pkId) {
        LiveSendPkBean bean=new LiveSendPkBean();
        bean.setPkId(pkId);

        String token=SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().cancelPK(token,bean), observer, subject);
    }

    //关闭PK
    public void closePK(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> subject){
        // Closing a PK sends only the token; no PK id goes with it.
        String token=SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().closePK(token), observer, subject);
    }

    //开始连麦
    public void startCall(HttpObserver<LiveCallbean> observer, PublishSubject<LifeCycleEvent> subject,
                          int type,String toId) {
        // For example startCall(1, "88") sets toLiveId to "88", while startCall(2, "88") or
        // startCall(0, "88") sets toUserId to "88".
        LiveCallbean bean=new LiveCallbean();
        if(type==1){
            //观众连主播
            bean.setToLiveId(toId);
        }
        else{
            //主播连观众
            bean.setToUserId(toId);
        }

        String token=SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().startCall(token,bean), observer, subject);
    }

    //取消连麦
    public void cancelCall(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> subject,
                           String callId) {
        // Cancel, accept and refuse of a call share one body shape, a LiveCallbean carrying only
        // callId; cancel and refuse yield a String, accept yields a LiveUrlBean.
        LiveCallbean bean=new LiveCallbean();
        bean.setCallId(callId);

        String token=SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().cancelCall(token,bean), observer, subject);
    }

    //已接受连麦
    public void acceptCall(HttpObserver<LiveUrlBean> observer, PublishSubject<LifeCycleEvent> subject,
                           String callId) {
        LiveCallbean bean=new LiveCallbean();
        bean.setCallId(callId);

        String token=SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().acceptCall(token,bean), observer, subject);
    }

    //已拒绝连麦
    public void refuseCall(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> subject,
                           String callId) {
        LiveCallbean bean=new LiveCallbean();
        bean.setCallId(callId);

        String token=SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().refuseCall(token,bean), observer, subject);
    }


}
