/*
 * Connects an ILiveManagerView to the live-management requests: each public method starts one
 * request and routes its success or failure to the matching view callback. The list, info and
 * notice calls go through LiveManagerModel with typed HttpObservers, while deleteVedio calls
 * RetrofitManager directly and parses the raw JSON reply itself. The view must be attached when a
 * method is called, because its lifecycle subject is read before the request starts.
 */
package com.bribemex.yusheng.net.live.manager;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.AnchorInfoBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards model results to the view; the callbacks check mIView for null because a reply may
 * come after detach.
 */
public class LiveManagerPresenter extends BasePresenter<ILiveManagerView>{
    private static final String TAG = LiveManagerPresenter.class.getSimpleName();

    /**
     * Shared model instance taken in the constructor; every request except deleteVedio goes
     * through it.
     */
    private LiveManagerModel model;

    public LiveManagerPresenter(ILiveManagerView iLiveManagerView){
        super(iLiveManagerView);
        model = LiveManagerModel.getInstance();
    }

    /**
     * current and size are passed unchanged into the request body that the model builds.
     */
    public void getLiveManagerVideo(int current, int size){
        model.getLiveManagerVideo(new HttpObserver<LiveRecommendBean>() {
            @Override
            public void onNext(String msg, LiveRecommendBean liveRecommendBean) {
                if (mIView != null) {
                    mIView.getLiveManagerVideoSuccess(liveRecommendBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.getLiveManagerVideoFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject(), current, size);
    }

    public void getLiveAnchorInfo(){
        model.getLiveAnchorInfo(new HttpObserver<AnchorInfoBean>() {
            @Override
            public void onNext(String msg, AnchorInfoBean anchorInfoBean) {
                if (mIView != null) {
                    mIView.getLiveAnchorInfoSuccess(anchorInfoBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.getLiveAnchorInfoFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject());
    }

    public void getLiveAnchorNotice(){
        model.getLiveAnchorNotice(new HttpObserver<LiveRecommendBean>() {
            @Override
            public void onNext(String msg, LiveRecommendBean liveRecommendBean) {
                if (mIView != null) {
                    mIView.getLiveAnchorNoticeSuccess(liveRecommendBean);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.getLiveAnchorNoticeFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Unlike the other requests, this one passes no lifecycle subject, and the outcome is decided
     * from the reply's own code field rather than by an HttpObserver.
     */
    public void deleteVedio(long videoId){
        RetrofitManager.getInstance().deleteVideo(videoId).subscribe(new SimpleObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                if (mIView == null) {
                    return;
                }
                try {
                    // The body is read once into a JSONObject; a read or parse failure, including
                    // a missing code key, is only printed, and then neither view callback fires.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // Only code 200 counts as success: a reply of {"code":200} calls
                    // deleteVedioSuccess, while {"code":500,"msg":"x"} calls deleteVedioFail with
                    // a Throwable whose message is x.
                    if(jsonObject.getInt("code") == 200){
                        mIView.deleteVedioSuccess();
                    }else{
                        mIView.deleteVedioFail(new Throwable(jsonObject.getString("msg")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // Transport-level errors reach the view as the original Throwable.
                if (mIView != null) {
                    mIView.deleteVedioFail(throwable);
                }
            }
        });
    }
}
