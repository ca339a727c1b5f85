/*
 * An activity with no layout that exists only to receive WeChat SDK callbacks. onCreate and
 * onNewIntent hand the launching intent to the IWXAPI, which calls back onReq or onResp on this
 * handler. Only pay responses are forwarded, over the default EventBus.
 */
package com.bribemex.yusheng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bribemex.yusheng.hzf.common.Constants;
import com.bribemex.yusheng.net.bean.WeChatPayState;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the result of a payment the app asked for (AppUtil.weChatPay):
 * the result's errCode (0 paid, -1 failed, -2 cancelled) is posted as a WeChatPayState for the
 * paying screen, and this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the app's WeChat id; handleIntent reads the SDK's result from the intent.
        api = WXAPIFactory.createWXAPI(this, Constants.APPID.WECHAT_APP);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives the new result here; setIntent keeps getIntent in step with
        // it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeChatPayState(baseResp.errCode));
        }
        // Finishes after any response, pay or not, so this screen never stays open.
        finish();
    }
}
