/*
 * Sends three token-authenticated requests to the live service: a paged video list, anchor info,
 * and the anchor notice list. Each method reads the token from SPUtil at call time, builds a JSON
 * body where one is needed, and hands the call, the caller's observer and its lifecycle subject to
 * RetrofitUtil.composeToSubscribe. The class keeps no state, so one shared instance serves every
 * presenter.
 */
package com.bribemex.yusheng.net.live.manager;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.AnchorInfoBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;

import io.reactivex.subjects.PublishSubject;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveManagerModel {

    /**
     * Returns the one instance, which the holder class creates when it is first initialized by
     * this call.
     */
    public static LiveManagerModel getInstance(){
        return LiveManagerModel.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final LiveManagerModel instance = new LiveManagerModel();
    }

    //获取主播视频列表
    public void getLiveManagerVideo(HttpObserver<LiveRecommendBean> httpObserver,
                                 PublishSubject<LifeCycleEvent> lifeSubject, int current,
                                    int size) {
        String token = SPUtil.getToken();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", current);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            // A failed put is only logged, and the request below still goes out with whatever keys
            // were already set.
            e.printStackTrace();
        }
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getLiveTestApiService().getLiveManagerVideo(token,
                        RetrofitManager.getInstance().getRequestBody(jsonObject.toString())),
                httpObserver, lifeSubject);
    }

    //获取主播信息
    public void getLiveAnchorInfo(HttpObserver<AnchorInfoBean> httpObserver,
                                    PublishSubject<LifeCycleEvent> lifeSubject) {
        String token = SPUtil.getToken();
        // Anchor info needs only the token, so no request body is built or sent.
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getLiveTestApiService().getLiveAnchorInfo(token),
                httpObserver, lifeSubject);
    }


    //获取主播参加活动列表
    public void getLiveAnchorNotice(HttpObserver<LiveRecommendBean> httpObserver,
                                    PublishSubject<LifeCycleEvent> lifeSubject) {
        String token = SPUtil.getToken();
        JSONObject jsonObject = new JSONObject();
        try {
            // Page and size are fixed at 1 and 1000 here, so callers cannot choose which page of
            // notices they get.
            jsonObject.put("current", 1);
            jsonObject.put("size", 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getLiveTestApiService().getLiveAnchorNotice(token,
                        RetrofitManager.getInstance().getRequestBody(jsonObject.toString())),
                httpObserver, lifeSubject);
    }
}
