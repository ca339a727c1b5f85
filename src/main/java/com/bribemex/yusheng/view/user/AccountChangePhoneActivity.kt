/*
 * Handles three phone flows on one screen, chosen by intent extras read in setContentLayout:
 * checking the current phone by SMS code, then reopening itself in new-phone mode to send the new
 * phone with both codes, or, when isNewUser is set, binding a phone and password together with
 * dataCode. obtainData uses the mode to set the title, button text and password rows, and the
 * click handlers in initEvent use it to pick a flow. The code button asks for an SMS code and, on
 * success, starts a 60-second countdown that keeps it unclickable. Successful flows write the
 * phone, and for binding the whole session, to SPUtil.
 */
package com.bribemex.yusheng.view.user

import android.content.Intent
import android.os.CountDownTimer
import android.view.View

import com.bribemex.yusheng.MainActivity
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.common.Constants
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.SimpleObserver
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.login.bean.RegisterBean
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter

import java.io.IOException

import kotlinx.android.synthetic.main.activity_account_change_phone.*

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * 更换手机号
 */
class AccountChangePhoneActivity : TitleActivity() {

    /**
     * Only YZ_OLDPHONE and YZ_NEWPHONE are handled; any other value leaves the title unset and
     * makes the next button do nothing unless isNewUser is true.
     */
    var changeType: Int = 0//0表示验证旧手机号，1表示绑定新手机号
    /**
     * When true, this overrides changeType in the next-button handler.
     */
    var isNewUser = false
    /**
     * Passed as-is to bindWx; a missing extra becomes an empty string.
     */
    var dataCode = ""

    override fun setContentLayout() {
        setContentView(R.layout.activity_account_change_phone)
        // Missing extras default to old-phone mode and to isNewUser false, which is what the
        // relaunch for the new-phone step relies on.
        changeType = intent.getIntExtra("changeType", 0)
        isNewUser = intent.getBooleanExtra("isNewUser", false)
        dataCode = intent.getStringExtra("dataCode")?:""
    }

    override fun obtainData() {
        if (changeType == YZ_OLDPHONE) {
            setActivityTitle("旧手机号验证")
            account_btNext.text = "下一步"
        } else if (changeType == YZ_NEWPHONE) {
            setActivityTitle("绑定手机号")
            account_btNext.text = "完成"
        }

        // The password rows are shown only for the binding flow, since only doBindWx reads them.
        if(isNewUser){
            rl_pwd.visibility = View.VISIBLE
            rl_pwd2.visibility = View.VISIBLE
        }

    }

