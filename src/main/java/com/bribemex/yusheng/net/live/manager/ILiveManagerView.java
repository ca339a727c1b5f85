/*
 * Declares the callbacks a screen implements to get anchor-management results: a success and a
 * failure method for each request, with the video list and notice list both delivered as
 * LiveRecommendBean and delete failures carried as a Throwable.
 */
package com.bribemex.yusheng.net.live.manager;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.live.AnchorInfoBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;

public interface ILiveManagerView extends IBaseView {

    void getLiveManagerVideoSuccess(LiveRecommendBean bean);

    void getLiveManagerVideoFail(int code, String errorMsg);

    void getLiveAnchorInfoSuccess(AnchorInfoBean bean);

    void getLiveAnchorInfoFail(int code, String errorMsg);

    void getLiveAnchorNoticeSuccess(LiveRecommendBean bean);

    void getLiveAnchorNoticeFail(int code, String errorMsg);

    void deleteVedioSuccess();

    void deleteVedioFail(Throwable throwable);
}
