/*
 * Callbacks through which RegisterPresenter.doRegister reports the result of a registration to its
 * screen.
 */
package com.bribemex.yusheng.view.login.view

import com.bribemex.yusheng.view.login.bean.RegisterBean

/**
 * Callbacks for registering by phone.
 */
interface IRegisterView {
    /**
     * bean is the new account's session, already stored when this is called.
     */
    fun onRegisterSuccess(bean: RegisterBean)

    /**
     * Called after the presenter has already toasted the server's message.
     */
    fun onRegisterFail()
}
