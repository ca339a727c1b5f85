/*
 * Callbacks a recharge screen receives from three requests (package list, top-up and balance).
 * Each request reports through either a success method or a fail method that carries an error code
 * and message.
 */
package com.bribemex.yusheng.net.common.recharge;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.live.RechargeBean;

import java.util.List;

public interface IRechargeView extends IBaseView {
    void getRefillListSuccess(List<RechargeBean> list);
    void getRefillListFail(int code,String message);
    void refillSuccess(String result);
    void refillFail(int code,String message);
    void getYvBbalanceSuccess(Long yvb);
    void getYvBbalanceFail(int code,String message);
}
