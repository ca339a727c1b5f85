/*
 * Connects an IRechargeView to the shared RechargeModel. Each public method starts one request and
 * wraps it in an HttpObserver that sends onNext to the view's success callback and onError to its
 * fail callback. The view's lifecycle subject travels with each request. The callbacks check
 * mIView for null before using it. The lifecycle subject, however, is read from mIView as the
 * request starts, so a view must be attached at that moment.
 */
package com.bribemex.yusheng.net.common.recharge;

import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.RechargeBean;

import java.util.List;

public class RechargePresenter extends BasePresenter<IRechargeView> {
    private static final String TAG = RechargePresenter.class.getSimpleName();
    private RechargeModel model;

    public RechargePresenter(IRechargeView iView) {
        super(iView);
        this.model = RechargeModel.getInstance();
    }

    public void getRefillList(){
        model.getRefillList(new HttpObserver<List<RechargeBean>>() {
            @Override
            public void onNext(String message, List<RechargeBean> result) {
                // The null check skips delivery when no view is attached. The server message
                // passed to onNext is not forwarded to the view; only the result is.
                if (mIView != null) {
                    mIView.getRefillListSuccess(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.getRefillListFail(code, message);
                }
            }
        },this.mIView.getLifeSubject());
    }
    public void refill(String payMoneyId){
        model.refill(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String result) {
                if (mIView != null) {
                    mIView.refillSuccess(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.refillFail(code, message);
                }
            }
        },this.mIView.getLifeSubject(),payMoneyId);
    }
    public void getYvBbalance(){
        model.getYvBbalance(new HttpObserver<Long>() {
            @Override
            public void onNext(String message, Long result) {
                if (mIView != null) {
                    mIView.getYvBbalanceSuccess(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.getYvBbalanceFail(code, message);
                }
            }
        },this.mIView.getLifeSubject());
    }
}
