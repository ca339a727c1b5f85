/*
 * Builds the three login requests and hands each one to RetrofitUtil.composeToSubscribe together
 * with the caller's observer and lifecycle subject. It keeps no state of its own, and one shared
 * instance is reached through getInstance.
 */
package com.bribemex.yusheng.net.login;

import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.LifeCycleEvent;
import com.bribemex.yusheng.net.base.RetrofitUtil;
import com.bribemex.yusheng.net.bean.LoginBean;

import io.reactivex.subjects.PublishSubject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel {

    public static LoginModel getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * The nested holder class is loaded only on the first getInstance call, so the JVM creates the
     * instance lazily and exactly once.
     */
    private static class SingletonHolder {
        private final static LoginModel instance = new LoginModel();
    }

    /**
     * Sends the phone as a JSON string body, so phone "123" becomes {"phone":"123"}; a null phone
     * leaves the key out.
     */
    public void getLoginCode(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> lifeSubject,String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",phone);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLoginCode(
                RetrofitManager.getInstance().getRequestBody(jsonObject.toString())), observer, lifeSubject);
    }


    /**
     * The request reuses LoginBean with only phone and code filled in, the same type the observer
     * receives back.
     */
    public void login(HttpObserver<LoginBean> observer, PublishSubject<LifeCycleEvent> lifeSubject,String phone,String code) {
        LoginBean request = new LoginBean();
        request.phone=phone;
        request.code=code;
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().login(request), observer, lifeSubject);
    }

    /**
     * Only identifier is set on the request bean.
     */
    public void loginIM(HttpObserver<String> observer, PublishSubject<LifeCycleEvent> lifeSubject, long identifier) {
        LoginBean request = new LoginBean();
        request.identifier = identifier;
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().loginIM(request),observer, lifeSubject );
    }
}
