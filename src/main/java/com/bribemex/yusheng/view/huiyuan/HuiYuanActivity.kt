/*
 * Runs the VIP upgrade screen, which shows a yearly price for the current order type and links to
 * two detail screens, payment, invitation sharing, a store page and a close action. The field
 * orderType comes from the launching intent and drives both the displayed price and the type sent
 * to payment. On every onStart the screen reloads two figures from the server and checks the
 * clipboard. If the clipboard contains a fixed marker phrase, the first space-separated token is
 * kept in the companion field yaoqingma, and orderType switches to 2, which changes both the price
 * shown and what the pay button sends.
 */
package com.bribemex.yusheng.view.huiyuan

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.yusheng.R
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager
import com.bribemex.yusheng.hzf.net.RetrofitManager
import com.bribemex.yusheng.hzf.util.AppUtil
import com.bribemex.yusheng.hzf.util.toast
import com.bribemex.yusheng.net.base.HttpObserver
import com.bribemex.yusheng.net.bean.HuiyuanEventBean
import com.bribemex.yusheng.net.bean.SumPayMoneyBean
import com.bribemex.yusheng.view.base.TitleActivity
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import org.greenrobot.eventbus.EventBus

class HuiYuanActivity : TitleActivity() {
    /**
     * Stays -1 when the intent has no "orderType" extra, and getPrice shows the 298 default for
     * -1.
     */
    var orderType: Int = -1

    override fun setTitleName(): String? {
        return "升级VIP"
    }

    override fun setContentLayout() {
        orderType = intent.getIntExtra("orderType", -1)
        setContentView(R.layout.activity_huiyuan)
    }

    override fun obtainData() {

    }

    override fun initEvent() {
        findViewById<TextView>(R.id.hy_lookMore).setOnClickListener {
            startActivity(Intent(this@HuiYuanActivity, TeQuanDetailActivity::class.java))
        }
        findViewById<TextView>(R.id.hy_lookMore_guize).setOnClickListener {
            startActivity(Intent(this@HuiYuanActivity, GuizeDetailActivity::class.java))
        }
        // The lambda reads orderType when it is clicked, not when it is set up, so a clipboard
        // match in onStart changes the type sent to the payment route.
        findViewById<TextView>(R.id.goto_play).setOnClickListener {
            ARouter.getInstance().build("/activity/common/pay/type")
                    .withInt("type", orderType)
                    .navigation()
        }
        findViewById<TextView>(R.id.textView9).setOnClickListener {
            fasongyaoqing()
        }
        findViewById<TextView>(R.id.textView10).setOnClickListener {
            ARouter.getInstance().build("/activity/market/store/home")
                    .withString("storeId", "895")
                    .navigation()
        }
        // The event is posted as sticky, so an EventBus subscriber that registers after this
        // activity has finished still receives it.
        findViewById<TextView>(R.id.textView11).setOnClickListener {
            finish()
            EventBus.getDefault().postSticky(HuiyuanEventBean(257, ""))

        }

        // Sets the initial price from the intent value, for example orderType 3 gives "¥98/年".
        // onStart may overwrite it later.
        findViewById<TextView>(R.id.tv_price).let {
            it.text = "¥" + getPrice(orderType) + "/年"
        }
    }

    override fun isNoTitleBack(): Boolean {
        return false
    }

    override fun isNoTitleName(): Boolean {
        return false
    }
    companion object{
        @JvmField
        var yaoqingma: String? = null
    }


    override fun onStart() {
        super.onStart()


        // Runs on every onStart, so returning to the screen refreshes both figures. A null bean
        // leaves both TextViews without text.
        BrandRetrofitManager.getNumber().subscribe(object : HttpObserver<SumPayMoneyBean>() {
            override fun onNext(title: String?, t: SumPayMoneyBean?) {
                findViewById<TextView>(R.id.textView23).text = t?.invita
                findViewById<TextView>(R.id.textView24).text = t?.sumPayMoney
            }

            override fun onError(errType: Int, errMessage: String?) {
                toast.show(errMessage)
            }
        })


        // The clipboard is read on every onStart, so copying new text and coming back re-runs the
        // check.
        var jtbStr = getJiantieban()

        if (isYaoqingma(jtbStr)) {
            try {
                Log.e("HuiYuanActivity", "是邀请码")
                // For example, clipboard text "AB12CD rest of message" gives the code "AB12CD".
                val split = jtbStr.split(" ")
                if (split.isNotEmpty()) {
                    yaoqingma = split[0]
                    // Forces the discounted type, so the price becomes "¥198/年" and the pay button
                    // now sends type 2.
                    orderType = 2;
                    findViewById<TextView>(R.id.tv_price).let {
                        it.text = "¥" + getPrice(2) + "/年"
                    }
                }
            } catch (e: Exception) {
            }


        } else {
            Log.e("HuiYuanActivity", "不是邀请码")
        }
        // Only the length is logged, never the clipboard content.
        Log.e("HuiYuanActivity", "clipboard length: " + jtbStr.length)
    }

    /**
     * Detection is a plain substring match on the marker phrase, and its position in the text does
     * not matter.
     */
    private fun isYaoqingma(jiantiebanContent: String): Boolean {
        return jiantiebanContent.contains("即可享受100元开通优惠")
    }

    /**
     * Returns "" when there is no clip, the clip has no items, the first item is empty, or any
     * exception is thrown. Otherwise it returns the first item's text.
     */
    private fun getJiantieban(): String {
        try {
            //获取ClipboardManager系统服务
            val clipboardManager = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            //判断剪贴板是否有内容
            if (!clipboardManager.hasPrimaryClip() || clipboardManager.primaryClip!!.itemCount <= 0) {
                return ""
            }
            val addedText = clipboardManager.primaryClip!!.getItemAt(0).text.toString()
            if (addedText.isNotEmpty()) {
                return addedText as String

            }
        } catch (e: Exception) {

        }
        return ""
    }


    fun fasongyaoqing() {


        // Takes the share URL from the server response and wraps it in a UMWeb with a title,
        // thumbnail and description before opening the share dialog. A failure only shows a toast.
        RetrofitManager.getInstance().invitationFriendUrl()
                .subscribe(object : HttpObserver<String?>() {
                    override fun onNext(title: String?, t: String?) {
                        val web = UMWeb(t)
                        web.setTitle("您的好友正在鱼生app向您发出邀请！快去和好友会合！"); //标题

                        // The thumbnail is decoded from a bundled drawable each time the share
                        // succeeds.
                        val urlImage = UMImage(context, BitmapFactory.decodeResource(resources, R.drawable.img_welcome_logo))


                        web.setThumb(urlImage)


                        web.setDescription("用余生，享受鱼生；用鱼生，享受余生。 ——鱼生app"); //描述

                        AppUtil.showShareDialog(this@HuiYuanActivity, "精彩应用，不可错过！！", web)
                    }

                    override fun onError(errType: Int, errMessage: String?) {
                        toast.show("获取分享地址失败")
                    }
                })

    }

    /**
     *  2特价 198元  1原价298元 ，3年卡 98元
     */

    private fun getPrice(orderType: Int): String {

        // Unknown values, including the -1 default, fall back to the full price of 298.
        when (orderType) {
            1 -> {
                return "298"
            }
            2 -> {
                return "198"
            }
            3 -> {
                return "98"
            }
            else -> {
                return "298"
            }
        }


    }

}
