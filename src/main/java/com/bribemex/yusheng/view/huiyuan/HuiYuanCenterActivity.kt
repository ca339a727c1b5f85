/*
 * Shows a membership center built from a UserInfoBean passed in the launching intent, plus figures
 * fetched from the network. setContentLayout reads that bean and builds the share text, initEvent
 * wires the click handlers and fills the profile header, and onStart reloads the balance and
 * contact figures each time the screen becomes visible. obtainData requests the first page of
 * followed users, and the invitation dialog loads further pages by scrolling; both share
 * guanzhuderen and guanzhurencurrent. Withdrawal runs as two dialogs in order: an amount dialog,
 * then a payment-password dialog that submits the request and refreshes the figures on success.
 */
package com.bribemex.yusheng.view.huiyuan

import android.content.Intent
import android.graphics.BitmapFactory
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.AppUtil
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.hzf.util.widget.paydialog.PayPassDialog
import com.bribemex.yusheng.hzf.util.widget.paydialog.PayPassView
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.GuanzhudeRen
import com.bribemex.yusheng.net.bean.VipCenterAmountBean
import com.bribemex.yusheng.net.bean.YubiTixianBean
import com.bribemex.yusheng.net.user.bean.UserInfoBean
import com.bribemex.yusheng.view.base.TitleActivity
import com.bribemex.yusheng.view.vip.RenmaiDetailActivity
import com.bribemex.yusheng.view.vip.YiBiDetailActivity
import com.bribemex.yusheng.view.wallet.SetMoneyPwdActivity
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.android.synthetic.main.activity_huiyuancenter.*
import kotlinx.android.synthetic.main.dialog_to_yue.view.*

import java.text.SimpleDateFormat

class HuiYuanCenterActivity : TitleActivity() {
    /**
     * Created only when the invitation dialog is first built, so pages loaded before that just
     * fill the list and the adapter?.notifyDataSetChanged call is skipped.
     */
    private var adapter: YaoqingAdapter? = null
    var userinfo: UserInfoBean? = null
    /**
     * Kept after the first creation so later taps reshow the same dialog, with its list and scroll
     * position, instead of inflating a new one.
     */
    private var alertDialogshengji: AlertDialog? = null;
    /**
     * Raw balance string from the latest getVipCenterAmount response, used by the "all" button to
     * prefill the withdrawal amount; it stays null until the first response arrives.
     */
    private var yubi: String? = null;

    override fun isNoTitleBack(): Boolean = false

    override fun setTitleName(): String = "会员中心"

    override fun isNoTitleName(): Boolean = false

    override fun setContentLayout() {
        // The nullable cast means a missing extra yields null instead of throwing; the header code
        // in initEvent reads this field.
        userinfo = intent.getSerializableExtra("userBean") as UserInfoBean?
        setContentView(R.layout.activity_huiyuancenter);
        // Held in the companion object, so the text outlives this activity and is shared by every
        // instance.
        shareUrl = userinfo?.yqm + " 复制该内容前往会员中心, 即可享受100元开通优惠."
    }

    override fun obtainData() {
        getGuanzhuRen()
    }

