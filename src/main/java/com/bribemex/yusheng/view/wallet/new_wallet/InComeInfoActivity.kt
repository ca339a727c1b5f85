/*
 * Shows a paged list of either store income or gift income, chosen by the "type" intent extra,
 * filtered by month and, for gifts, by a live or gift category, and lets the user move income into
 * the balance. setContentLayout reads the type, obtainData wires the matching adapter, header and
 * popups, and initEvent attaches header clicks and makes the first request. Every filter change
 * clears both adapters, resets the page to 1 and calls getInfo again. The balance transfer is a
 * chain: getProp fetches ratios, toYueDialog stores an amount in getMoney, getIsHavePws checks for
 * a pay password, and payDialog submits it with profitToYe.
 */
package com.bribemex.yusheng.view.wallet.new_wallet

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView

import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.CashierInputFilter
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView
import com.bribemex.yusheng.hzf.util.widget.paydialog.PayPassDialog
import com.bribemex.yusheng.hzf.util.widget.paydialog.PayPassView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.GiftInComeBean
import com.bribemex.yusheng.net.bean.PropBean
import com.bribemex.yusheng.net.bean.ShopInComeBean
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.wallet.SetMoneyPwdActivity
import com.bribemex.yusheng.view.wallet.adapter.GiftInComeAdapter
import com.bribemex.yusheng.view.wallet.adapter.ShopInComeAdapter

import kotlinx.android.synthetic.main.activity_in_come_info.*
import kotlinx.android.synthetic.main.dialog_to_yue.view.*
import kotlinx.android.synthetic.main.item_gift_in_come_head.view.*

import java.math.BigDecimal

/**
 * Acts as the listener for both popups, so month and category picks come back through onDateClick
 * and onTypeClick.
 */
class InComeInfoActivity : TitleActivity(), DatePopup.ClickListener, LiveTypePopup.ClickListener {
    companion object {
        /**
         * Values of the "type" extra; the same value is later sent to profitToYe to name which
         * income is transferred.
         */
        const val TYPE_STORE = 0
        const val TYPE_LIVE = 1
    }

    private var datePopup: DatePopup? = null
    private var liveTypePopup: LiveTypePopup? = null
    /**
     * Picks the branch in obtainData, getInfo and toYueDialog; a value other than the two
     * constants wires no adapter, and getInfo then sends no request.
     */
    var type: Int = 0
    private var shopHeadView: View? = null
    private var giftHeadView: View? = null
    /**
     * Gift category sent with the gift query: 0 for "直播收入", 1 for any other label from
     * onTypeClick.
     */
    private var liveGiftType: Int = 0
    override fun setContentLayout() {
        setContentView(R.layout.activity_in_come_info)
        // A missing extra falls back to TYPE_STORE.
        type = intent.getIntExtra("type", TYPE_STORE)


    }

    private var shopAdapter = ShopInComeAdapter(R.layout.item_in_come)
    private var liveAdapter = GiftInComeAdapter(R.layout.item_in_come)
    /**
     * Amount text confirmed in the transfer dialog and read later in onPassFinish; while it is
     * empty, no transfer request is sent.
     */
    private var getMoney: String = ""
    override fun obtainData() {
        // The header total comes from the intent, and toYueDialog later parses it as the largest
        // amount the input accepts.
        val money = inComeHead_money as TextView
        money.text = intent.getStringExtra("money")
        when (type) {
            TYPE_STORE -> {
                inCome_rv.setAdapter(shopAdapter)
                datePopup = DatePopup(this)
                datePopup!!.listener = this@InComeInfoActivity
                setActivityTitle("商城收入")
                val title: TextView = inComeHead_title as TextView
                title.text = "商城收入"
                // With a non-null root, View.inflate attaches the header to listHead and returns
                // listHead itself, so later lookups through shopHeadView search that container.
                shopHeadView = View.inflate(this, R.layout.item_shop_in_come_head, listHead)
                // The loading view stays as the empty view until a response swaps in notDataView.
                shopAdapter.setEmptyView(inCome_rv.loadDataView)
                // Load-more ignores the lambda arguments; getInfo reads page and loadSize from
                // inCome_rv itself.
                inCome_rv.loadMoreListener = PackRecyclerView.OnLoadMoreListener { page, loadSize ->
                    shopAdapter.setEmptyView(inCome_rv.loadDataView)
                    getInfo()
                    Log.e("===>u", "加载更多")
                }
                shopAdapter.setOnLoadMoreListener(inCome_rv, inCome_rv)
                // Tapping the no-data view retries the same page, showing the loading view again
                // first.
                inCome_rv.notDataView.setOnClickListener {
                    shopAdapter.setEmptyView(inCome_rv.loadDataView)
                    getInfo()
                }
            }
            TYPE_LIVE -> {
                inCome_rv.setAdapter(liveAdapter)
                datePopup = DatePopup(this)
                // Only the gift branch creates liveTypePopup, so in store mode the category picker
                // stays null.
                liveTypePopup = LiveTypePopup(this)
                datePopup!!.listener = this@InComeInfoActivity
                liveTypePopup!!.listener = this@InComeInfoActivity
                setActivityTitle("礼物收入")
                val title: TextView = inComeHead_title as TextView
                title.text = "礼物收入"
                giftHeadView = View.inflate(this, R.layout.item_gift_in_come_head, listHead)
                liveAdapter.setEmptyView(inCome_rv.loadDataView)
                inCome_rv.loadMoreListener = PackRecyclerView.OnLoadMoreListener { page, loadSize ->
                    liveAdapter.setEmptyView(inCome_rv.loadDataView)
                    getInfo()
                }
                liveAdapter.setOnLoadMoreListener(inCome_rv, inCome_rv)
                inCome_rv.notDataView.setOnClickListener {
                    liveAdapter.setEmptyView(inCome_rv.loadDataView)
                    getInfo()
                }
            }
        }
    }

