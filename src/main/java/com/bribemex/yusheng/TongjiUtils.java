/*
 * Reports JAnalytics events for login, registration, account identification, article browsing and
 * purchases. The public static strings are labels for the method string passed to login and
 * register. Every event is sent with its success flag set to true.
 */
package com.bribemex.yusheng;

import android.content.Context;

import cn.jiguang.analytics.android.api.Account;
import cn.jiguang.analytics.android.api.AccountCallback;
import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jiguang.analytics.android.api.PurchaseEvent;
import cn.jiguang.analytics.android.api.RegisterEvent;

public class TongjiUtils {

    public static  String 手机号注册="手机号注册";
    public static String 微信注册="微信注册";
    public static  String 手机号登录="手机号登录";
    public static String 微信登录="微信登录";
    public static  String  鱼缸租赁="鱼缸租赁";
    public static  String 普通商品="普通商品";

    //登录事件
    public static void login(Context context,String ty){
        // Only successful logins are recorded, since the flag is fixed at true.
        JAnalyticsInterface.onEvent(context, new LoginEvent(ty,true));
    }

    //注册
    public static void register(Context context,String ty){
        // Only successful registrations are recorded, since the flag is fixed at true.
        JAnalyticsInterface.onEvent(context, new RegisterEvent(ty, true));
    }

    //登录设置账号
    public static void account(Context context,Account account){
        // The result of identifyAccount is passed to an empty callback and ignored.
        JAnalyticsInterface.identifyAccount(context, account, new AccountCallback() {
            @Override
            public void callback(int i, String s) {

            }
        });
    }

    //浏览文章
    public static void kanwenzhang(Context context,long startTime,String id,String name){
        long endTime =System.currentTimeMillis();
        // startTime must be in System.currentTimeMillis milliseconds. Integer division cuts it to
        // whole seconds, so 5,999 ms gives 5.
        long TimeOut =(endTime-startTime)/1000;  //计算在该页面停留的时间
        // The name argument is passed twice to the event.
        JAnalyticsInterface.onEvent(context, new BrowseEvent(id, name,name,TimeOut));
    }

    //结算 下单
    public static void xiadan(Context context,String id,String name,double price,int count,String category){
        // The purchase is always reported in CNY and marked successful.
        JAnalyticsInterface.onEvent(context, new PurchaseEvent(id, name, price,true, Currency.CNY,category,count));
    }


}
