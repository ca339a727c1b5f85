/*
 * Callbacks a login screen receives: the code request, phone login and IM login each report either
 * their result or a failure code and message.
 */
package com.bribemex.yusheng.net.login;

import com.bribemex.yusheng.net.base.IBaseView;
import com.bribemex.yusheng.net.bean.LoginBean;

public interface ILoginView extends IBaseView {

    void onLoginFail(int code, String msg);
    void onLoginIMSuccess(String bean);
    void onLoginIMFail(int code, String msg);

    void onLoginSuccess(LoginBean loginBean);

    void getLoginCodeSuccess(String code);
    void getLoginCodeFail(int code,String msg);

}
