/*
 * Callback contract for baby-plan requests. Each operation has a success method that takes its
 * parsed payload and a failure method that takes a status code and a message. Because it extends
 * IBaseView, every implementer must also supply the lifecycle subject that requests are bound to.
 */
package com.bribemex.yusheng.net.baby;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.BabyPlanAllInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanInfoBean;
import com.bribemex.yusheng.net.bean.BabyPlanListBean;
import com.bribemex.yusheng.net.bean.RearingTypeListBean;

import java.util.List;

public interface IBabyView extends IBaseView {

    void onRearingTypeListSuccess(List<RearingTypeListBean> bean);

    void onRearingTypeListFail(int code, String message);

    void onBabyPlanInfoSuccess(BabyPlanInfoBean bean);

    void onBabyPlanInfoFail(int code, String message);

    void onBabyPlanAllInfoSuccess(BabyPlanAllInfoBean bean);

    void onBabyPlanAllInfoFail(int code, String message);

    void onsaveBabyPlanSuccess(String bean);

    void onsaveBabyPlanFail(int code, String message);

    void onBabyPlanListSuccess(BabyPlanListBean bean);

    void onBabyPlanListFail(int code, String message);

    /**
     * Generic result callback, paired with onFail, for requests that report only a message.
     */
    void onSuccess(String msg);

    void onDeleteBabyPlanSuccess(String msg);

    void onDeleteBabyPlanFail(int code, String message);

    void onFail(int code, String msg);
}
