/*
 * Binds an Alipay account in two steps. First an SMS code is requested for the stored phone; then
 * the account and code go to the server, whose returned string is passed to the Alipay SDK's payV2
 * on a worker thread. The SDK result comes back to the main thread through mHandler, which on
 * status "9000" shows a three-second tip and then finishes with result -1. A 60-second
 * CountDownTimer keeps the code button disabled between requests. Separately, onActivityResult
 * finishes with a refresh flag when request 1 returns with isPay set.
 */
package com.bribemex.yusheng.view.wallet

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.alipay.sdk.app.PayTask
import com.orhanobut.logger.Logger
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.net.bean.pay.PayResult
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_bind_alipay.*

class BindAliPayActivity : TitleActivity() {
    override fun setContentLayout() {
        setContentView(R.layout.activity_bind_alipay)
    }

    override fun setTitleName(): String? {
        return "绑定支付宝"
    }

    override fun initEvent() {


        bind_getCode.setOnClickListener {
            // Any stored phone value that is not exactly 11 characters long stops here, before the
            // timer or the request starts.
            if (SPUtil.getString("user_phone").length != 11) {
                toast.show("非法手机号")
                return@setOnClickListener
            }
            bind_code.requestFocus()
            // The timer starts and the button is disabled before the request is sent, so even a
            // failed request leaves the button locked until onFinish.
            timer.start()
            // block repeated requests until the countdown finishes
            bind_getCode.isClickable = false
            RetrofitManager.getInstance().getWalletPhoneCode(3)
                .subscribe(object : HttpObserver<Any>() {
                    override fun onNext(title: String, t: Any?) {
                        toast.show("获取验证码成功")
                    }

                    override fun onError(errType: Int, errMessage: String?) {
                        toast.show("获取验证码失败：$errMessage")
                    }

                })
        }
        bind_bind.setOnClickListener {
            // Each empty field stops the click with its own toast, checked in the order account,
            // name, code.
            if (bind_account.text.toString().isEmpty()) {
                toast.show("请输入支付宝账号")
                return@setOnClickListener
            }
            if (bind_name.text.toString().isEmpty()) {
                toast.show("请输入真实姓名")
                return@setOnClickListener
            }
            if (bind_code.text.toString().isEmpty()) {
                toast.show("请输验证码")
                return@setOnClickListener
            }

            RetrofitManager.getInstance().sendZfbAccount(
                bind_account.text.toString(),
                bind_code.text.toString()
            )
                .subscribe(object : HttpObserver<String>() {
                    override fun onNext(title: String?, t: String?) {
                        // A null body does nothing and leaves the screen unchanged.
                        t?.let {

                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // Its result map is posted to mHandler instead of being handled here,
                            // because UI work must happen on the main thread.
                            Thread {
                                // 构造PayTask 对象
                                val alipay = PayTask(this@BindAliPayActivity)
                                // 调用支付接口，获取支付结果
                                val result = alipay.payV2(it, true)
                                val msg = Message()
                                msg.run {
                                    what = 1
                                    obj = result
                                }
                                mHandler.sendMessage(msg)
                            }.start()
                        }
                    }

                    override fun onError(errType: Int, errMessage: String?) {
                        toast.show("绑定失败:$errMessage")
                    }

                })

        }
    }

    // Counts down 60 s in 1 s steps and shows the whole seconds left; for example, 42500 ms left
    // shows "42S". onFinish re-enables the button and restores its label.
    private val timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            bind_getCode.text = (millisUntilFinished / 1000).toString() + "S"
        }

        override fun onFinish() {
            bind_getCode.isClickable = true
            bind_getCode.text = "获取验证码"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled. data is then assumed non-null, and the
        // "refresh" extra tells the caller to reload.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val isPay = data!!.getBooleanExtra("isPay", false)
                if (isPay) {
                    toast.show("绑定成功")
                    val intent = Intent()
                    intent.putExtra("refresh", true)
                    // -1 is the value of Activity.RESULT_OK.
                    setResult(-1, intent)
                    finish()

                }
            }
        }
    }

    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun obtainData() {

    }


    // Built during construction on the main thread, so it handles messages there. It ignores
    // msg.what and treats every obj as the string map returned by payV2.
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            Logger.e("result :" + msg?.obj.toString())

            val payResult: PayResult = PayResult(msg?.obj as Map<String, String>)
            val resultStatus = payResult.resultStatus
            // Any other status is only logged, leaving the user on this screen to try again.
            if (TextUtils.equals(resultStatus, "9000")) {
                showTipDialog(BaseActivity.TIP_INFO, "绑定中", 3000, object : BaseActivity.DialogStateListener {
                    override fun onDismiss() {
                        // Finishes with result -1 but without the "refresh" extra, unlike the
                        // onActivityResult path.
                        setResult(-1)
                        finish()
                    }

                })
            }
        }
    }
}
