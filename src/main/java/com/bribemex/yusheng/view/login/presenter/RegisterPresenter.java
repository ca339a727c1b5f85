/*
 * Each public method starts one server request and answers it with toasts and view callbacks.
 * getCode parses the raw JSON body itself, while doRegister and fixPwd go through HttpObserver,
 * which hands over either the message and typed data or an error code and message. A successful
 * registration runs doRegister, then saveSession, then loginIM, so the session is stored, the push
 * alias is set and the IM login has started before the screen is told. The two views are the only
 * state and either may be null, so every callback checks before use; saveSession and loginIM are
 * static and touch no view.
 */
package com.bribemex.yusheng.view.login.presenter;

import cn.jpush.android.api.JPushInterface;

import com.bribemex.yusheng.App;
import com.bribemex.yusheng.TongjiUtils;
import com.bribemex.yusheng.hzf.common.Constants;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.SimpleObserver;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.login.LoginModel;
import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.view.IForgetView;
import com.bribemex.yusheng.view.login.view.IRegisterView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import io.reactivex.subjects.PublishSubject;
import okhttp3.ResponseBody;

/**
 * Sends the SMS code, registers by phone (IRegisterView) and resets the login password
 * (IForgetView). A new account's session is stored here before the view hears of it.
 */
public class RegisterPresenter {

    /**
     * Set by the constructor or bindView and cleared by deBindView; null means no screen is
     * listening.
     */
    private IRegisterView registerView;
    /**
     * Only fixPwd reports to this view; it is set by bindForgetView.
     */
    private IForgetView forgetView;

    /**
     * Leaves both views null until bindView or bindForgetView is called.
     */
    public RegisterPresenter() {
    }

    public RegisterPresenter(IRegisterView view) {
        this.registerView = view;
    }

    public void bindView(IRegisterView view) {
        this.registerView = view;
    }

    public void bindForgetView(IForgetView view) {
        this.forgetView = view;
    }

    /**
     * The views are dropped, so an answer that comes after the screen is gone reaches nobody.
     */
    public void deBindView() {
        registerView = null;
        forgetView = null;
    }

    /**
     * Asks for a registration SMS code and only toasts the outcome; no view is told, so it works
     * with no view bound.
     */
    public void getCode(String phone) {
        RetrofitManager.getInstance().getRegisterCode(phone, new SimpleObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once as a string; a read failure or a body that is not JSON
                    // lands in the catch and shows the fixed failure text.
                    JSONObject obj = new JSONObject(responseBody.string());
                    // Success needs the field code to equal the text 200. A missing code field
                    // throws and shows the failure text. Any other code shows the server's msg, or
                    // the fixed text when msg is absent.
                    if (obj.getString("code").equals("200")) {
                        toast.show("验证码发送成功");
                    } else {
                        toast.show(obj.optString("msg", "验证码发送失败"));
                    }
                } catch (JSONException | IOException e) {
                    toast.show("验证码发送失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                toast.show("验证码发送失败");
            }
        });
    }

    public void doRegister(String phone, String code, String pwd, String invite) {
        RetrofitManager.getInstance().doRegister(phone, code, pwd, invite).subscribe(new HttpObserver<RegisterBean>() {
            @Override
            public void onNext(String msg, RegisterBean bean) {
                // The session is stored first, so onRegisterSuccess can already read token, userId
                // and the rest from SPUtil.
                saveSession(bean);
                TongjiUtils.register(App.getInstance(), TongjiUtils.手机号注册);
                if (registerView != null) {
                    registerView.onRegisterSuccess(bean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The server's message is toasted here, so the view is told only that registration
                // failed.
                toast.show(msg);
                if (registerView != null) {
                    registerView.onRegisterFail();
                }
            }
        });
    }

    /**
     * Resets the password with an SMS code. Unlike doRegister it stores nothing, and on failure it
     * shows no toast but hands the server's message to the view.
     */
    public void fixPwd(String phone, String code, String pwd) {
        RetrofitManager.getInstance().fixPwd(phone, code, pwd).subscribe(new HttpObserver<Object>() {
            @Override
            public void onNext(String msg, Object data) {
                toast.show("密码修改成功");
                if (forgetView != null) {
                    forgetView.onFixSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (forgetView != null) {
                    forgetView.onFixFail(msg);
                }
            }
        });
    }

    /**
     * Stores a session that a login or a registration answered, under the keys the other screens
     * read (as WXEntryActivity does for a WeChat login), sets the push alias and logs in to IM.
     */
    public static void saveSession(RegisterBean bean) {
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
        SPUtil.putBoolean("isLogin", true);
        // The push alias is the user id as decimal text, e.g. id 1024 gives "1024"; the 1 is
        // JPush's sequence number, which comes back in its alias callback.
        JPushInterface.setAlias(App.getInstance(), 1, "" + bean.getId());
        // The IM login runs last and asynchronously, so this method returns before it ends, and
        // its failure does not undo the stored session.
        loginIM(bean.getId());
    }

    /**
     * Asks the server for the user's IM signature and logs in to IM with it, so that chat and the
     * message badges work for this user. The request is not tied to a screen: the login screen is
     * closed before the answer comes.
     */
    public static void loginIM(final long userId) {
        LoginModel.getInstance().loginIM(new HttpObserver<String>() {
            @Override
            public void onNext(String msg, String sig) {
                // The signature is stored before the IM login, so it is kept even when that login
                // fails.
                SPUtil.putString("sig", sig);
                // The IM identifier is the same decimal user id that was used as the push alias.
                TIMManager.getInstance().login("" + userId, sig, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        toast.show("聊天登录失败：" + desc);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                toast.show("聊天登录失败：" + msg);
            }
        }, PublishSubject.create(), userId);
    }
}