    override fun initEvent() {
        //点击全部特权
        hy_lookMore.setOnClickListener {
            startActivity(Intent(this, TeQuanDetailActivity::class.java))
        }
        //点击进入会员续费
        pay_renew.setOnClickListener {
            // Opens the routed pay screen with type 3; the meaning of that value is decided by the
            // receiving screen.
            ARouter.getInstance().build("/activity/common/pay/type")
                .withInt("type", 3)
                .navigation()
        }
        //点击查看余币明细
        yubi_detail.setOnClickListener {
            startActivity(Intent(this, YiBiDetailActivity::class.java))
        }
        //点击查看人脉明细
        renmai_detail.setOnClickListener {
            startActivity(Intent(this, RenmaiDetailActivity::class.java))
        }
        //点击分享邀请好友
        imageView26.setOnClickListener {
            fasongyaoqing()
        }
        //点击进行余币提现
        textView46.setOnClickListener {
            toYueDialog()
        }
        //点击查看邀请好友升级
        imageView13.setOnClickListener {
            yaoqingshengji()
        }

        // An exception from any header step, such as a timestamp that fails to parse or a null
        // userinfo reaching the !! below, is caught and printed, and the header views after that
        // step keep their layout defaults.
        try {
            Glide.with(context).load(userinfo!!.headPic).into(touxiang)
            vip_username.text = userinfo?.nickName
            val vipLevelName = getVipName(userinfo?.vipLevel)
            vip_level_name.text = vipLevelName
            val vipDate = getVipDate(userinfo?.vipStartTime, userinfo?.vipDueTime)
            vip_time.text = "会员时长${(vipDate)}天"
            val maturityDate = getMaturityDate(userinfo?.vipDueTime)
            vip_daoqi.text = "${(maturityDate)}到期"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses both timestamps as yyyy-MM-dd HH:mm:ss and returns whole days between them. For
     * example, a 36-hour gap is 129,600,000 ms, and 129,600,000 / 86,400,000 = 1. It returns "0"
     * when the due time is not after the start and "" when either value is null. Unparseable text
     * throws, and the caller's try block catches it.
     */
    private fun getVipDate(vipStartTime: String?, vipDueTime: String?): String {
        if (vipStartTime != null && vipDueTime != null) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val vipStartTimeDate = simpleDateFormat.parse(vipStartTime)
            val vipDueTimeDate = simpleDateFormat.parse(vipDueTime)
            val dueTime = vipDueTimeDate.time - vipStartTimeDate.time
            // Integer division on Long milliseconds, so any partial day is dropped rather than
            // rounded.
            val simpleDueTime = dueTime / (24 * 3600 * 1000)
            if (dueTime <= 0) {
                return "0"
            } else {
                return simpleDueTime.toString()
            }
        } else {
            return ""
        }
    }

    /**
     * Re-renders the due timestamp as a date only; a null input gives "", so the header shows just
     * the suffix text.
     */
    private fun getMaturityDate(vipDueTime: String?): String {
        if (vipDueTime == null) {
            return ""
        } else {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val vipDueTimeDate = simpleDateFormat.parse(vipDueTime)
            val maturityDate = vipDueTimeDate.time
            // DateFormat.format accepts the Long millisecond value as a Number.
            return SimpleDateFormat("yyyy-MM-dd").format(maturityDate)
        }
    }

    /**
     * Maps level codes "0" to "3" to display names. Null, "0" and any unknown code all give the
     * same non-member label.
     */
    private fun getVipName(vipLevel: String?): String {
        if (vipLevel == null) return "非会员"
        return when (vipLevel) {
            "0" -> "非会员"
            "1" -> "鱼迷 钻石会员VIP1"
            "2" -> "发烧友 钻石会员VIP2"
            "3" -> "水族领袖 钻石会员VIP3"
            else -> "非会员"
        }
    }

    /**
     * Running the request here rather than once at creation refreshes the figures when the user
     * returns from the detail or pay screens; payDialog also calls this after a successful
     * withdrawal.
     */
    override fun onStart() {
        super.onStart()
        BrandRetrofitManager.getVipCenterAmount()
            .subscribe(object : HttpObserver<VipCenterAmountBean>() {
                override fun onNext(title: String?, t: VipCenterAmountBean?) {
                    // The string is stored unformatted so the "all" button can fill in the exact
                    // amount.
                    yubi = t?.assetsSum;
                    yubi_amount.text = "￥${t?.assetsSum}"
                    renmai_amount.text = "￥${t?.subUserMoney}"
                    renmai_cunt.text = t?.subUserSum
                }

                override fun onError(errType: Int, errMessage: String?) {
                    toast.show(errMessage)
                }

            })
    }

    /**
     * 分享邀请好友
     */
    fun fasongyaoqing() {
        // Each tap makes a new request for the invitation URL, wraps it in a UMWeb with a fixed
        // title, a thumbnail decoded from an app drawable and a description, and then opens the
        // share dialog through AppUtil. On failure only a toast is shown.
        RetrofitManager.getInstance().invitationFriendUrl()
            .subscribe(object : HttpObserver<String>() {
                override fun onNext(title: String?, t: String?) {
                    val web = UMWeb(t)
                    web.setTitle("您的好友正在鱼生app向您发出邀请！快去和好友会合！")
                    web.thumb = UMImage(
                        context,
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.img_welcome_logo
                        )
                    )
                    web.description = "用余生，享受鱼生；用鱼生，享受余生。 ——鱼生app"
                    AppUtil.showShareDialog(
                        this@HuiYuanCenterActivity,
                        "精彩应用，不可错过！！",
                        web
                    )
                }

                override fun onError(errType: Int, errMessage: String?) {
                    toast.show("获取分享地址失败")
                }
            })
    }


