/*
 * Callback contract for gift requests: the presenter calls the success or fail method for loading
 * the gift list and for sending a gift.
 */
package com.bribemex.yusheng.net.live.gift;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.live.LiveGiftBean;

import java.util.List;

public interface ILiveGiftView extends IBaseView {
    void getGiftListSuccess(List<LiveGiftBean> result);

    void getGiftListFail(int code, String msg);

    void sendGiftSuccess(String result);

    void sendGiftFail(int code, String msg);

}
