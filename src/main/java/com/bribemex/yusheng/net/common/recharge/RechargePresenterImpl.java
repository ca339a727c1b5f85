/*
 * Adapts an Android Context to IRechargeView so that a presenter can run recharge requests without
 * a screen handling the results. Every result callback here is empty. Only getLifeSubject does any
 * work: it fetches the lifecycle subject from the hosting activity.
 */
package com.bribemex.yusheng.net.common.recharge;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.live.RechargeBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.live.pull.LivePullActivity;
import com.bribemex.yusheng.view.live.push.LivePublisherActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class RechargePresenterImpl implements IRechargeView {
    private Context context;

    public RechargePresenterImpl(Context context){
        this.context = context;
    }
    @Override
    public void getRefillListSuccess(List<RechargeBean> list) {

    }

    @Override
    public void getRefillListFail(int code, String message) {

    }

    @Override
    public void refillSuccess(String result) {

    }

    @Override
    public void refillFail(int code, String message) {

    }

    @Override
    public void getYvBbalanceSuccess(Long yvb) {

    }

    @Override
    public void getYvBbalanceFail(int code, String message) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // Live pull and publisher activities each supply their own subject. Any other context is
        // cast to BaseActivity, so a context that is not one throws ClassCastException here.
        if(context instanceof LivePullActivity){
            return ((LivePullActivity)context).getLifeSubject();
        }
        else if(context instanceof LivePublisherActivity){
            return ((LivePublisherActivity)context).getLifeSubject();
        }
        return ((BaseActivity)context).getLifeSubject();
    }
}
