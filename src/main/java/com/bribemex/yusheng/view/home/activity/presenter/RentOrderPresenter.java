/*
 * Sends order and address requests through the shared RetrofitManager. Each result or error
 * message is forwarded to an IRentOrderView. Callers bind and unbind the view themselves, and
 * every callback checks the view for null, so a response that arrives while no view is bound is
 * dropped without any error.
 */
package com.bribemex.yusheng.view.home.activity.presenter;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.HttpObserver3;
import com.bribemex.yusheng.net.base.HttpResult;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.view.home.activity.view.IRentOrderView;
import com.bribemex.yusheng.view.home.bean.RequestOrderBean;

import java.util.List;

public class RentOrderPresenter {

    /**
     * Null until bindView is called. Callbacks read it when the response arrives, not when the
     * request starts, so unbinding in between suppresses delivery.
     */
    IRentOrderView view=null;

    public RentOrderPresenter() {
    }

    /**
     * Must be called before any request, or the callbacks drop its result.
     */
    public void bindView(IRentOrderView iRentOrderView) {
        this.view = iRentOrderView;
    }

    /**
     * Once unbound, a response that arrives later is dropped.
     */
    public void deBindView() {
        view = null;
    }

    /**
     * Passes the server's string payload straight to the view. The msg that comes with a
     * successful response is ignored.
     */
    public void getOrder(RequestOrderBean requestOrderBean) {
        RetrofitManager.getInstance().getOrder(requestOrderBean, new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String string) {
                if (view != null) {
                    view.getOrderInfo(string);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }
        });
    }

    public void getAddressInfo() {
        // Uses the HttpObserver3 variant, so the view receives the whole HttpResult wrapper rather
        // than only the list of addresses.
        RetrofitManager.getInstance().getAddressInfo(new HttpObserver3<HttpResult<List<AddressBean>>>() {
            @Override
            public void onNext(HttpResult<List<AddressBean>> latLonBean) {
                if (view != null) {
                    view.getAddressInfo(latLonBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }
        });
    }

}