    /**
     * 显示邀请升级弹窗
     */
    fun yaoqingshengji() {
        // A dialog that is already showing is left alone, and a dismissed one is shown again
        // without rebuilding.
        if (alertDialogshengji != null) {
            if (alertDialogshengji!!.isShowing) return
            else {
                alertDialogshengji!!.show()
                return
            }
        }
        val inflate = View.inflate(this, R.layout.dialog_yaoqingshengji, null)!!
        val recycler_yaoqing = inflate.findViewById<RecyclerView>(R.id.recycler_yaoqing)!!
        inflate.findViewById<ImageView>(R.id.yaoqing_close).setOnClickListener {
            alertDialogshengji?.dismiss()
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recycler_yaoqing.layoutManager = linearLayoutManager
        // The adapter holds the same list instance that getGuanzhuRen appends to, so later pages
        // appear after notifyDataSetChanged without replacing the list.
        adapter = YaoqingAdapter(this, guanzhuderen)
        recycler_yaoqing.adapter = adapter
        recycler_yaoqing.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads the next page only when scrolling settles at the last item. The page
                // counter is advanced before the request, so each load asks for the following
                // page.
                if (isVisBottom(recyclerView)) {
                    guanzhurencurrent++
                    getGuanzhuRen();
                }
            }
        })
        val builder = AlertDialog.Builder(this)
        // Back presses and outside taps do not close the dialog; only the close icon dismisses it.
        builder.setCancelable(false)
        alertDialogshengji = builder.create()
        alertDialogshengji?.setView(inflate)
        alertDialogshengji?.show()
    }

    /**
     * Pages accumulate in this list across requests; paging starts at page 1 with 10 records per
     * request.
     */
    private var guanzhuderen = arrayListOf<GuanzhudeRen.RecordsBean>()
    private var guanzhurencurrent = 1
    private fun getGuanzhuRen() {
        RetrofitManager.getInstance().getguanzuhren(guanzhurencurrent, 10)
            .subscribe(object : HttpObserver<GuanzhudeRen>() {
                override fun onNext(title: String?, t: GuanzhudeRen?) {
                    val records = t?.records
                    // A null or empty page returns early, so neither the list nor the adapter
                    // changes.
                    if (records == null || records.size <= 0) return
                    guanzhuderen.addAll(records)
                    adapter?.notifyDataSetChanged()
                }

                override fun onError(errType: Int, errMessage: String?) {
                    toast.show(errMessage)
                }

            })
    }

    /**
     * 判断列表是否到达底部
     */
    fun isVisBottom(recyclerView: RecyclerView): Boolean {
        //屏幕中最后一个可见子项的position
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        //当前屏幕所看到的子项个数
        val visibleItemCount = layoutManager.childCount
        //当前RecyclerView的所有子项个数
        val totalItemCount = layoutManager.itemCount
        //RecyclerView的滑动状态
        val state = recyclerView.scrollState
        // The list counts as at the bottom when items are visible, the last visible position is
        // the final index and scrolling is idle. For example, with 10 items, position 9 visible
        // and an idle state, this returns true. With no items, findLastVisibleItemPosition returns
        // -1, which equals 0 - 1, and only the childCount check keeps this from returning true.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true
        } else {
            return false
        }
    }

    private var getMoney: String = ""


    /**
     * 开启支付密码框
     */
    private fun payDialog(jine: String) {
        // Once the password is fully entered, posts the amount and password. Success shows a
        // toast, dismisses the dialog and re-runs onStart to reload the balance; an error shows
        // the message and dismisses.
        val dialog = PayPassDialog(this)
        dialog.payViewPass.setPayClickListener(object : PayPassView.OnPayClickListener {
            override fun onPassFinish(passContent: String) {
                BrandRetrofitManager.yubitixian(jine, passContent)
                    .subscribe(object : HttpObserver<YubiTixianBean>() {
                        override fun onNext(title: String?, t: YubiTixianBean?) {
                            toast.show("提取成功");
                            dialog.dismiss()
                            // Called directly so the balance request runs again and the updated
                            // balance is shown on screen.
                            onStart()
                        }

                        override fun onError(errType: Int, errMessage: String?) {
                            toast.show(errMessage)
                            dialog.dismiss()
                        }

                    })

            }

            override fun onPayClose() {
                dialog.dismiss()
            }

            // Closes the password dialog and opens the screen for setting the payment password.
            override fun onPayForget() {
                dialog.dismiss()
                startActivity(
                    Intent(
                        this@HuiYuanCenterActivity,
                        SetMoneyPwdActivity::class.java
                    )
                )
            }

        })
    }


    /**
     * Collects the withdrawal amount and, after validating it, closes this dialog and opens the
     * password dialog.
     */
    private fun toYueDialog() {
        val inflate = View.inflate(this, R.layout.dialog_to_yue, null)
        val dialog =
            AlertDialog.Builder(this)
                .setView(inflate).create()
        val input = inflate.dialog_input
        val imageView = inflate.dialog_toWallet
        val tip = inflate.dialog_tip
        // The tip view is hidden each time the dialog is built.
        tip.visibility = View.GONE
        val dialog_all = inflate.dialog_all
        dialog_all.setOnClickListener {
            // Before the first balance response arrives, the "all" button does nothing.
            if (yubi != null) {
                input.setText(yubi)
            }
        }
        imageView?.setOnClickListener {
            // Rejects empty input and anything that reads as zero. For example, "0", "0.00" and
            // "abc" (which falls back to 0.0) are rejected, while "12.5" passes.
            if (input.text.length == 0 || (input.text.toString().trim().toDoubleOrNull() ?: 0.0) == 0.0) {
                toast.show("请输入大于0的金额")
            } else {
                getMoney = input.text.toString()
                dialog.dismiss()
                // The amount dialog is dismissed first, so only the password dialog remains, and
                // it receives the trimmed text.
                payDialog(input.text.toString().trim())
            }
        }
        dialog.show()
    }

    companion object {
        /**
         * Written in setContentLayout; null until an instance has set it.
         */
        var shareUrl: String? = null
    }
}
