/*
 * Abstract presenter that asks HomeModel for a tank's fish details and forwards the bean, or the
 * error code and message, to the view, skipping either when the view is null; subclasses must
 * still supply their own onSuccessDetails and onErrorDetails.
 */
package com.bribemex.yusheng.net.home;

import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.FishDetailsBean;

public abstract class HomePresenter extends BasePresenter<IHomeView>  {
    private HomeModel homeModel;

    public HomePresenter(IHomeView mIView) {
        super(mIView);
        homeModel = homeModel.getInstance();
    }

    /**
     * The view must be non-null at call time, because its lifecycle subject is read while
     * subscribing.
     */
    public void getFishDetails(String tankId) {
        homeModel.getFishDetails(new HttpObserver<FishDetailsBean>() {
            @Override
            public void onNext(String param, FishDetailsBean bean) {
                if (mIView != null) {
                    mIView.onSuccessDetails(bean);
                }
            }

            @Override
            public void onError(int code, String param) {
                if (mIView != null) {
                    mIView.onErrorDetails(code, param);
                }
            }
        }, mIView.getLifeSubject(),tankId);

    }

    public abstract void onErrorDetails(int code, String msg);

    public abstract void onSuccessDetails(FishDetailsBean detailsBean);

}
