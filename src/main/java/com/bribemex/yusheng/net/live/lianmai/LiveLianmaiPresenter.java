/*
 * Turns screen actions for PK and calls into LiveLianmaiModel requests and routes each reply back
 * to the ILiveLianmaiView it was built with. Each method creates an anonymous HttpObserver whose
 * onNext and onError forward to the matching view callback, and passes along the view's lifecycle
 * subject. The view must be non-null when a method is called, since getLifeSubject is read from it
 * right away; most callbacks, which run once the reply arrives, test mIView again before
 * delivering.
 */
package com.bribemex.yusheng.net.live.lianmai;

import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.live.LianmaiRuleBean;
import com.bribemex.yusheng.net.bean.live.LiveCallbean;
import com.bribemex.yusheng.net.bean.live.LiveLianmaiBean;
import com.bribemex.yusheng.net.bean.live.LiveUrlBean;
import com.bribemex.yusheng.view.live.bean.PKBean;

import java.util.List;

public class LiveLianmaiPresenter extends BasePresenter<ILiveLianmaiView> {
    /**
     * Shared singleton from LiveLianmaiModel.getInstance(); the presenter keeps no per-request
     * state, as every call builds its own observer.
     */
    private LiveLianmaiModel model;

    private static final String TAG = LiveLianmaiPresenter.class.getSimpleName();

    public LiveLianmaiPresenter(ILiveLianmaiView iView) {
        super(iView);
        model = LiveLianmaiModel.getInstance();
    }

    //拉取PK规则列表
    public void getRule() {
        model.getRule(new HttpObserver<List<LianmaiRuleBean>>() {
            @Override
            public void onNext(String message, List<LianmaiRuleBean> result) {
                // mIView is tested at callback time because the reply arrives after the request
                // was started.
                if (mIView != null) {
                    mIView.getRuleListSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.getRuleListFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject());
    }


    //获取PK/连麦主播列表
    public void getPkAnchorInfo(int type,int currentPage,int pageSize,String liveId) {
        model.getPkAnchorInfo(new HttpObserver<PageBean<List<LiveLianmaiBean>>>() {
            @Override
            public void onNext(String message, PageBean<List<LiveLianmaiBean>> result) {
                if (mIView != null) {
                    // Only the records list of the page is passed on and the other PageBean fields
                    // are dropped, so the view has to track the current page itself.
                    mIView.getPkAnchorInfoSuccess(result.getRecords());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.getPkAnchorInfoFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject(),type,currentPage,pageSize,liveId);
    }

    //进入PK
    public void startPK(String pkLiveId,String ruleId){
        model.startPK(new HttpObserver<PKBean>() {
            @Override
            public void onNext(String message, PKBean result) {
                if (mIView != null) {
                    mIView.startPKSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.startPKFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject(),pkLiveId,ruleId);
    }

    //已拒绝PK请求
    public void refusePK(String pkId){
        model.refusePK(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String result) {
                if (mIView != null) {
                    mIView.refusePKSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.refusePKFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject(),pkId);
    }

    //接受PK请求
    public void acceptPK(String pkId){
        model.acceptPK(new HttpObserver<LiveUrlBean>() {
            @Override
            public void onNext(String message, LiveUrlBean result) {
                if (mIView != null) {
                    mIView.acceptPKSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.acceptPKFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject(),pkId);

    }

    //取消PK请求
    public void cancelPK(String pkId){
        // Both outcomes are discarded; the view has no cancel-PK callback, so a cancel gives no
        // feedback either way.
        model.cancelPK(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String result) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        }, mIView.getLifeSubject(),pkId);

    }

    //退出PK
    public void closePK(){
        model.closePK(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String result) {
                if (mIView != null) {
                    mIView.closePKSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.closePKFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject());
    }


    //开始连麦
    public void startCall(int type,String toId){
        model.startCall(new HttpObserver<LiveCallbean>() {
            @Override
            public void onNext(String message, LiveCallbean result) {
                if (mIView != null) {
                    mIView.startCallSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mIView != null) {
                    mIView.startCallFail(errorCode, errorMsg);
                }
            }
        }, mIView.getLifeSubject(),type,toId);
    }

    //取消连麦
    public void cancelCall(String idStr){
        // idStr is sent as the call id; the reply and any error are ignored.
        model.cancelCall(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String result) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        }, mIView.getLifeSubject(),idStr);
    }


    //已接受连麦请求
    public void acceptCall(String callId){
        model.acceptCall(new HttpObserver<LiveUrlBean>() {
            @Override
            public void onNext(String message, LiveUrlBean result) {
                if (mIView != null) {
                    mIView.acceptCallSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed accept only shows a toast; acceptCallFail is not called, so the error
                // code and message reach nothing else.
                toast.show("连麦失败");
            }
        }, mIView.getLifeSubject(),callId);
    }

    //已拒绝连麦请求
    public void refuseCall(String callId){
        model.refuseCall(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String result) {
                // Only success reaches the view; errors from refusing a call are ignored.
                mIView.refuseCallSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }, mIView.getLifeSubject(),callId);
    }


    //关闭连麦
    public void closeLianMai(String callId){
        model.closeLianMai(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String result) {
                // The server's reply string is dropped, so the view only learns that closing
                // succeeded.
                mIView.closeLianMaiSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failure likewise reaches the view without the error code or message.
                mIView.closeLianMaiFail();
            }
        }, mIView.getLifeSubject(),callId);
    }
}
