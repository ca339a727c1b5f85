/*
 * Handles JPush callbacks. An arriving notification is only logged, along with the device's
 * registration ID. When a notification is opened, its JSON extras are parsed with Gson into a bean
 * that the ParseExtras singleton uses to open a screen. A helper turns name/value parameter beans
 * into a map.
 */
package com.bribemex.yusheng.hzf.common;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.bribemex.yusheng.jpush.JPushBean;
import com.bribemex.yusheng.jpush.ParseExtras;
import com.bribemex.yusheng.jpush.PushBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 极光推送
 */
public class JpushReceiver extends JPushMessageReceiver {

    private static final String TAG = JpushReceiver.class.getSimpleName();

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.e(TAG, "接收到极光通知：" + message.toString());
        Log.e(TAG, "jr - regid: " + JPushInterface.getRegistrationID(context));
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        //解析处理数据，直接点击后跳转界面
        JPushBean.NExtrasBean nExtrasBean = new Gson().fromJson(message.notificationExtras, JPushBean.NExtrasBean.class);
        ParseExtras.getInstance().gotoActivity(context, nExtrasBean);
    }

    private Map<String, String> list2map(List<PushBean.ParamsBean> list) {
        Map<String, String> target = new HashMap<>();
        // A repeated paramName overwrites the earlier entry, so the last value wins.
        for (PushBean.ParamsBean bean : list) {
            target.put(bean.paramName, bean.paramValue);
        }
        return target;
    }
}
