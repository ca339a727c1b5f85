/*
 * Connects the encyclopedia view to EncyclopediasModel. Each public method passes the model an
 * anonymous HttpObserver plus the view's lifecycle subject, and when the request ends that
 * observer calls the matching Success or Fail method on mIView. The model is the shared singleton,
 * fetched once in the constructor. Success callbacks forward only the data and drop the message
 * argument. Fail callbacks forward the code and message unchanged.
 */
package com.bribemex.yusheng.net.encyclopedias;

import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.DailyinfoBean;
import com.bribemex.yusheng.net.bean.EncyclopediasInfoBean;
import com.bribemex.yusheng.net.bean.FishsTypeBean;
import com.bribemex.yusheng.net.bean.ReceptionEncyclopediasBean;
import com.bribemex.yusheng.net.bean.ReceptiondailyBean;

import java.util.List;

public class EncyclopediasPresenter extends BasePresenter<IEncyclopediasView> {
    /**
     * Assigned once in the constructor to the shared singleton and not reassigned afterwards.
     */
    private EncyclopediasModel encyclopediasModel;


    public EncyclopediasPresenter(IEncyclopediasView IEncyclopediasView) {
        super(IEncyclopediasView);
        this.encyclopediasModel = EncyclopediasModel.getInstance();
    }

    /**
     * 获取鱼列表
     */
    public void getFishType() {
        // mIView.getLifeSubject() is evaluated right here, before the request starts and outside
        // the null checks below, so a view must be present when this method is called.
        encyclopediasModel.getFishType(new HttpObserver<List<FishsTypeBean>>() {
            @Override
            public void onNext(String message, List<FishsTypeBean> data) {
                // The callback can arrive after the request began, so the view is checked again;
                // when mIView is null the result is dropped with no other effect.
                if (mIView != null) {
                    mIView.onFishTypeSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code and message are passed through exactly as the observer received them.
                if (mIView != null) {
                    mIView.onFishTypeFail(code, msg);
                }
            }
        }, mIView.getLifeSubject());
    }


    /**
     * The caller-filled bean is passed to the model unchanged; the presenter neither checks nor
     * changes its fields.
     */
    public void getReceptionEncyclopedias(EncyclopediasModel.EncyclopediasBean bean) {
        encyclopediasModel.getReceptionEncyclopedias(new HttpObserver<ReceptionEncyclopediasBean>() {
            @Override
            public void onNext(String message, ReceptionEncyclopediasBean data) {
                if (mIView != null) {
                    mIView.onReceptionEncyclopediasSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onReceptionEncyclopediasFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(), bean);
    }


    /**
     * Same shape as getReceptionEncyclopedias: the bean is passed through and the result goes to
     * the Receptiondaily callback pair.
     */
    public void getReceptiondaily(EncyclopediasModel.EncyclopediasBean bean) {
        encyclopediasModel.getReceptiondaily(new HttpObserver<ReceptiondailyBean>() {
            @Override
            public void onNext(String message, ReceptiondailyBean data) {
                if (mIView != null) {
                    mIView.onReceptiondailySuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onReceptiondailyFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(), bean);
    }


    /**
     * The model adds the stored token, so callers supply only the bean.
     */
    public void getDailyinfo(EncyclopediasModel.EncyclopediasBean bean) {
        encyclopediasModel.getDailyinfo(new HttpObserver<DailyinfoBean>() {
            @Override
            public void onNext(String message, DailyinfoBean data) {
                if (mIView != null) {
                    mIView.onDailyinfoSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onDailyinfoFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(), bean);
    }

    /**
     * Also token-backed in the model; the result arrives on the EncyclopediasInfo callback pair.
     */
    public void getEncyclopediasInfo(EncyclopediasModel.EncyclopediasBean bean) {
        encyclopediasModel.getEncyclopediasInfo(new HttpObserver<EncyclopediasInfoBean>() {
            @Override
            public void onNext(String message, EncyclopediasInfoBean data) {
                if (mIView != null) {
                    mIView.onEncyclopediasInfoSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onEncyclopediasInfoFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(), bean);
    }

    /**
     * The like result is a String, and the view methods are called by their exact spellings
     * ondailyLikeSuccess and ondailyLikeFail, so renaming them in IEncyclopediasView must be
     * mirrored here.
     */
    public void dailyLike(EncyclopediasModel.EncyclopediasBean bean) {
        encyclopediasModel.dailyLike(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String data) {
                if (mIView != null) {
                    mIView.ondailyLikeSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.ondailyLikeFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(), bean);
    }

    /**
     * Uses its own callback pair, onencyclopediasLikeSuccess and onencyclopediasLikeFail, kept
     * apart from the daily like pair.
     */
    public void encyclopediasLike(EncyclopediasModel.EncyclopediasBean bean) {
        encyclopediasModel.encyclopediasLike(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String data) {
                if (mIView != null) {
                    mIView.onencyclopediasLikeSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onencyclopediasLikeFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(), bean);
    }


    /**
     * On success the view receives the String data; on failure it receives the numeric code and
     * message as given by the observer.
     */
    public void addFeedback(EncyclopediasModel.EncyclopediasBean bean) {
        encyclopediasModel.addFeedback(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String data) {
                if (mIView != null) {
                    mIView.onaddFeedbackSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.onaddFeedbackFail(code, msg);
                }
            }
        }, mIView.getLifeSubject(), bean);
    }


}
