/*
 * Turns a push's extras into navigation. gotoActivity decodes the params JSON with one shared Gson
 * into a PushBean and flattens its parameter list into a map. It then maps the router string to an
 * internal code, and for the blog-detail route starts TieziDetailActivity with type, blog id and
 * pk id extras. getInstance creates the single shared object on first use.
 */
package com.bribemex.yusheng.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc : 解析收到扩展信息，有用户推送，将数据转发给其他使用地方
 */
public class ParseExtras {
    private static final String TAG = ParseExtras.class.getSimpleName();
    private static ParseExtras instance;
    private Gson gson = new Gson();


    /**
     * Checks once without the lock and again inside it, so later calls skip synchronization.
     */
    public static ParseExtras getInstance(){
        if (instance == null){
            synchronized (ParseExtras.class){
                if (instance == null){
                    instance = new ParseExtras();
                }
            }
        }
        return instance;
    }

    public void gotoActivity(Context mContext, JPushBean.NExtrasBean jPushBean){
        // Returns early when params is null or empty.
        if (mContext == null || jPushBean == null || TextUtils.isEmpty(jPushBean.params)){
            return;
        }

        // Malformed JSON raises Gson's parse exception, which is not caught here; the null check
        // covers a decode that yields no object.
        PushBean pushBean = gson.fromJson(jPushBean.params, PushBean.class);
        if (pushBean == null){
            Log.e(TAG, "推送接收信息错误: " + jPushBean.params);
            return;
        }

        Map<String, String> params = list2map(pushBean.params);
        // The router string is first mapped to a code so the second switch can dispatch on it.
        int routerIntVal = -1;
        // A null or unknown router leaves the value at -1 and nothing is opened.
        switch (pushBean.router == null ? "" : pushBean.router){
            case "/activity/found/blog/detail":
                routerIntVal = 0;
                break;
            default:
                break;
        }

        switch (routerIntVal){
            case 0:
                Intent intent = new Intent(mContext, TieziDetailActivity.class);
                // For example, type "2" sends extra 0, while "1" or a missing type sends 1.
                intent.putExtra("type", (params.get("type") != null && params.get("type").equals("2")) ? 0 : 1);
                // blogId "123" becomes 123L and a missing one becomes 0; a non-numeric value
                // throws NumberFormatException, which propagates to the caller.
                intent.putExtra("blogid", Long.parseLong((params.get("blogId") == null ? "0" : params.get("blogId"))));
                intent.putExtra("pkId", Integer.parseInt(((params.get("pkId") != null ? params.get("pkId") : "0"))));
                // The receiver's context is not an activity, so the target starts in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }

        // Logged at error level whether or not an activity was started.
        Log.e(TAG, "收到的扩展信息: " + pushBean.toString());
    }

    /**
     * A repeated paramName keeps the last value; a null list gives an empty map.
     */
    private Map<String, String> list2map(List<PushBean.ParamsBean> list){
        Map<String, String> params = new HashMap<>();
        if (list == null){
            return params;
        }
        for (PushBean.ParamsBean p: list){
            // A null paramName becomes a null key, which HashMap accepts.
            params.put(p.paramName, p.paramValue);
        }
        return params;
    }

}
