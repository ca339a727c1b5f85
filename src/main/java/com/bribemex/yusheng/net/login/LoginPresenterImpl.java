/*
 * Implements ILoginView with callbacks that do nothing, so it only supplies a lifecycle subject,
 * borrowed from the activity given as context.
 */
package com.bribemex.yusheng.net.login;

import android.content.Context;

import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.bean.LoginBean;
import com.bribemex.yusheng.view.base.base.BaseActivity;

import io.reactivex.subjects.PublishSubject;

public class LoginPresenterImpl implements ILoginView {

    private Context context;

    public LoginPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onLoginFail(int code, String msg) {

    }

    @Override
    public void onLoginIMSuccess(String bean) {

    }

    @Override
    public void onLoginIMFail(int code, String msg) {

    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {

    }

    @Override
    public void getLoginCodeSuccess(String code) {

    }

    @Override
    public void getLoginCodeFail(int code, String msg) {

    }

    @Override
    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        // The cast requires context to be a BaseActivity; any other Context throws
        // ClassCastException when getLifeSubject is called.
        return  ((BaseActivity)(context)).getLifeSubject();
    }
}
