/*
 * Wallet screen that shows the balance, yubi, gift income and shop income, and links to recharge,
 * income details and withdrawal. The data is fetched again on every onStart, so the figures
 * refresh after the user returns from the screens it opens. Income values are shown with a 元
 * suffix that onClick strips before passing them on. The click handlers therefore depend on the
 * text set by the fetch.
 */
package com.bribemex.yusheng.view.wallet.new_wallet

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.WalletBean
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.common.recharge.yubi.YuBiRechargeActivity
import com.bribemex.yusheng.view.wallet.GetMoneyActivity

class MyWalletActivity : TitleActivity(), View.OnClickListener {
    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun isNoTitleName(): Boolean {
        return false
    }

    override fun setContentLayout() {
        setContentView(R.layout.activity_my_wallet)
    }

    override fun setTitleName(): String = "我的钱包"

    override fun obtainData() {
    }

    override fun initEvent() {
        findViewById<LinearLayout>(R.id.wallet_ll_yubi).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.wallet_ll_gift).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.wallet_ll_store).setOnClickListener(this)
        findViewById<Button>(R.id.wallet_getMoney).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        getWalletInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun getWalletInfo() {
        // On success, each figure is written to its TextView; any error closes the activity.
        RetrofitManager.getInstance().walletInfo
            .subscribe(object : HttpObserver<WalletBean>() {
                override fun onNext(title: String?, bean: WalletBean) {
                    findViewById<TextView>(R.id.wallet_money).text = bean.ye
                    findViewById<TextView>(R.id.wallet_yb).text = bean.yb
                    findViewById<TextView>(R.id.wallet_gift).text = bean.giftIncome + "元"
                    findViewById<TextView>(R.id.wallet_shop).text = bean.shopIncome + "元"
                }

                override fun onError(errType: Int, errMessage: String?) {
                    finish()
                }

            })
    }

    override fun onClick(v: View) {
        // The clicked view is matched by comparing it with each view looked up again by id.
        when (v) {
            findViewById<LinearLayout>(R.id.wallet_ll_yubi) -> {
                startActivity(Intent(this,YuBiRechargeActivity::class.java))
            }
            findViewById<LinearLayout>(R.id.wallet_ll_gift) -> {
                // For InComeInfoActivity, type 1 marks gift income and 0 marks shop income.
                startActivity(Intent(this,InComeInfoActivity::class.java).apply {
                    putExtra("type",1)
                    // Removes the last character, the 元 suffix, so 12.5元 is sent as 12.5.
                    putExtra("money", findViewById<TextView>(R.id.wallet_gift).text.toString().substring(0,findViewById<TextView>(R.id.wallet_gift).text.toString().length -1))
                })
            }
            findViewById<LinearLayout>(R.id.wallet_ll_store) -> {
                startActivity(Intent(this,InComeInfoActivity::class.java).apply {
                    putExtra("type",0)
                    putExtra("money", findViewById<TextView>(R.id.wallet_shop).text.toString().substring(0,findViewById<TextView>(R.id.wallet_shop).text.toString().length -1))
                })
            }
            findViewById<Button>(R.id.wallet_getMoney) -> {
                startActivity(Intent(this,GetMoneyActivity::class.java).apply {
                    // The balance is sent exactly as shown, because it has no suffix.
                    putExtra("ye", findViewById<TextView>(R.id.wallet_money).text.toString())
                })
            }
        }
    }


}
