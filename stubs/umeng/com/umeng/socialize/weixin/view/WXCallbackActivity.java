/*
 * Stand-in for UMeng share 6.x (com.umeng.socialize.weixin.view): the screen WeChat returns to with
 * the result of a request (the app's wxapi.WXEntryActivity extends it). Here it just closes once a
 * request or result has been handled; WXEntryActivity handles both itself.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
