/*
 * Implements IEncyclopediasView for an Android Context with success and fail callbacks that all
 * have empty bodies. Results passed to this object are therefore discarded. Its one working
 * method, getLifeSubject, supplies the lifecycle subject that EncyclopediasPresenter passes to
 * each request, taken from the context.
 */
package com.bribemex.yusheng.net.encyclopedias;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.DailyinfoBean;
import com.bribemex.yusheng.net.bean.EncyclopediasInfoBean;
import com.bribemex.yusheng.net.bean.FishsTypeBean;
import com.bribemex.yusheng.net.bean.ReceptionEncyclopediasBean;
import com.bribemex.yusheng.net.bean.ReceptiondailyBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class EncyclopediasPresenterImpl implements IEncyclopediasView {

    /**
     * Stored as given; it must be a BaseActivity for getLifeSubject to work.
     */
    private Context context;

    /**
     * The constructor does not check the context's type, so a wrong context is only detected
     * later, in getLifeSubject.
     */
    public EncyclopediasPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onFail(int code, String msg) {

    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // The cast runs on every call, so a Context that is not a BaseActivity builds fine but
        // throws ClassCastException the first time a presenter starts a request.
        return ((BaseActivity) context).getLifeSubject();
    }

    /**
     * Empty, like every callback below, so a request routed here ends with no visible effect;
     * these bodies must be filled in to act on results.
     */
    @Override
    public void onFishTypeSuccess(List<FishsTypeBean> data) {

    }

    @Override
    public void onFishTypeFail(int code, String msg) {

    }

    @Override
    public void onReceptionEncyclopediasSuccess(ReceptionEncyclopediasBean data) {

    }

    @Override
    public void onReceptionEncyclopediasFail(int code, String msg) {

    }

    @Override
    public void onReceptiondailySuccess(ReceptiondailyBean data) {

    }

    @Override
    public void onReceptiondailyFail(int code, String msg) {

    }

    @Override
    public void onDailyinfoSuccess(DailyinfoBean data) {

    }

    @Override
    public void onDailyinfoFail(int code, String msg) {

    }

    @Override
    public void onEncyclopediasInfoSuccess(EncyclopediasInfoBean data) {

    }

    @Override
    public void onEncyclopediasInfoFail(int code, String msg) {

    }

    @Override
    public void ondailyLikeSuccess(String data) {

    }

    @Override
    public void ondailyLikeFail(int code, String msg) {

    }

    @Override
    public void onencyclopediasLikeSuccess(String data) {

    }

    @Override
    public void onencyclopediasLikeFail(int code, String msg) {

    }

    @Override
    public void onaddFeedbackSuccess(String data) {

    }

    @Override
    public void onaddFeedbackFail(int code, String msg) {

    }
}
