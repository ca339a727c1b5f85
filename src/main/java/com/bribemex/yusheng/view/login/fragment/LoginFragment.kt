/*
 * Logs a user in by phone number with either a password or an SMS code, and starts a WeChat login.
 * The switch text toggles isCodeLogin, which decides both which input is visible and which request
 * login sends. On success the returned session is saved through RegisterPresenter, a phone login
 * is recorded with TongjiUtils, and the host LoginActivity is told through receiMainEnvet. The
 * code button starts a 60-second countdown that unlocks it again, and onDestroy cancels that
 * timer.
 */
package com.bribemex.yusheng.view.login.fragment

import android.content.Intent
import android.view.View

import com.bribemex.yusheng.App
import com.bribemex.yusheng.R
import com.bribemex.yusheng.TongjiUtils
import com.bribemex.yusheng.hzf.common.Constants
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.util.CountDownTimer
import com.bribemex.yusheng.view.base.CustomFragment
import com.bribemex.yusheng.view.login.activity.ForgetPwdActivity
import com.bribemex.yusheng.view.login.activity.LoginActivity
import com.bribemex.yusheng.view.login.bean.RegisterBean
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_login.*

/**
 * The login tab of LoginActivity: phone and password, or phone and SMS code; the WeChat button
 * asks WeChat for an auth code, whose answer comes to wxapi.WXEntryActivity.
 */
class LoginFragment : CustomFragment() {

    /** false: password login, true: SMS code login. */
    private var isCodeLogin = false

    override fun setContentLayout(): Int = R.layout.fragment_login

    override fun initView() {

    }

    override fun obtainData() {

    }

    override fun initEvent() {
        login_tv_switch.setOnClickListener {
            isCodeLogin = !isCodeLogin
            login_et_pwd.visibility = if (isCodeLogin) View.GONE else View.VISIBLE
            login_ll_code.visibility = if (isCodeLogin) View.VISIBLE else View.GONE
            login_tv_switch.text = if (isCodeLogin) "密码登录" else "验证码登录"
        }
        login_tv_forget.setOnClickListener {
            startActivity(Intent(activity, ForgetPwdActivity::class.java))
        }
        login_bt_code.setOnClickListener {
            val phone = login_et_phone.text.toString()
            // A phone number of exactly 11 characters is required before a code is requested.
            // Shorter or longer input only shows a toast.
            if (phone.length != 11) {
                toast.show("请输入合法手机号")
                return@setOnClickListener
            }
            // The button is locked and the countdown started before the request is sent, and only
            // onFinish unlocks it again.
            timer.start()
            login_bt_code.isClickable = false
            RegisterPresenter().getCode(phone)
        }
        login_bt_login.setOnClickListener {
            login()
        }
        login_tv_wechat.setOnClickListener {
            weChatLogin()
        }
    }

    private fun login() {
        val phone = login_et_phone.text.toString()
        if (phone.length != 11) {
            toast.show("请输入合法手机号")
            return
        }
        // isCodeLogin picks both the field to check and the request, so the hidden field is never
        // read or sent.
        val request = if (isCodeLogin) {
            val code = login_et_code.text.toString()
            if (code.isEmpty()) {
                toast.show("请输入验证码")
                return
            }
            RetrofitManager.getInstance().doLoginWithCode(phone, code)
        } else {
            val pwd = login_et_pwd.text.toString()
            if (pwd.isEmpty()) {
                toast.show("请输入密码")
                return
            }
            RetrofitManager.getInstance().doLogin(phone, pwd)
        }
        // Both request kinds answer with a RegisterBean, so one observer handles them.
        request.subscribe(object : HttpObserver<RegisterBean>() {
            override fun onNext(msg: String?, bean: RegisterBean?) {
                // A success with no body is shown as an error and nothing is saved.
                if (bean == null) {
                    toast.show("未知异常")
                    return
                }
                // The session is saved before LoginActivity is notified. If the host is not a
                // LoginActivity, the session is still saved but no activity is told.
                RegisterPresenter.saveSession(bean)
                TongjiUtils.login(App.getInstance(), TongjiUtils.手机号登录)
                (activity as? LoginActivity)?.receiMainEnvet()
            }

            override fun onError(code: Int, msg: String?) {
                toast.show(msg)
            }
        })
    }

    /**
     * Opens WeChat to authorise; WeChat answers WXEntryActivity with the code, which logs in.
     */
    private fun weChatLogin() {
        val api = WXAPIFactory.createWXAPI(activity, Constants.APPID.WECHAT_APP, true)
        // registerApp runs before sendReq so WeChat knows which app id the request comes from.
        api.registerApp(Constants.APPID.WECHAT_APP)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat sends this state back together with the auth code.
        req.state = "yusheng_login"
        // sendReq returns false when the request cannot be handed to WeChat, and that is taken
        // here as WeChat not being installed.
        if (!api.sendReq(req)) {
            toast.show("请先安装微信")
        }
    }

    // The code button stays locked for 60 seconds and shows the seconds left.
    private val timer = object : CountDownTimer(60 * 1000L, 1 * 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // For example, 59000 ms left shows 59S, because integer division drops the fraction of
            // a second.
            login_bt_code?.text = "${millisUntilFinished / 1000}S"
        }

        override fun onFinish() {
            // The ?. calls skip the update when the synthetic view can no longer be found, for
            // example after the view is destroyed.
            login_bt_code?.isClickable = true
            login_bt_code?.text = "获取验证码"
        }
    }

    override fun onDestroy() {
        // Stops the countdown together with the fragment so it does not keep running afterwards.
        timer.cancel()
        super.onDestroy()
    }
}
