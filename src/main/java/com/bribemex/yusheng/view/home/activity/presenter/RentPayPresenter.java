/*
 * Runs three lookups for the rent-payment screen, each wrapped in the IRentPayView loading dialog.
 * Each request calls showDialog first. When the response arrives, it sends the data to showInfo or
 * showXuzuDialog, or the message to onError, and only then dismisses the dialog. A view must be
 * bound before any request starts, because showDialog is called on it without a null check. The
 * callbacks instead return early when the view has been unbound in the meantime.
 */
package com.bribemex.yusheng.view.home.activity.presenter;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.view.home.activity.listener.IRentPayView;
import com.bribemex.yusheng.view.home.bean.RentOrderInfoBean;
import com.bribemex.yusheng.view.home.bean.XuzuInfoBean;

public class RentPayPresenter {

    /**
     * Set by bindView and cleared by deBindView. It is read both when a request starts and in each
     * callback.
     */
    IRentPayView view = null;

    public void bindView(IRentPayView view) {
        this.view = view;
    }

    public void deBindView() {
        this.view = null;
    }

    /**
     * Shows the loading dialog, then fetches the renter-side order; both success and error dismiss
     * it, so while a view is bound the dialog is always closed however the request ends.
     */
    public void getOrderInfo(String orderId) {

        view.showDialog();

        RetrofitManager.getInstance().getOrderInfo(orderId, new HttpObserver<RentOrderInfoBean>() {
            @Override
            public void onNext(String msg, RentOrderInfoBean rentOrderInfoBean) {
                // When the view was unbound before the response arrived, nothing is shown and this
                // presenter does not dismiss the dialog either.
                if (view == null) {
                    return;
                }
                view.showInfo(rentOrderInfoBean);
                view.dimissDialog();
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.onError(msg);
                view.dimissDialog();
            }
        });

    }

    /**
     * Same dialog handling as getOrderInfo, but it calls RetrofitManager.getSellerOrderInfo. The
     * result goes to the same showInfo, so the view cannot tell which of the two calls produced
     * it.
     */
    public void getSellerOrderInfo(String orderId) {

        view.showDialog();

        RetrofitManager.getInstance().getSellerOrderInfo(orderId, new HttpObserver<RentOrderInfoBean>() {
            @Override
            public void onNext(String msg, RentOrderInfoBean rentOrderInfoBean) {
                if (view == null) {
                    return;
                }
                view.showInfo(rentOrderInfoBean);
                view.dimissDialog();
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.onError(msg);
                view.dimissDialog();
            }
        });
    }


    /**
     * Same dialog handling again, but the XuzuInfoBean result goes to showXuzuDialog instead of
     * showInfo.
     */
    public void getXuzuInfo(String orderId) {

        view.showDialog();

        RetrofitManager.getInstance().getXuzuInfo(orderId, new HttpObserver<XuzuInfoBean>() {
            @Override
            public void onNext(String msg, XuzuInfoBean xuzuInfoBean) {
                if (view == null) {
                    return;
                }
                // The XuzuInfoBean dialog is shown before the loading dialog is dismissed.
                view.showXuzuDialog(xuzuInfoBean);
                view.dimissDialog();
            }

            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.onError(msg);
                view.dimissDialog();
            }
        });
    }
}
