/*
 * Stand-in for UMeng share 6.x (com.umeng.socialize): the share board. It lists the platforms the
 * app offers; the share service and the WeChat client it hands over to are not on this device, so
 * picking one reports, after onStart, the error the SDK gives when the client is missing.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private String text;
    private UMWeb media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * The text and the web page are kept but never read here, where the SDK sends them to the
     * chosen platform.
     */
    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> {
                    SHARE_MEDIA platform = displayList[which];
                    if (callback != null) {
                        callback.onStart(platform);
                        callback.onError(platform, new Throwable("没有安装微信客户端"));
                    }
                })
                .show();
    }
}
