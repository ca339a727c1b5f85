/*
 * Declares success and failure callbacks; the failure callback carries a nullable message.
 */
package com.bribemex.yusheng.view.login.view

interface IForgetView {
    fun onFixSuccess()

    fun onFixFail(msg: String?)
}
