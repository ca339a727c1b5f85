/*
 * Callback contract for live-stream lookups. A presenter calls the success or fail method for the
 * anchor type, notice details or product search request that has finished, and a failure carries
 * the server's code and message.
 */
package com.bribemex.yusheng.net.live.common;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.live.AnchorTypeBean;
import com.bribemex.yusheng.net.bean.live.LiveNoticeBean;
import com.bribemex.yusheng.net.bean.live.LiveProductBean;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;

import java.util.List;

public interface ILiveCommonView extends IBaseView {
   void getAnchorSuccess(AnchorTypeBean result);
   void getAnchorFail(int code, String msg);
   void getLiveNoticeDetailsSuccess(LiveNoticeBean result);
   void getLiveNoticeDetailsFail(int code, String msg);
   void getLiveSearchProductSuccess(List<LiveProductBean> result);
   void getLiveSearchProductFail(int code, String msg);
   /**
    * Has no paired fail method; a failed shop-goods request is reported through
    * getLiveSearchProductFail instead.
    */
   void getShopGoods(LiveShopGoodBean result);
}
