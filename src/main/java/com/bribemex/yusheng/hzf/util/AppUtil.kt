/*
 * Gathers app-wide helpers. They log out by resetting stored session values and signing out of the
 * Tencent IM SDK, and they format durations and counts for display. They also open a share panel,
 * start a WeChat payment, map service indexes to their display beans and back, and cache
 * Serializable objects in files. The helpers do not call one another, and the only state they
 * write is SPUtil storage, written by the two loginOut overloads. The service table appears in
 * both serviceId2Bean and getServiceId, and both copies must list the same entries under the same
 * keys.
 */
package com.bribemex.yusheng.hzf.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.bribemex.yusheng.R
import com.bribemex.yusheng.common.config.AppConfig
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.net.bean.CustomServiceBean
import com.bribemex.yusheng.net.bean.WeChatPayBean
import com.bribemex.yusheng.view.login.activity.LoginActivity
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.text.DecimalFormat

object AppUtil {
    /**
     * Resets the session keys, launches LoginActivity, clears sig and then requests the IM logout.
     * Both IM callbacks are empty, so a failed IM logout goes unnoticed.
     */
    fun loginOut(context: Context) {
        SPUtil.putBoolean("isLogin", false)
        SPUtil.putString("token", "")
        SPUtil.putLong("userId", 0L)
        SPUtil.putString("userCover", "")
        SPUtil.putString("user_name", "")
        SPUtil.putString("nickName", "")
        SPUtil.putString("user_phone", "")
        SPUtil.putString("vipLevel", "")
        SPUtil.putString("vipName", "")
        SPUtil.putString("vipStartTime", "")
        SPUtil.putString("vipDueTime", "")
        val intent = Intent(context, LoginActivity::class.java)
        // NEW_TASK lets a non-Activity context start the screen. CLEAR_TASK removes the existing
        // task, so back navigation cannot return to signed-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        SPUtil.putString("sig", "")
        TIMManager.getInstance().logout(object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {

            }

            override fun onSuccess() {

            }
        })
    }

    /**
     * Performs the same resets and the same IM logout as the Context overload but opens no screen.
     */
    fun loginOut() {
        SPUtil.putBoolean("isLogin", false)
        SPUtil.putString("token", "")
        SPUtil.putLong("userId", 0L)
        SPUtil.putString("userCover", "")
        SPUtil.putString("user_name", "")
        SPUtil.putString("nickName", "")
        SPUtil.putString("user_phone", "")
        SPUtil.putString("vipLevel", "")
        SPUtil.putString("vipName", "")
        SPUtil.putString("vipStartTime", "")
        SPUtil.putString("vipDueTime", "")
        SPUtil.putString("sig", "")
        TIMManager.getInstance().logout(object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess() {
            }
        })
    }

    /**
     * Returns null when getPackageInfo throws NameNotFoundException, after printing the stack
     * trace.
     */
    fun getVersionName(context: Context): String? {
        val packageManager =context.packageManager
        var packInfo: PackageInfo? = null
        try {
            packInfo = packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packInfo?.versionName
    }

    /**
     * Splits time into whole days, hours and minutes using AppConfig's day and hour lengths. The
     * 1000*60 minute divisor means time is read in milliseconds when those constants are too.
     * Leftover seconds are dropped, and the day part is left out when it is zero.
     */
    fun getParesTime(time: Long): String {
        val days = time / AppConfig.OneDay
        val hours = (time - days*AppConfig.OneDay) / AppConfig.OneHour
        val mimites = (time - days*AppConfig.OneDay - hours*AppConfig.OneHour) / (1000 * 60)
        if (days != 0L) {
            return "$days" + "天" + "$hours" + "小时" + "$mimites" + "分"
        } else {
            return "$hours" + "小时" + "$mimites" + "分"
        }
    }

    fun getCommentTime(time: Long): String {
        // Each unit is computed from the whole time rather than the remainder, so only the largest
        // nonzero unit is shown. For 5,400,000 ms, day is 0 and hour is 1, so the result is 1
        // hour. Anything under 60,000 ms returns 0 minutes.
        val day = (time/1000 / 86400).toInt()
        val hour =(time/1000 / 3600).toInt()
        val min =(time/1000 / 60).toInt()
        if (day == 0) {
            if (hour == 0) {
                return "$min" + "分"
            } else {
                return hour.toString() + "小时"
            }
        } else {
            return "$day" + "天"
        }

    }
    fun getPopularity(p :Long):String{
        val popularity = p
        val tempPop = popularity.toDouble()
        // The test against 1 is strict, so 10000 itself falls through to the thousands branch and
        // prints 10.0千. Some traces: 12345 gives 1.2345 and prints 1.2万, 2500 prints 2.5千, and
        // 1000 is not above 1000 so it prints 1000.
        val tempwan = tempPop/10000.0
        if (tempwan>1){
            val format = DecimalFormat("0.0")
            return format.format(tempwan)+"万"
        }else if (popularity>1000){
            val format = DecimalFormat("0.0")
            return format.format(tempPop/1000.0)+"千"
        }else{
            return popularity.toString()
        }
    }

    /**
     * The share panel offers only the two WeChat targets. Only an error reaches the user, as a
     * toast, while the other callbacks just log.
     */
    fun showShareDialog(activity: Activity, title: String, webInfo: UMWeb) {
        ShareAction(activity)
            .withText(title)
            .withMedia(webInfo)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                    Log.e("===>shared", "onStart")
                }

                override fun onResult(share_media: SHARE_MEDIA) {
                    Log.e("===>shared", "onResult")
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    Log.e("===>shared", "onError:" + throwable.message)
                    toast.show("分享失败")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    Log.e("===>shared", "onCancel")
                }
            }).open()
    }

    fun weChatPay(bean: WeChatPayBean, context: Context) {
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID") //第一个参数是上下文，第二个是你在微信官网申请的APP_ID
        val req = PayReq()
        req.appId = "YOUR_WECHAT_APP_ID"
        req.partnerId = bean.partnerid
        req.prepayId = bean.prepayid
        // packageValue and signType are fixed. The sign carried in the bean has to match the
        // HMAC-SHA256 signType declared below.
        req.packageValue = "Sign=WXPay"
        req.nonceStr = bean.noncestr
        req.sign = bean.sign
        req.signType = "HMAC-SHA256"
        req.timeStamp = bean.timestamp
        iwxapi.sendReq(req) //把请求交给微信，由微信吊起支付
    }

    /**
     * The map is rebuilt on every call. Keys 0 to 9 exist, and any other index returns null.
     */
    fun serviceId2Bean(i: Int): CustomServiceBean? {
        val map = HashMap<Int, CustomServiceBean>()
        map[0] = CustomServiceBean("热带鱼开缸", R.drawable.redaiyu)
        map[1] = CustomServiceBean("海水鱼开缸", R.drawable.haishuiyu)
        map[2] = CustomServiceBean("水草造景", R.drawable.shuicao)
        map[3] = CustomServiceBean("鱼病治疗", R.drawable.zhiliao)
        map[4] = CustomServiceBean("鱼缸清洁", R.drawable.qingjie)
        map[5] = CustomServiceBean("草缸维护", R.drawable.weihu)
        map[6] = CustomServiceBean("安装维护", R.drawable.anzhuang)
        map[7] = CustomServiceBean("海水缸维护", R.drawable.haishuigangwwihu)
        map[8] = CustomServiceBean("鱼只寄养", R.drawable.jiyang)
        map[9] = CustomServiceBean("鱼只租赁", R.drawable.rental_fish)
        return map[i]
    }

    /**
     * Matches on title only, so the drawable in bean plays no part. When no title matches, the
     * initial 0 is returned, which is the same result as for the first entry.
     */
    fun getServiceId(bean: CustomServiceBean): Int? {
        val map = HashMap<Int, CustomServiceBean>()
        var i = 0
        map[0] = CustomServiceBean("热带鱼开缸", R.drawable.redaiyu)
        map[1] = CustomServiceBean("海水鱼开缸", R.drawable.haishuiyu)
        map[2] = CustomServiceBean("水草造景", R.drawable.shuicao)
        map[3] = CustomServiceBean("鱼病治疗", R.drawable.zhiliao)
        map[4] = CustomServiceBean("鱼缸清洁", R.drawable.qingjie)
        map[5] = CustomServiceBean("草缸维护", R.drawable.weihu)
        map[6] = CustomServiceBean("安装维护", R.drawable.anzhuang)
        map[7] = CustomServiceBean("海水缸维护", R.drawable.haishuigangwwihu)
        map[8] = CustomServiceBean("鱼只寄养", R.drawable.jiyang)
        map[9] = CustomServiceBean("鱼只租赁", R.drawable.rental_fish)
        for (key in map.keys) {
            // The !! holds because key comes from the map's own key set.
            if (map[key]!!.title == bean.title) {
                i = key
            }
        }
        return i
    }

    /**
     * object写入流
     * 将object写入file,也就是缓存object
     *
     */
    fun object2File(`object`: Serializable, file: File) {
        // FileOutputStream overwrites an existing file. Errors while opening the file or writing
        // the stream header happen before the try and reach the caller, while writeObject errors
        // are swallowed.
        val outputStream = FileOutputStream(file)
        val objectOutputStream = ObjectOutputStream(outputStream)

        try {
            objectOutputStream.writeObject(`object`)
        } catch (e: Exception) {
            // 写入失败时忽略
        } finally {
            // Closing the object stream also closes the file stream beneath it.
            objectOutputStream.close()
        }

    }

    /**
     * 从流中读取object
     * 从file读取object,也就是读取缓存
     * @param file
     * @return 读取到的object，转化为指定的类型；失败时为空
     */
    fun <T> file2Object(file: File): T? {
        if (!file.exists()) return null//如果缓存文件不存在 就直接返回空
        // Opening the file happens outside the try, so an existing but unreadable file throws to
        // the caller instead of returning null.
        val fileStream = FileInputStream(file)
        var objectStream: ObjectInputStream? = null
        try {
            objectStream = ObjectInputStream(fileStream)
            // The cast to T is unchecked because of type erasure. A wrong type therefore surfaces
            // as a ClassCastException where the caller uses the result, not here.
            return objectStream.readObject() as T

        } catch (e: Exception) {
            return null
        } finally {
            // Both streams are closed here. objectStream is still null if its constructor threw.
            fileStream.close()
            objectStream?.close()

        }

    }


}
