/*
 * Implements every IBabyView callback as an empty method, so each rearing-type, baby-plan, save,
 * delete and generic success or failure result delivered here is discarded. Only getLifeSubject
 * does work: it returns the lifecycle subject of the activity given to the constructor, so
 * requests made with this object follow that activity's lifecycle.
 */
package com.bribemex.yusheng.net.baby;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.BabyPlanAllInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanListBean;
import com.bribemex.yusheng.net.bean.RearingTypeListBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class BabyPresenterImpl implements IBabyView {

    private Context context;

    /**
     * The context is stored as given and read only by getLifeSubject. It must be a BaseActivity,
     * or that call throws ClassCastException.
     */
    public BabyPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onRearingTypeListSuccess(List<RearingTypeListBean> bean) {

    }

    @Override
    public void onRearingTypeListFail(int code, String message) {

    }

    @Override
    public void onBabyPlanInfoSuccess(BabyPlanInfoBean bean) {

    }

    @Override
    public void onBabyPlanInfoFail(int code, String message) {

    }

    @Override
    public void onBabyPlanAllInfoSuccess(BabyPlanAllInfoBean bean) {

    }

    @Override
    public void onBabyPlanAllInfoFail(int code, String message) {

    }

    @Override
    public void onsaveBabyPlanSuccess(String bean) {

    }

    @Override
    public void onsaveBabyPlanFail(int code, String message) {

    }

    @Override
    public void onDeleteBabyPlanSuccess(String bean) {

    }

    @Override
    public void onDeleteBabyPlanFail(int code, String message) {

    }

    @Override
    public void onBabyPlanListSuccess(BabyPlanListBean bean) {

    }

    @Override
    public void onBabyPlanListFail(int code, String message) {

    }

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFail(int code, String msg) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // The cast is done on each call, not in the constructor, so a context of the wrong type
        // only fails here.
        return ((BaseActivity)context).getLifeSubject();
    }
}
