/*
 * Connects a login view to LoginModel: each public method starts one request and wraps the view's
 * callbacks in an HttpObserver. onNext results go to the matching success method, and onError's
 * code and message go to the matching failure method. Each request is tied to the view's lifecycle
 * subject, which is read from mIView when the call is made, so mIView must be non-null at that
 * moment.
 */
package com.bribemex.yusheng.net.login;

import com.bribemex.yusheng.net.base.BasePresenter;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.LoginBean;

public class LoginPresenter extends BasePresenter<ILoginView> {

    private static final String TAG = LoginPresenter.class.getSimpleName();
    private LoginModel Loginmodel;

    public LoginPresenter(ILoginView iView) {
        super(iView);
        Loginmodel = LoginModel.getInstance();
    }

    public void getLoginCode(String phone) {
        Loginmodel.getLoginCode(new HttpObserver<String>() {
            // The first onNext argument is ignored; only the result reaches the view.
            @Override
            public void onNext(String message,String result) {
                // Results arriving while mIView is null are dropped instead of delivered; the same
                // guard protects every callback below.
                if(mIView != null) {
                    (mIView).getLoginCodeSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    (mIView).getLoginCodeFail(code, msg);
                }
            }
        },mIView.getLifeSubject(), phone );
    }

    public void login(String phone, String code) {
        Loginmodel.login(new HttpObserver<LoginBean>() {
            @Override
            public void onNext(String errorMessage,LoginBean loginBean) {
                if(mIView != null) {
                    (mIView).onLoginSuccess(loginBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    (mIView).onLoginFail(code, msg);
                }
            }
        },mIView.getLifeSubject(), phone ,code);
    }

    public void loginIM(long identifier) {
        Loginmodel.loginIM(new HttpObserver<String>() {
            @Override
            public void onNext(String message,String result) {
                if(mIView != null) {
                    (mIView).onLoginIMSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    (mIView).onLoginIMFail(code, msg);
                }
            }
        },mIView.getLifeSubject(), identifier );
    }


}
