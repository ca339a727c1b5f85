/*
 * Declares the callbacks that EncyclopediasPresenter calls, as one Success and Fail pair per
 * request. Success receives the response data: a list, a bean, or a String for the like and
 * feedback calls. Fail receives a numeric code and a message. getLifeSubject, which the presenter
 * calls on this type, is inherited from IBaseView.
 */
package com.bribemex.yusheng.net.encyclopedias;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.DailyinfoBean;
import com.bribemex.yusheng.net.bean.EncyclopediasInfoBean;
import com.bribemex.yusheng.net.bean.FishsTypeBean;
import com.bribemex.yusheng.net.bean.ReceptionEncyclopediasBean;
import com.bribemex.yusheng.net.bean.ReceptiondailyBean;

import java.util.List;

public interface IEncyclopediasView extends IBaseView {
    /**
     * This generic pair is declared apart from the per-request pairs, and implementations must
     * still provide both.
     */
    void onFail(int code, String msg);

    void onSuccess(String data);

    void onFishTypeSuccess(List<FishsTypeBean> data);

    void onFishTypeFail(int code, String msg);

    void onReceptionEncyclopediasSuccess(ReceptionEncyclopediasBean data);

    void onReceptionEncyclopediasFail(int code, String msg);

    void onReceptiondailySuccess(ReceptiondailyBean data);

    void onReceptiondailyFail(int code, String msg);

    void onDailyinfoSuccess(DailyinfoBean data);

    void onDailyinfoFail(int code, String msg);

    void onEncyclopediasInfoSuccess(EncyclopediasInfoBean data);

    void onEncyclopediasInfoFail(int code, String msg);

    /**
     * This pair and the two below start with a lowercase letter after "on"; the presenter calls
     * them by these exact spellings.
     */
    void ondailyLikeSuccess(String data);

    void ondailyLikeFail(int code, String msg);

    void onencyclopediasLikeSuccess(String data);

    void onencyclopediasLikeFail(int code, String msg);

    void onaddFeedbackSuccess(String data);

    void onaddFeedbackFail(int code, String msg);
}
