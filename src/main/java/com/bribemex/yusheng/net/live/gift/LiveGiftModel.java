/*
 * Shared singleton that issues gift requests on the live service through
 * RetrofitUtil.composeToSubscribe and binds each one to the caller's lifecycle subject. The gift
 * list is fetched without a token. Sending a gift builds a LiveSendGiftBean and attaches the
 * stored token.
 */
package com.bribemex.yusheng.net.live.gift;

import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.live.LiveGiftBean;
import com.bribemex.yusheng.net.bean.live.LiveSendGiftBean;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class LiveGiftModel {

    /**
     * Holder idiom: the instance is created once, on the first call.
     */
    public static LiveGiftModel getInstance() {
        return SingletonHolder.instance;
    }

    public void getGiftList(HttpObserver<List<LiveGiftBean>> observer, PublishSubject<LifeCycleEvent> lifeSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().getGiftList(), observer, lifeSubject);
    }

    public void sendGift(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> lifeSubject, String giftID,int giftCount,String roomNumber) {
        LiveSendGiftBean liveSendGiftBean = new LiveSendGiftBean();
        liveSendGiftBean.setGiftID(giftID);
        // The count travels as a string, so 5 becomes "5"; giftID and roomNumber are copied as
        // given.
        liveSendGiftBean.setGiftCount(giftCount+"");
        liveSendGiftBean.setRoomNumber(roomNumber);
        String token = SPUtil.getToken();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getLiveApiService().sendGift(token,liveSendGiftBean), observer, lifeSubject);
    }

    private static class SingletonHolder {
        private static final LiveGiftModel instance = new LiveGiftModel();
    }
}
