/*
 * Issues the three recharge HTTP calls against the live API service. Each call goes to
 * RetrofitUtil.composeToSubscribe with the caller's observer and lifecycle subject, so results
 * come back through the observer rather than a return value. One shared instance serves every
 * caller and holds no state of its own.
 */
package com.bribemex.yusheng.net.common.recharge;

import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.RechargeBean;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class RechargeModel {


    /**
     * Holder idiom: the JVM creates the instance lazily and thread-safely when the class
     * initializes on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final RechargeModel instance = new RechargeModel();
    }


    public static RechargeModel getInstance() {
        return RechargeModel.SingletonHolder.instance;
    }

    public void getRefillList(HttpObserver<List<RechargeBean>> httpObserver,
                              PublishSubject<LifeCycleEvent> lifeSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().getRefillList(), httpObserver,lifeSubject);
    }
    public void refill(HttpObserver<String> httpObserver,
                          PublishSubject<LifeCycleEvent> lifeSubject,
                          String payMoneyId) {
        // The request body carries only the chosen package id; the other RechargeBean fields are
        // left unset.
        RechargeBean rechargeBean = new RechargeBean();
        rechargeBean.setPayMoneyID(payMoneyId);
        // The stored token is read again on every refill and balance call, while the package-list
        // request sends no token.
        String token = SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().refill(token,rechargeBean), httpObserver,lifeSubject);
    }
    public void getYvBbalance(HttpObserver<Long> observer,
                                PublishSubject<LifeCycleEvent> lifeSubject){
        String token = SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().getYvBbalance(token),observer,lifeSubject);
    }
}