    override fun initEvent() {
        // Only the header for the current type is inflated, so the ?. calls quietly skip the other
        // one.
        shopHeadView?.inComeHead_date?.setOnClickListener {
            datePopup?.showPopupWindow(it)
        }
        giftHeadView?.inComeHead_date?.setOnClickListener {
            datePopup?.showPopupWindow(it)
        }
        giftHeadView?.inComeHead_type?.setOnClickListener {
            liveTypePopup?.showPopupWindow(it)
        }
        inCome_toWallet.setOnClickListener {
            getProp()
        }
        // getInfo dereferences datePopup with !!, so obtainData must have run before this or the
        // call throws.
        getInfo()
    }

    /**
     * The error callback is empty, so a failed ratio request simply opens no dialog.
     */
    private fun getProp() {
        RetrofitManager.getInstance()
                .getProp()
                .subscribe(object : HttpObserver<PropBean>() {
                    override fun onNext(title: String?, bean: PropBean) {
                        toYueDialog(bean)
                    }

                    override fun onError(errType: Int, errMessage: String?) {

                    }
                })
    }

    override fun onDateClick(month: String) {
        shopHeadView?.inComeHead_date?.text = month
        giftHeadView?.inComeHead_date?.text = month
        // Both lists are cleared because only one is in use, and clearing before the refetch keeps
        // records from different months from mixing.
        shopAdapter.data?.clear()
        liveAdapter.data?.clear()
        shopAdapter.notifyDataSetChanged()
        liveAdapter.notifyDataSetChanged()
        // Resetting the page to 1 makes the next request start from the first page of the new
        // month.
        inCome_rv.page = 1
        getInfo()
    }

    override fun onTypeClick(type: String) {
        giftHeadView?.inComeHead_type?.text = type
        // Any label other than "直播收入" maps to 1, so an unexpected label queries category 1.
        liveGiftType = when (type) {
            "直播收入" -> {
                0
            }
            else -> {
                1
            }
        }
        // Same reset as onDateClick: clear, redraw, return to page 1, refetch with the new
        // liveGiftType.
        shopAdapter.data?.clear()
        liveAdapter.data?.clear()
        shopAdapter.notifyDataSetChanged()
        liveAdapter.notifyDataSetChanged()
        inCome_rv.page = 1
        getInfo()
    }

    /**
     * Sends one page request for the current type, using inCome_rv's page and loadSize plus the
     * month range from datePopup, and appends the result to the active adapter.
     */
    private fun getInfo() {
        when (type) {
            TYPE_STORE -> {
                RetrofitManager.getInstance()
                        .getShopIncomeInfo(inCome_rv.page, inCome_rv.loadSize, datePopup!!.getStartTime(), datePopup!!.getEndTime())
                        .subscribe(object : HttpObserver<ShopInComeBean>() {
                            override fun onNext(title: String?, bean: ShopInComeBean) {
                                // The size of this page and the server total are stored on
                                // inCome_rv for its paging.
                                inCome_rv.currentSzie = bean.items.records.size
                                inCome_rv.totalSize = bean.items.total
                                shopAdapter.addData(bean.items.records)
                                // After the first reply, an empty result shows notDataView, whose
                                // click handler retries.
                                shopAdapter.setEmptyView(inCome_rv.notDataView)
                                shopAdapter.loadMoreComplete()

                            }

                            override fun onError(errType: Int, errMessage: String?) {
                                Log.e("===>", "onError")
                                // Marking the load as failed lets the adapter's load-more footer
                                // leave its pending state.
                                shopAdapter.loadMoreFail()
                            }
                        })
            }
            TYPE_LIVE -> {
                RetrofitManager.getInstance()
                        .getGiftIncomeInfo(inCome_rv.page, inCome_rv.loadSize, datePopup!!.getStartTime(), datePopup!!.getEndTime(), liveGiftType)
                        .subscribe(object : HttpObserver<GiftInComeBean>() {
                            override fun onNext(title: String?, bean: GiftInComeBean) {
                                inCome_rv.currentSzie = bean.items.records.size
                                inCome_rv.totalSize = bean.items.total
                                liveAdapter.addData(bean.items.records)
                                liveAdapter.setEmptyView(inCome_rv.notDataView)
                                liveAdapter.loadMoreComplete()
                            }

                            // Both branches call loadMoreFail on error, so the load-more state
                            // does not stay pending after a failure.
                            override fun onError(errType: Int, errMessage: String?) {
                                liveAdapter.loadMoreFail()
                            }
                        })
            }
        }
    }