    override fun initEvent() {
        account_btNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               if(isNewUser){
                   doBindWx()
               }else{
                   if (changeType == YZ_OLDPHONE) {
                       if (register_et_code.length() == 0) {
                           toast.show("请输入验证码")
                           return
                       }
                       // Moving from old-phone to new-phone mode reopens this same screen with
                       // YZ_NEWPHONE and the old phone's code, and finish() drops the old-phone
                       // step from the back stack.
                       startActivity(
                           Intent(this@AccountChangePhoneActivity, AccountChangePhoneActivity::class.java)
                               .putExtra("changeType", YZ_NEWPHONE)
                               .putExtra("oldCode", register_et_code.text.toString())
                       )
                       finish()
                   } else if (changeType == YZ_NEWPHONE) {
                       changePhone()
                   }
               }

            }
        })

        account_bt_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phone = register_et_phone.text.toString()
                // Only the length is checked, so "1380013800" (10 chars) is rejected but any 11
                // characters pass.
                if (phone.length != 11) {
                    toast.show("请输入合法手机号")
                    return
                }
                if (changeType == YZ_OLDPHONE) {
                    // In old-phone mode the number must equal the stored user_phone; new-phone and
                    // binding modes skip this check.
                    if (phone != SPUtil.getString("user_phone")) {
                        toast.show("请输入当前账号绑定的手机号")
                        return
                    }
                }

                RetrofitManager.getInstance()
                    .getRegisterCode(phone, object : SimpleObserver<ResponseBody>() {
                        override fun onNext(responseBody: ResponseBody) {
                            try {
                                val obj = JSONObject(responseBody.string())
                                // Success requires the JSON field code to equal the string "200";
                                // a parse or read failure only prints the stack trace, with no
                                // toast.
                                if(obj.getString("code") == "200") {
                                    toast.show("验证码发送成功")
                                    // The countdown and disabling start only after the server
                                    // confirms, and onFinish of the timer makes the button
                                    // clickable again.
                                    timer.start()
                                    account_bt_code.isClickable = false
                                }else{
                                    toast.show("验证码发送失败")
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(e: Throwable) {
                            toast.show("验证码发送失败")
                        }
                    })
            }
        })
    }

    /**
     * 绑定微信
     */
    private fun doBindWx() {
        if (register_et_phone.length() != 11) {
            toast.show("请输入完整手机号")
            return
        }
        if (register_et_code.length() == 0) {
            toast.show("请输入验证码")
            return
        }
        // Length must be 6 to 16 inclusive: 5 characters is rejected, 16 is accepted.
        if (register_et_pwd.length() < 6 || register_et_pwd.length() > 16) {
            toast.show("请输入6到16位的密码")
            return
        }
        if (register_et_pwd2.text.toString() != register_et_pwd.text.toString()) {
            toast.show("密码不一致")
            return
        }

        RetrofitManager.getInstance()
            .bindWx(
                    register_et_phone.text.toString(),
                    register_et_pwd.text.toString(),
                    register_et_code.text.toString(),
                    dataCode
            )
            .subscribe(object : HttpObserver<RegisterBean>() {
                override fun onNext(title: String, t: RegisterBean?) {
                    // A null body counts as failure; otherwise the session is saved before
                    // MainActivity opens, so the next screen can read it.
                    if (t != null) {
                        parseBean(t)
                        startActivity(Intent(this@AccountChangePhoneActivity, MainActivity::class.java))
                        finish()
                    } else {
                        toast.show("未知异常")
                    }
                }

                override fun onError(errType: Int, errMessage: String) {
                    toast.show(errMessage)
                }
            })
    }

    /**
     * 更换手机号：新手机号的验证码与旧手机号的验证码一起提交
     */
    private fun changePhone() {
        if (register_et_phone.length() != 11) {
            toast.show("请输入完整手机号")
            return
        }
        if (register_et_code.length() == 0) {
            toast.show("请输入验证码")
            return
        }
        val phone = register_et_phone.text.toString()
        RetrofitManager.getInstance()
            .changePhone(phone, register_et_code.text.toString(), intent.getStringExtra("oldCode") ?: "")
            .subscribe(object : HttpObserver<Any>() {
                override fun onNext(title: String?, t: Any?) {
                    // Updating the stored phone makes a later old-phone check compare against the
                    // new number.
                    SPUtil.putString("user_phone", phone)
                    toast.show("手机号更换成功")
                    finish()
                }

                override fun onError(errType: Int, errMessage: String?) {
                    toast.show(errMessage)
                }
            })
    }

    /**
     * 保存数据
     */
    private fun parseBean(bean: RegisterBean) {
        SPUtil.putString("token", bean.token)
        SPUtil.putLong("userId", bean.id)
        SPUtil.putString("userCover", bean.headPic)
        SPUtil.putString("user_name", bean.userName)
        SPUtil.putString("nickName", bean.nickName)
        SPUtil.putString("user_phone", bean.mobile)
        // Set to true on every successful bind.
        SPUtil.putBoolean(Constants.USER.IS_CHANGED_HEAD, true)
        RegisterPresenter.saveSession(bean)
    }


    /**
     * Runs 60000 ms in ticks of 1000 ms; each tick shows whole seconds left, so 59400 ms shows
     * "59S".
     */
    private val timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            account_bt_code.text = (millisUntilFinished / 1000).toString() + "S"
        }

        override fun onFinish() {
            account_bt_code.isClickable = true
            account_bt_code.text = "获取验证码"
        }
    }

    /**
     * These values are the ones written to and read from the changeType extra.
     */
    companion object type {
        const val YZ_OLDPHONE = 0//验证旧号码
        const val YZ_NEWPHONE = 1//验证新号码
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun isNoTitleBack(): Boolean {
        return false
    }

}
