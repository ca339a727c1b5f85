/*
 * Runs the registration screen: it checks phone, code and password input, asks RegisterPresenter
 * for a verification code and for registration, and handles its callbacks. Requesting a code
 * starts a 60-second countdown that disables the code button and shows the seconds left; resetBtn
 * restores the button when the timer ends, on pause or on destroy. On success it marks the user
 * logged in, opens MainActivity, sets a JPush alias and finishes the host activity.
 */
package com.bribemex.yusheng.view.login.fragment

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher

import cn.jpush.android.api.JPushInterface

import com.bribemex.yusheng.MainActivity
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.util.CountDownTimer
import com.bribemex.yusheng.view.base.CustomFragment
import com.bribemex.yusheng.view.login.bean.RegisterBean
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter
import com.bribemex.yusheng.view.login.view.IRegisterView
import kotlinx.android.synthetic.main.fragment_register.*

class RegisterFragment:CustomFragment(),IRegisterView{

    // False while the password is masked; each tap on password_eye swaps the inputType and icon,
    // then flips this flag.
    private var isLookable: Boolean = false

    override fun onRegisterSuccess(bean: RegisterBean) {
        // Must be stored before setAlias(), which only sets an alias when this flag is true.
        SPUtil.putBoolean("isLogin",true)
        startActivity(Intent(activity, MainActivity::class.java))
        setAlias()
        activity?.finish()
    }


    private fun setAlias() {
        if (SPUtil.getBoolean("isLogin", false)) {
            val userId = SPUtil.getLong("userId")
            // The alias is the stored userId as text, e.g. 1024L becomes "1024".
            JPushInterface.setAlias(activity, 1, userId.toString() + "")
        }
    }

    override fun onRegisterFail() {

    }
    var presenter:RegisterPresenter = RegisterPresenter(this)

    override fun setContentLayout(): Int = R.layout.fragment_register

    override fun initView() {

    }

    override fun obtainData() {

    }

    override fun initEvent() {
        register_et_pwd.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                if (s.length > 0) {
                    // walk backwards so deletions don't shift unchecked characters
                    for (i in s.length - 1 downTo 0) {

                        // nested watcher calls triggered by delete may have shortened the text
                        if (i >= s.length) continue

                        val c = s.get(i)

                        //判断是否是汉字

                        val a = '\u4e00'

                        val b = '\u9FFF'

                        // Deletes characters in U+4E00..U+9FFF, so typing "ab中1" leaves "ab1".
                        if (c in a..b) {

                            s.delete(i, i + 1)

                        }


                    }
                }
            }
        })

        register_bt_code.setOnClickListener {
            val phone = register_et_user.text.toString()
            // Only the length is checked, so any 11 characters pass.
            if (phone.length != 11) {
                toast.show("请输入合法手机号")
                return@setOnClickListener
            }
            timer.start()
            // Stays unclickable until resetBtn runs, which blocks repeat code requests during the
            // countdown.
            register_bt_code.isClickable = false
            presenter.getCode(phone)
        }
        register_bt_register.setOnClickListener {
            register()
        }
        password_eye.setOnClickListener {
            if (isLookable) {
                password_eye.setImageResource(R.drawable.biyan)
                register_et_pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                password_eye.setImageResource(R.drawable.login_eye)
                register_et_pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL
            }
            isLookable = !isLookable
        }
    }
    private val timer = object : CountDownTimer(60 * 1000L, 1 * 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left, e.g. 59400 ms gives "59S".
            register_bt_code.text = "${millisUntilFinished / 1000}S"
        }

        override fun onFinish() {
            resetBtn()
        }
    }

    // Checks password length, then phone length, then that a code was entered; the first failure
    // shows a toast and returns. Otherwise all four fields go to the presenter, and the invite
    // code may be empty.
    fun register() {
        val phone = register_et_user.text.toString()

        val sendCode = register_et_code.text.toString()
        val pwd = register_et_pwd.text.toString()

        val invite = register_et_invite.text.toString()
        //提交注册

        if (pwd.length<6){
            toast.show("密码不能少于6位")
            return
        }

        if (phone.length != 11) {
            toast.show("请输入合法手机号")
            return
        }
        if (sendCode.isEmpty()){
            toast.show("请输入验证码")
            return
        }

        if (pwd.length<6){
            toast.show("请输入大于6位的密码")
            return
        }
        presenter.doRegister(phone,sendCode,pwd,invite)
    }



    override fun onPause() {
        super.onPause()
        // Cancelling and resetting here means the screen returns from a pause with an enabled
        // button, not a running countdown.
        timer.cancel()
        timer.onFinish()
        resetBtn()
    }

    override fun onDestroy() {
        presenter.deBindView()
        timer.cancel()
        timer.onFinish()
        resetBtn()
        super.onDestroy()
    }

    fun resetBtn() {
        // Safe calls let this run without throwing if the button lookup returns null, as it may
        // when called from onDestroy.
        register_bt_code?.isClickable = true
        register_bt_code?.text = "获取验证码"
    }
}