    /**
     * A true reply goes straight to password entry; false or null opens SetMoneyPwdActivity with
     * type 1, and errors do nothing.
     */
    private fun getIsHavePws() {
        RetrofitManager.getInstance().isSendPayPwd.subscribe(object : HttpObserver<Boolean>() {

            override fun onNext(title: String?, t: Boolean?) {
                if (t != null && t) {
                    payDialog()
                } else {
                    Log.e("===>b", "" + t)
                    val intent = Intent(this@InComeInfoActivity, SetMoneyPwdActivity::class.java)
                    intent.putExtra("type",1)
                    startActivity(intent)
                }
            }

            override fun onError(errType: Int, errMessage: String?) {
            }
        })
    }

    /**
     * Runs only after a positive amount has been stored in getMoney by toYueDialog.
     */
    private fun payDialog() {
        val dialog = PayPassDialog(this)
        dialog.payViewPass.setPayClickListener(object : PayPassView.OnPayClickListener {
            override fun onPassFinish(passContent: String) {
                //密碼輸完後的接口請求
                if (getMoney.length == 0) return
                // Sends the income type, the entered password and the stored amount text.
                RetrofitManager.getInstance()
                        .profitToYe(type, passContent, getMoney)
                        .subscribe(object : HttpObserver<Any>() {
                            override fun onNext(title: String?, t: Any?) {
                                toast.show("提取成功")
                                // On success the activity closes, so the list is not refreshed
                                // here.
                                finish()
                            }

                            override fun onError(errType: Int, errMessage: String?) {
                                toast.show("提取失败：$errMessage")
                                dialog.dismiss()
                            }

                        })
            }

            override fun onPayClose() {
                dialog.dismiss()
            }

            override fun onPayForget() {
                dialog.dismiss()
                // Unlike the path in getIsHavePws, this start passes no "type" extra.
                startActivity(Intent(this@InComeInfoActivity, SetMoneyPwdActivity::class.java))
            }
        })
    }


    /**
     * Builds the amount dialog from the fetched ratios and, on confirm, continues the chain
     * through getIsHavePws.
     */
    private fun toYueDialog(bean: PropBean) {
        val dialogView = View.inflate(this, R.layout.dialog_to_yue, null)
        val p = dialogView.layoutParams
        val dialog = AlertDialog.Builder(this)
                .setView(dialogView).create()
        val et = dialogView.dialog_input
        val sureBtn = dialogView.dialog_toWallet
        val tip = dialogView.dialog_tip
        val all = dialogView.dialog_all
        // The ratio follows the income type, and a null ratio counts as 0.0 below.
        val withdrawals = if (type == TYPE_STORE)
            bean.shopWithdrawals
        else
            bean.giftWithdrawals
        // Shows the ratio as a percent, e.g. 0.8 gives "80.0%".
        tip.text = "(提现比例为${(withdrawals ?: 0.0) * 100 }%)"
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // Recomputes the expected payout on each edit, with empty text read as "0":
                    // input 100 with ratio 0.8 gives mul(100.0, 0.8) = 80.0.
                    val e = mul(
                            (if (it.toString().isEmpty())
                                "0"
                            else it.toString()).toDouble(), withdrawals ?: 0.0
                    )
                    tip.text = "预计到账${e}(提现比例为${(withdrawals ?: 0.0) * 100 }%)"
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        val cashierInputFilter = CashierInputFilter()
        // Limits the input to the header total; a missing header text gives a limit of 0.0.
        cashierInputFilter.MAX_VALUE = ((inComeHead_money as TextView).text?.toString()?.toDouble()
                ?: 0.0)
        et.filters = arrayOf<InputFilter>(cashierInputFilter)
        all.setOnClickListener {
            // "All" fills in the limit as a Double string, e.g. 1250.0.
            et.setText(cashierInputFilter.MAX_VALUE.toString())
        }
        sureBtn?.setOnClickListener {
            // Empty input or any value equal to zero is rejected before the password step.
            if (et.text.isEmpty() || et.text.toString().toDouble() == 0.0) {
                toast.show("请输入大于0的金额")
                return@setOnClickListener
            }
            // The amount is copied out before the dialog is dismissed, because payDialog reads it
            // later from getMoney.
            getMoney = et.text.toString()
            dialog.dismiss()
            getIsHavePws()
        }
        dialog.show()
    }


    /**
     * 提供精确的乘法运算。
     *
     * @param value1 被乘数
     * @param value2 乘数
     * @return 两个参数的积
     */
    fun mul(value1: Double, value2: Double): Double {
        // BigDecimal.valueOf goes through the Double's shortest decimal string, so 0.1 times 3
        // gives 0.3 rather than the plain double result 0.30000000000000004.
        val b1 = BigDecimal.valueOf(value1)
        val b2 = BigDecimal.valueOf(value2)
        return b1.multiply(b2).toDouble()
    }

    override fun isNoTitleName() = false

    override fun isNoTitleBack() = false

}
