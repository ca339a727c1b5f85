/*
 * Links the baby-plan view to BabyModel. Each public method starts one request, passing an
 * anonymous HttpObserver and the view's lifecycle subject. Each observer then routes a success
 * result to the matching on...Success method of IBabyView and a failure code and message to the
 * matching on...Fail method. A view callback runs only if mIView is non-null when the observer
 * fires, and some failure paths also write to Logger.
 */
package com.bribemex.yusheng.net.baby;

import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BabyPlanAllInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanListBean;
import com.bribemex.yusheng.net.bean.RearingTypeListBean;

import java.util.List;

public class BabyPresenter extends BasePresenter<IBabyView> {
    /**
     * This is the shared singleton, so every presenter uses the same BabyModel.
     */
    private BabyModel babyModel;

    public BabyPresenter(IBabyView iView) {
        super(iView);
        // The view is handed to BasePresenter first, which provides mIView used by every request
        // method below.
        babyModel = BabyModel.getInstance();
    }


    public void getRearingTypeList() {
        // The result list is forwarded unchanged, and on failure the server's code and message go
        // straight to the view.
        babyModel.getRearingTypeList(new HttpObserver<List<RearingTypeListBean>>() {
            @Override
            public void onNext(String message, List<RearingTypeListBean> result) {
                // This is checked at callback time rather than at request time, so a view that has
                // become null in between is skipped instead of dereferenced.
                if (mIView != null) {
                    mIView.onRearingTypeListSuccess(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.onRearingTypeListFail(code, message);
                }

            }
        }, mIView.getLifeSubject());

    }

    /**
     * The page and pageSize values pass straight through to the BabyBean current and size fields
     * in the model.
     */
    public void getBabyPlanList(int page, int pageSize) {
        babyModel.getBabyPlanList(new HttpObserver<BabyPlanListBean>() {
            @Override
            public void onNext(String message, BabyPlanListBean result) {
                if (mIView != null) {
                    mIView.onBabyPlanListSuccess(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Logged before the null check, so the failure is recorded even when no view is
                // left to tell.
                Logger.e("persent"+message);
                if (mIView != null) {
                    mIView.onBabyPlanListFail(code, message);
                }

            }
        }, mIView.getLifeSubject(), page, pageSize);

    }

    public void getBabyPlanInfo(Long babyId) {
        babyModel.getBabyPlanInfo(new HttpObserver<BabyPlanInfoBean>() {
            @Override
            public void onNext(String message, BabyPlanInfoBean result) {
                if (mIView != null) {
                    mIView.onBabyPlanInfoSuccess(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Here the log comes after the view callback and inside the check, so nothing is
                // logged when the view is null.
                if (mIView != null) {
                    mIView.onBabyPlanInfoFail(code, message);
                    Logger.e("presenter失败"+message);
                }

            }
        }, mIView.getLifeSubject(), babyId);

    }

    public void deleteBabyPlan(Long babyId) {
        // Both callbacks carry a String result, and onNext forwards it without looking at it.
        babyModel.deleteBabyPlan(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String result) {
                if (mIView != null) {
                    mIView.onDeleteBabyPlanSuccess(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    mIView.onDeleteBabyPlanFail(code, message);
                }

            }
        }, mIView.getLifeSubject(), babyId);

    }

    public void saveBabyPlan(BabyModel.BabyBean bean) {
        // The bean is passed to the model unchanged, so the caller must fill every field the save
        // needs.
        babyModel.saveBabyPlan(new HttpObserver<String>() {
            @Override
            public void onNext(String message, String result) {
                if (mIView != null) {
                    mIView.onsaveBabyPlanSuccess(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mIView != null) {
                    // The log comes before the view callback but inside the null check, so it is
                    // skipped when there is no view.
                    Logger.e(message+"失败");
                    mIView.onsaveBabyPlanFail(code, message);
                }

            }
        }, mIView.getLifeSubject(), bean);

    }

    public void getBabyPlanAllInfo(Long babyId) {
        babyModel.getBabyPlanAllInfo(new HttpObserver<BabyPlanAllInfoBean>() {
            @Override
            public void onNext(String message, BabyPlanAllInfoBean result) {
                if (mIView != null) {
                    mIView.onBabyPlanAllInfoSuccess(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Logged unconditionally, before the null check, matching getBabyPlanList's
                // failure path.
                Logger.e("AllInfoPresenter失败:"+message);
                if (mIView != null) {
                    mIView.onBabyPlanAllInfoFail(code, message);
                }

            }
        }, mIView.getLifeSubject(), babyId);
    }

}
