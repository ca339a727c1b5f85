/*
 * Callback contract that a live-push screen implements so LivePushPresenter can report how each
 * request ended: opening a stream, posting a live notice, cancelling one, and closing the stream,
 * each with a success and a failure method.
 */
package com.bribemex.yusheng.net.live.push;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.view.live.push.bean.CloseLiveBean;

public interface ILivePushView extends IBaseView {
    
    void onLiveOpenSuccess(LiveOpenBean result);
    
    void onLiveOpenFail(int code, String msg);
    
    void onLiveNoticeSuccess(String result);
    
    void onLiveNoticeFail(int code, String msg);
    
    void cancelLiveNoticeSuccess(String result);

    void cancelLiveNoticeFail(int code, String msg);
    
    /*关闭直播*/
    void closeLiveSuccess(CloseLiveBean bean);
    void closeLiveFail(int code, String msg);
}
