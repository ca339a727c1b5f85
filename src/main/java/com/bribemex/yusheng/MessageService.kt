/*
 * Listens for incoming Tencent IM messages while the service lives and turns them into system
 * notifications. onCreate registers one listener with TIMManager and onDestroy removes that same
 * instance, so the two must stay paired. Each batch goes to toAnalyseMsg, which reads the first
 * element of each C2C message and, for text, calls sendNotify, while group batches are only
 * logged. sendNotify checks stored SPUtil switches before it builds and posts anything.
 */
package com.bribemex.yusheng

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log

import com.orhanobut.logger.Logger
import com.bribemex.yusheng.hzf.common.Constants
import com.bribemex.yusheng.net.base.SPUtil
import com.bribemex.yusheng.view.chat.activity.MessageActivity
import com.bribemex.yusheng.view.chat.activity.ReplyActivity
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMTextElem

import org.json.JSONObject

class MessageService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return MessageBinder()
    }

    /**
     * Carries no methods of its own, and onBind hands out a new instance on every bind.
     */
    class MessageBinder : Binder()

    /**
     * Kept so that onDestroy can remove the exact listener object that onCreate added.
     */
    private var newMessageListener: TIMMessageListener? = null

    override fun onCreate() {
        super.onCreate()
        /** 注册一个IM接收消息监听器*/
        newMessageListener = object : TIMMessageListener {
            override fun onNewMessages(msgs: MutableList<TIMMessage>?): Boolean {
                toAnalyseMsg(msgs!!)
                return false
            }
        }
        TIMManager.getInstance().addMessageListener(newMessageListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("===>Service","Service开启了")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("===>Service","Service挂了")
        TIMManager.getInstance().removeMessageListener(newMessageListener)
    }

    /**
     * 解析消息
     *
     * @param msgs 消息
     */
    private fun toAnalyseMsg(msgs: List<TIMMessage>) {
        // The conversation type of the whole batch is taken from its first message, so an empty
        // list throws IndexOutOfBoundsException here.
        val timConversation = msgs[0].conversation
        Log.e("===>IM","接收到一条消息:${timConversation.type.name}")
        if (msgs[0].conversation.type == TIMConversationType.C2C) {
            for (i in msgs.indices) {
                Logger.e("接收到一条C2C消息")
                // Only element 0 of each message is inspected, and any further elements are
                // ignored.
                val elem = msgs[i].getElement(0)
                val type = elem.type
                type?.let {
                    when (type) {
                        TIMElemType.Text -> {
                            val textElem = msgs[i].getElement(0) as TIMTextElem
                            val text = textElem.text
                            val data = Bundle()
                            data.putString("chatName",msgs[i].sender)
                            data.putString("id",msgs[i].conversation.peer)
                            data.putBoolean("isGroup",false)
                            // Ordinary senders give a notification with the peer id as title and
                            // the raw text as content, while messages from administrator carry a
                            // JSON payload instead.
                            if (msgs[i].sender != "administrator"){
                                sendNotify(msgs[i].conversation.peer,text,NOTIFY_TIM,data)
                            }else{
                                // For example {"nickName":"A","msg":"hi"} gives title A and
                                // content 评论：hi; getString throws JSONException when the text is
                                // not a JSON object or lacks either key.
                                val jsonObject = JSONObject(text)
                                val nickName = jsonObject.getString("nickName")
                                val msg = jsonObject.getString("msg")
                                sendNotify(nickName,"评论："+msg,NOTIFY_COMMENT)
                            }
                            // This leaves only the let block, so the loop goes on to the next
                            // message.
                            return@let
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // Group batches log one line per message and post nothing.
        if (msgs[0].conversation.type == TIMConversationType.Group) {
            for (i in msgs.indices) {
                Logger.e("接收到一条群消息")
            }
        }
    }
    companion object {
        /**
         * Selects which preference switch sendNotify checks and, on Android O and above, the
         * channel name and the activity opened on tap.
         */
        const val NOTIFY_TIM = 0
        const val NOTIFY_COMMENT = 1
    }
    private fun sendNotify(title: String, content: String, type: Int = NOTIFY_TIM, data: Bundle? = null) {
        when(type){
            // Chat notifications need IS_OPEN_MAIN stored as false and open_tim_notify not stored
            // as false; because IS_OPEN_MAIN defaults to true, nothing is posted when no value has
            // been stored.
            NOTIFY_TIM ->{
                //IS_OPEN_MAIN为true时不发送IM通知
                if (SPUtil.getBoolean(Constants.USER.IS_OPEN_MAIN, true)) return
                //IM消息通知开关关闭
                if (!SPUtil.getBoolean("open_tim_notify", true)) return
            }
            // Comment notifications are shown unless open_tiezi_notify is stored as false.
            NOTIFY_COMMENT ->{
                //帖子通知开关
                if (!SPUtil.getBoolean("open_tiezi_notify", true)) return
            }
        }
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder = Notification.Builder(this)
        val intent = Intent()
        builder.setContentTitle(title)
            .setSmallIcon(R.mipmap.ic_launcher_logo)
            .setContentText(content)
            .setAutoCancel(true)
        // Notification channels exist only from API 26, so the channel and the click target are
        // set up inside this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("通知显示", "版本大于26")
            // Both types share this channel id, and only the display name differs, set just before
            // the channel is created.
            val notificationChannel =
                NotificationChannel("com.bribemex.yusheng", "AppTestNotificationName", NotificationManager.IMPORTANCE_HIGH)
            when(type){
                NOTIFY_TIM ->{
                    notificationChannel.name = "聊天"
                    intent.setClass(this,MessageActivity::class.java)
                    builder.setContentIntent(PendingIntent.getActivity(this, 99, intent, 0))
                }
                NOTIFY_COMMENT ->{
                    notificationChannel.name = "评论"
                    intent.setClass(this,ReplyActivity::class.java)
                    builder.setContentIntent(PendingIntent.getActivity(this, 99, intent, 0))
                }
            }
            builder.setChannelId("com.bribemex.yusheng")
            manager.createNotificationChannel(notificationChannel)
        }
        val notification = builder.build()
        // The fixed id 998 means each new notification replaces the one still shown instead of
        // stacking.
        manager.notify(998, notification)
    }


}
