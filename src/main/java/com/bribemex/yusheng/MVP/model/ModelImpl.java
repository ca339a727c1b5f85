/*
 * Starts requests through the shared RetrofitUtils singleton and turns each raw reply into a
 * MyCallBack call. A JSON reply whose code field is 200 is parsed by Gson into the caller's class
 * and passed to Success. Any other code sends its msg string to Error, and a transport failure
 * sends the throwable's message to Error. The three request methods differ only in the HTTP call
 * they make; each attaches its listener just after that call has started. getCityList instead
 * hands the caller's RxJava observer straight to a typed Observable.
 */
package com.bribemex.yusheng.MVP.model;

import com.google.gson.Gson;
import com.bribemex.yusheng.MVP.bean.CityBean;
import com.bribemex.yusheng.MVP.bean.DetailsBean;
import com.bribemex.yusheng.MVP.bean.FishTankFilterBean;
import com.bribemex.yusheng.MVP.myinterface.MyInterface;
import com.bribemex.yusheng.MVP.network.RetrofitUtils;

import io.reactivex.Observer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelImpl {


    /**
     * Query and header maps may be null, since RetrofitUtils.get replaces them with empty maps.
     */
    public void getData(String baseurl, Map<String, Object> stringObjectMap, Map<String, Object> head, final Class clas, final MyInterface.MyCallBack callBack){
        // get has already subscribed when setHttpListener runs; RetrofitUtils writes this listener
        // into that request's slot, so the reply still reaches it.
        RetrofitUtils
                .getInstance()
                .get(baseurl,stringObjectMap,head)
                .setHttpListener(new RetrofitUtils.HttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        // The reply is parsed into clas only when the code says success, so an
                        // error reply of another shape still reaches Error.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // For example, {"code":200,...} goes to Success and
                            // {"code":500,"msg":"x"} goes to Error with "x"; a reply with no code
                            // field throws JSONException instead.
                            if (jsonObject.getInt("code") == 200){
                                callBack.Success(new Gson().fromJson(s,clas));
                            }else{
                                callBack.Error(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks code or msg, ends here, and
                            // neither Success nor Error is called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String string) {
                        callBack.Error(string);
                    }
                });
    }

    /**
     * Sends the filter bean as the JSON body; a null header map is defaulted downstream, but the
     * body is passed on as given.
     */
    public void postData(String baseurl, FishTankFilterBean body, Map<String, Object> head, final Class clas, final MyInterface.MyCallBack callBack) {
        RetrofitUtils
                .getInstance()
                .post(baseurl,body,head)
                .setHttpListener(new RetrofitUtils.HttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 200){
                                callBack.Success(new Gson().fromJson(s,clas));
                            }else{
                                callBack.Error(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // As in getData, an unparseable reply calls neither callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String string) {
                        callBack.Error(string);
                    }
                });
    }

    /**
     * Posts the tank id bean to the given path; the reply is handled as in getData.
     */
    public void fishdetails(String baseurl, DetailsBean bean, Map<String, Object> head, final Class clas, final MyInterface.MyCallBack callBack) {
        RetrofitUtils
                .getInstance()
                .fishdetails(baseurl,bean,head)
                .setHttpListener(new RetrofitUtils.HttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("code") == 200){
                                callBack.Success(new Gson().fromJson(s,clas));
                            }else{
                                callBack.Error(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String string) {
                        callBack.Error(string);
                    }
                });
    }
    /**
     * 鱼塘所在城市
     */
    public void getCityList(Observer<CityBean> observer) {
        // Results and errors go only to the given observer, which receives them on the main
        // thread.
        RetrofitUtils
                .getInstance()
                .getCityList()
                .subscribe(observer);
    }
}
