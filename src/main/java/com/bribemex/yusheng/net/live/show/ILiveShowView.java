/*
 * Callback contract for the live listing screens driven by LiveShowPresenter: recommendation pages
 * in an older and a newer response shape, the list delivered to getPckList, and ranking lists,
 * each with a failure method that takes a code and a message.
 */
package com.bribemex.yusheng.net.live.show;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean2;

import java.util.List;

public interface ILiveShowView extends IBaseView {
    
    @Deprecated
    void getLiveHomeRecommendSuccess(LiveRecommendBean result);

    void getLiveHomeRecommendSuccess2(LiveRecommendBean2 result);
    
    /**
     * Both recommendation paths share this method, so a failure does not say which request failed.
     */
    void getLiveHomeRecommendFail(int code, String msg);

    void getLiveHomeRankSuccess(List<LiveHomeRankBean> result);
    void getLiveHomeRankFail(int code, String msg);

    void getLiveRankListSuccess(List<LiveHomeRankBean> result);

    void getLiveRankListFail(int code, String msg);

    void getPckList(LiveRecommendBean result);
    void getPckListFail(int code, String msg);
}
