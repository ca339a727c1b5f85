/*
 * Declares the callbacks a screen gets from LivePullPresenter: the pull URL result or its failure,
 * and DanMu send failures.
 */
package com.bribemex.yusheng.net.live.pull;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.live.LivePullBean;

public interface ILivePullView extends IBaseView {

    void getPullUrlSuccess(LivePullBean bean);

    void getPullUrlFail(int code, String errorMsg);

    void sendDanMuFail(int code, String errorMsg);
}
