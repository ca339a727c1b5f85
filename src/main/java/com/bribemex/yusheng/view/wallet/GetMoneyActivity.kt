/*
 * Loads the bound account when the screen opens, and again after the bind screen returns
 * RESULT_OK; it is kept in zfbAccount, and the confirm button depends on it. Confirming checks the
 * amount, then asks the server whether a pay password exists. It then either opens the password
 * dialog or sends the user to set a password. The finished password goes with the amount to
 * yeToZfb, and success ends this screen with RESULT_OK.
 */
package com.bribemex.yusheng.view.wallet

import android.app.Activity
import android.content.Intent
import android.text.InputFilter

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.CashierInputFilter
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.hzf.util.widget.paydialog.PayPassDialog
import com.bribemex.yusheng.hzf.util.widget.paydialog.PayPassView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.view.base.TitleActivity
import kotlinx.android.synthetic.main.activity_get_money.*

/**
 * Withdraws the balance ("ye", as the wallet shows it) to the bound Alipay account: binding one
 * first through BindAliPayActivity, the amount capped at the balance, then the pay password (set
 * first through SetMoneyPwdActivity when there is none).
 */
class GetMoneyActivity : TitleActivity() {
    // Null until getBindingZfb answers, so a confirm tap before then is refused as unbound.
    private var zfbAccount: String? = null

    override fun setContentLayout() {
        setContentView(R.layout.activity_get_money)
    }

    override fun setTitleName(): String = "余额提现"

    override fun isNoTitleBack(): Boolean = false

    override fun isNoTitleName(): Boolean = false

    override fun obtainData() {
        getMoney_ye.text = intent.getStringExtra("ye")
        val cashierInputFilter = CashierInputFilter()
        // The cap is parsed from the shown balance; a missing or non-numeric "ye" extra gives 0.0.
        cashierInputFilter.MAX_VALUE = getMoney_ye.text.toString().toDoubleOrNull() ?: 0.0
        getMoney_input.filters = arrayOf<InputFilter>(cashierInputFilter)
        getBindingZfb()
    }

    override fun initEvent() {
        getMoney_bind.setOnClickListener {
            // Request code 1 is the code onActivityResult matches to reload the account.
            startActivityForResult(Intent(this, BindAliPayActivity::class.java), 1)
        }
        getMoney_all.setOnClickListener {
            // Copies the balance text as shown, so the whole balance becomes the amount.
            getMoney_input.setText(getMoney_ye.text)
        }
        getMoney_sure.setOnClickListener {
            if (zfbAccount.isNullOrEmpty()) {
                toast.show("请先绑定支付宝")
                return@setOnClickListener
            }
            // An empty field or a value of zero stops here with a toast; only a positive amount
            // reaches the password check.
            if (getMoney_input.text.isEmpty() || getMoney_input.text.toString().toDouble() == 0.0) {
                toast.show("请输入大于0的金额")
                return@setOnClickListener
            }
            getIsHavePws(getMoney_input.text.toString())
        }
    }

    private fun getBindingZfb() {
        RetrofitManager.getInstance().getBindingZfb()
            .subscribe(object : HttpObserver<String>() {
                override fun onNext(title: String?, t: String?) {
                    zfbAccount = t
                    getMoney_account.text = if (t.isNullOrEmpty()) "未绑定支付宝" else t
                    getMoney_bind.text = if (t.isNullOrEmpty()) "去绑定" else "更换"
                }

                override fun onError(errType: Int, errMessage: String?) {
                    toast.show(errMessage)
                }
            })
    }

    private fun getIsHavePws(amount: String) {
        RetrofitManager.getInstance().isSendPayPwd.subscribe(object : HttpObserver<Boolean>() {
            override fun onNext(title: String?, t: Boolean?) {
                if (t == true) {
                    payDialog(amount)
                } else {
                    // Both false and a null answer land here, with type 1. The amount is not
                    // passed on, so after setting a password the user confirms again.
                    startActivity(Intent(this@GetMoneyActivity, SetMoneyPwdActivity::class.java).putExtra("type", 1))
                }
            }

            override fun onError(errType: Int, errMessage: String?) {
                toast.show(errMessage)
            }
        })
    }

    private fun payDialog(amount: String) {
        val dialog = PayPassDialog(this)
        dialog.payViewPass.setPayClickListener(object : PayPassView.OnPayClickListener {
            override fun onPassFinish(passContent: String) {
                // amount is the text captured when confirm was tapped, not the field's current
                // content.
                RetrofitManager.getInstance().yeToZfb(amount, passContent)
                    .subscribe(object : HttpObserver<Any>() {
                        override fun onNext(title: String?, t: Any?) {
                            toast.show("提现成功")
                            dialog.dismiss()
                            // RESULT_OK tells the screen that started this one that the withdrawal
                            // went through.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                        override fun onError(errType: Int, errMessage: String?) {
                            toast.show("提现失败：$errMessage")
                            // On failure only the dialog closes; the screen stays, with the
                            // entered amount.
                            dialog.dismiss()
                        }
                    })
            }

            override fun onPayClose() {
                dialog.dismiss()
            }

            override fun onPayForget() {
                dialog.dismiss()
                // Opened without the type extra that getIsHavePws passes.
                startActivity(Intent(this@GetMoneyActivity, SetMoneyPwdActivity::class.java))
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a finished bind (request 1, RESULT_OK) reloads the account; backing out of the bind
        // screen keeps the old one.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getBindingZfb()
        }
    }
}
