/*
 * Receives callbacks from the WeChat SDK and completes a WeChat login. onCreate and onNewIntent
 * hand the launching intent to the SDK, which then calls onResp. A successful auth answer sends
 * its code to the server through sendCode. A 200 reply is stored as the user's session by
 * parseBean; onLoginSuccess then marks the login, registers the push alias and opens the next
 * screen. A 10002 reply opens the phone-binding screen instead. Answers that are not auth answers
 * go to the parent class.
 */
package com.bribemex.yusheng.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.bribemex.yusheng.WeixinLoginActivity;
import com.bribemex.yusheng.hzf.common.Constants;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.bribemex.yusheng.view.user.AccountChangePhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();
    private  IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // The SDK object is kept in a field so onNewIntent can reuse it for later intents.
        api = WXAPIFactory.createWXAPI(this, Constants.APPID.WECHAT_APP, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("===>", "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("===>", "onResp");
        // Only an auth answer with errCode 0 is handled here; other answers (shares) go to the
        // share library.
        if (!(baseResp instanceof SendAuth.Resp)) {
            super.onResp(baseResp);
        } else if (baseResp.errCode == 0) {
            // code为根据用户授权后返回的code值
            String code = ((SendAuth.Resp) baseResp).code;
            sendCode(code);
        } else {
            // Any non-zero errCode only produces a toast with the raw code, and the activity stays
            // open.
            toast.show("未知错误:" + baseResp.errCode);
        }

    }
    public void sendCode(String code) {
        // Server errors arrive through onError and are shown as a toast. Results arrive in
        // onDataHolder together with the server's status code.
        RetrofitManager.getInstance().sendWxCode(code).subscribe(new HttpObserver<Object>() {
            @Override
            public void onError(int code, String message) {
                toast.show(message);
            }

            @Override
            public void onNext(String message, Object o) {

            }

            @Override
            public void onDataHolder(int code, String message, Object o) {
                // On this path the response data must be a String, since it is cast and passed on
                // as the temporary uid. The activity is not finished here.
                if (code == 10002) {
                    Intent intent = new Intent(WXEntryActivity.this, AccountChangePhoneActivity.class);
                    intent.putExtra("changeType", 1);
                    //临时标识uid
                    intent.putExtra("dataCode", (String) o);
                    //为true分，初始加入
                    intent.putExtra("isNewUser", true);
                    startActivity(intent);
                }
                if(code==200){
                    // The data arrives as a generic Object, so it is written back to JSON and read
                    // again to get a typed RegisterBean.
                    Gson gson = new Gson();
                    String jsonB = gson.toJson(o);
                    final RegisterBean bean = gson.fromJson(jsonB, RegisterBean.class);
                    // parseBean must run before onLoginSuccess, because setAlias reads the userId
                    // that parseBean stores.
                    parseBean(bean);
                    onLoginSuccess();

                }
            }
        });
    }
    private void parseBean(RegisterBean bean){
            SPUtil.putString("token", bean.getToken());
            SPUtil.putLong("userId", bean.getId());
            SPUtil.putString("userCover", bean.getHeadPic());
            SPUtil.putString("user_name", bean.getUserName());
            SPUtil.putString("nickName", bean.getNickName());
            SPUtil.putString("user_phone", bean.getMobile());
            SPUtil.putString("vipLevel", bean.getVipLevel());
            SPUtil.putString("vipName", bean.getVipName());
            SPUtil.putString("vipStartTime", bean.getVipStartTime());
            SPUtil.putString("vipDueTime", bean.getvipDueTime());
            SPUtil.putBoolean(Constants.USER.IS_CHANGED_HEAD, true);
            // Called with the new user's id after all session values are stored.
            RegisterPresenter.loginIM(bean.getId());
    }
    private void onLoginSuccess() {
        // This must come before setAlias, which does nothing unless isLogin is true.
        SPUtil.putBoolean("isLogin", true);
            setAlias();
            startActivity(new Intent(this, WeixinLoginActivity.class));
            finish();

    }
    private void setAlias() {
        if (SPUtil.getBoolean("isLogin",false)) {
            // The alias is the user id written in decimal, so 42 becomes "42". The 1 is the
            // sequence number passed to JPush.
            JPushInterface.setAlias(this,1,("" + Long.valueOf(SPUtil.getLong("userId"))));
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, and handleIntent routes the new callback to onResp.
        // Both are needed because a reused activity does not pass through onCreate again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
