/*
 * Sends gift requests and forwards each outcome to its ILiveGiftView after a null check on mIView.
 * The regular list and gift sending go through LiveGiftModel with the view's lifecycle subject.
 * The PK list subscribes directly to RetrofitManager's observable. Both list methods report
 * through the same getGiftListSuccess and getGiftListFail callbacks, so the view cannot tell from
 * the callback which list arrived.
 */
package com.bribemex.yusheng.net.live.gift;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.LiveGiftBean;

import java.util.List;

public class LiveGiftPresenter extends BasePresenter<ILiveGiftView> {
    private static final String TAG = LiveGiftPresenter.class.getSimpleName();

    private LiveGiftModel model;

    public LiveGiftPresenter(ILiveGiftView iView) {
        super(iView);
        model = LiveGiftModel.getInstance();
    }

    /**
     * Reads mIView.getLifeSubject() at call time, so the view must still be set when this is
     * called.
     */
    public void getGiftList() {
        model.getGiftList(new HttpObserver<List<LiveGiftBean>>() {
            @Override
            public void onNext(String msg, List<LiveGiftBean> result) {
                if (mIView != null) {
                    mIView.getGiftListSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.getGiftListFail(code,msg);
                }
            }
        },mIView.getLifeSubject());
    }
    /**
     * Subscribes without a lifecycle subject, unlike getGiftList, so this code does not bind the
     * request to the view's lifecycle.
     */
    public void getPkGiftList() {
        RetrofitManager.getInstance().getPkGiftList()
                .subscribe(new HttpObserver<List<LiveGiftBean>>() {
                    @Override
                    public void onNext(String msg, List<LiveGiftBean> result) {
                        if (mIView != null) {
                            mIView.getGiftListSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (mIView != null) {
                            mIView.getGiftListFail(code,msg);
                        }
                    }
                });
    }

    /**
     * Success gives the view the String result from the server. Errors pass the code and message
     * on unchanged.
     */
    public void sendGift(String giftID,int giftCount,String roomNumber) {
        model.sendGift(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String result) {
                if (mIView != null) {
                    mIView.sendGiftSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.sendGiftFail(code,msg);
                }
            }
        },mIView.getLifeSubject(),giftID,giftCount,roomNumber);

    }
}
