/*
 * Connects a live listing view to LiveShowModel. The three-argument getLiveHomeRecommend picks one
 * of four model requests by a type code, the two-argument overload always uses the newer recommend
 * endpoint, and getLiveRankList fetches rankings. Each request wraps the view's callbacks in an
 * anonymous HttpObserver. Every callback checks mIView for null before forwarding, so results that
 * arrive after the view is cleared are dropped.
 */
package com.bribemex.yusheng.net.live.show;

import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean2;

import java.util.List;

public class LiveShowPresenter extends BasePresenter<ILiveShowView> {
    
    private static final String TAG = LiveShowPresenter.class.getSimpleName();
    private LiveShowModel model;
    
    public LiveShowPresenter(ILiveShowView iView) {
        super(iView);
        model = LiveShowModel.getInstance();
    }
    

    /**
     * Types 1, 2 and 3 select the plain, notice and playback requests. All three report through
     * getLiveHomeRecommendSuccess and getLiveHomeRecommendFail, so the callback alone does not
     * tell the view which list arrived. Type 4 reports through getPckList instead. Any other type
     * sends nothing and no callback fires.
     */
    public void getLiveHomeRecommend(int type,int current,int size) {
        if(type ==1){
            model.getLiveHomeRecommend(new HttpObserver<LiveRecommendBean>() {
                @Override
                public void onNext(String msg, LiveRecommendBean result) {
                    if (mIView != null) {
                        mIView.getLiveHomeRecommendSuccess(result);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (mIView != null) {
                        mIView.getLiveHomeRecommendFail(code, msg);
                    }
                }
            }, mIView.getLifeSubject(), current, size);
        }else if(type == 2){
            model.getLiveHomeRecommendNotice(new HttpObserver<LiveRecommendBean>() {
                @Override
                public void onNext(String msg, LiveRecommendBean result) {
                    if (mIView != null) {
                        mIView.getLiveHomeRecommendSuccess(result);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (mIView != null) {
                        mIView.getLiveHomeRecommendFail(code, msg);
                    }
                }
            }, mIView.getLifeSubject(), current, size);
        }else if(type ==3){
            model.getLiveHomeRecommendPlayBack(new HttpObserver<LiveRecommendBean>() {
                @Override
                public void onNext(String msg, LiveRecommendBean result) {
                    if (mIView != null) {
                        mIView.getLiveHomeRecommendSuccess(result);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (mIView != null) {
                        mIView.getLiveHomeRecommendFail(code, msg);
                    }
                }
            }, mIView.getLifeSubject(), current, size);
        }else if(type ==4){
            // This is the only branch that routes to getPckList and getPckListFail; the model adds
            // liveType 1 to its request.
            model.getLiveHomeRecommendPK(new HttpObserver<LiveRecommendBean>() {
                @Override
                public void onNext(String msg, LiveRecommendBean result) {
                    if (mIView != null) {
                        mIView.getPckList(result);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (mIView != null) {
                        mIView.getPckListFail(code, msg);
                    }
                }
            }, mIView.getLifeSubject(), current, size);
        }

    }
    
    /**
     * type is sent as given, while the model fixes paging to page 1 with 30 entries.
     */
    public void getLiveRankList(int type) {
        model.getLiveRankList(new HttpObserver<List<LiveHomeRankBean>>() {
            @Override
            public void onNext(String msg, List<LiveHomeRankBean> result) {
                if (mIView != null) {
                    mIView.getLiveRankListSuccess(result);
                }
            }
            
            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.getLiveRankListFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(),type);
    }

    /**
     * Overload without a type: it calls getLiveHomeRecommend2 and delivers LiveRecommendBean2 to
     * getLiveHomeRecommendSuccess2, but shares getLiveHomeRecommendFail with the typed paths.
     */
    public void getLiveHomeRecommend(int current, int size) {
        model.getLiveHomeRecommend2(new HttpObserver<LiveRecommendBean2>() {
            @Override
            public void onNext(String msg, LiveRecommendBean2 result) {
                if (mIView != null) {
                    mIView.getLiveHomeRecommendSuccess2(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.getLiveHomeRecommendFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(), current, size);
    }
}
