/*
 * Declares the callbacks a PK and call screen receives from LiveLianmaiPresenter: each request has
 * a success method that takes the parsed result and a failure method, mostly taking the server
 * code and message. The presenter also reads the view's lifecycle subject, declared in IBaseView,
 * each time it starts a request.
 */
package com.bribemex.yusheng.net.live.lianmai;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.live.LianmaiRuleBean;
import com.bribemex.yusheng.net.bean.live.LiveCallbean;
import com.bribemex.yusheng.net.bean.live.LiveLianmaiBean;
import com.bribemex.yusheng.net.bean.live.LiveUrlBean;
import com.bribemex.yusheng.view.live.bean.PKBean;

import java.util.List;

public interface ILiveLianmaiView extends IBaseView {
    //拉取PK规则
    void getRuleListSuccess(List<LianmaiRuleBean> result);

    void getRuleListFail(int code,String msg);


    //获取pk对手列表
    void getPkAnchorInfoSuccess(List<LiveLianmaiBean> result);

    void getPkAnchorInfoFail(int code,String msg);


    //开启PK
    void startPKSuccess(PKBean result);

    void startPKFail(int code,String msg);


    //已拒绝PK
    void refusePKSuccess(String result);

    void refusePKFail(int code,String msg);

    //已接受PK
    void acceptPKSuccess(LiveUrlBean result);

    void acceptPKFail(int code,String msg);

    //关闭pk
    void closePKSuccess(String result);

    void closePKFail(int code, String msg);

    //开始连麦
    void startCallSuccess(LiveCallbean result);
    void startCallFail(int code,String msg);

    //取消连麦
    void cancelCallSuccess(LiveCallbean result);
    void cancelCallFail(int code,String msg);

    //已接受
    void acceptCallSuccess(LiveUrlBean result);
    void acceptCallFail(int code,String msg);

    //已拒绝
    void refuseCallSuccess(String result);
    void refuseCallFail(int code,String msg);

    /**
     * The close-call callbacks carry no arguments because the presenter drops the server's reply
     * string and the error code before calling them.
     */
    void closeLianMaiSuccess();

    void closeLianMaiFail();
}
