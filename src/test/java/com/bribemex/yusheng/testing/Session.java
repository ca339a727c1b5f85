package com.bribemex.yusheng.testing;

import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;
import standin.server.UserRoutes;

/** A user of the stand-in server: registered over HTTP as the app registers, signed in as the app stores a session. */
public class Session {

    private static final OkHttpClient http = new OkHttpClient();

    /** Registers the phone (password "123456") and stores its session in the app; answers the user's id. */
    public static long signIn(String phone) {
        call("sys/v1/sys/sendMsgCode", "{\"phone\":\"" + phone + "\"}", null);
        JsonObject answer = call("sys/v1/sys/register", "{\"phone\":\"" + phone + "\",\"code\":\""
                + UserRoutes.lastCode(phone) + "\",\"pwd\":\"123456\"}", null);
        RegisterBean bean = new Gson().fromJson(answer.get("data"), RegisterBean.class);
        RegisterPresenter.saveSession(bean);
        return bean.getId();
    }

    /** Posts JSON to the server as the app does (with the session's token when given); answers the envelope. */
    public static JsonObject call(String path, String json, String token) {
        Request.Builder request = new Request.Builder().url(StandInServer.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) request.header("token", token);
        try (Response response = http.newCall(request.build()).execute()) {
            JsonObject envelope = new Gson().fromJson(response.body().string(), JsonObject.class);
            if (envelope.get("code").getAsInt() != 200) throw new IllegalStateException(path + ": " + envelope);
            return envelope;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
