/*
 * At start-up onCreate publishes the instance, wires logging and routing, then attaches one IM
 * listener that turns every arriving message into its own EventBus post. The two address fields
 * are instance fields read through getInstance(), so they can be reached only once onCreate has
 * stored the instance.
 */
package com.bribemex.yusheng;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.common.event.TIMMessageEvent;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The application: sets up routing and logging, posts arriving IM messages (TIMMessageEvent), and
 * holds the server addresses that the three HTTP stacks read. The addresses come from the system
 * properties "yusheng.baseUrl" and "yusheng.shareUrl", so that a run or a test points them at a
 * server on this machine.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; getInstance() hands out this field, so code reached before
     * start-up would get null.
     */
    private static App instance;

    /** Base address of the backend, a bare host ending with "/". */
    public String baseUrl = System.getProperty("yusheng.baseUrl", "http://localhost:8080/");
    /** Base address of the shared web pages (posts, shops). */
    public String shareUrl = System.getProperty("yusheng.shareUrl", baseUrl + "share/");

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other start-up calls so that anything they trigger can already reach the
        // instance and its addresses.
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        ARouter.init(this);
        // Each IM message that arrives is posted for the open chat screen (C2CActivity); false
        // leaves the messages to the other listeners too.
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    EventBus.getDefault().post(new TIMMessageEvent(msg));
                }
                return false;
            }
        });
    }
}
