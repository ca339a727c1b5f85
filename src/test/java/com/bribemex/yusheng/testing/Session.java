package com.bribemex.yusheng.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

    /**
     * As signIn, or, registered already, logs in with the password; then waits until the app is
     * logged in to IM as this user too (as after the app's own login).
     */
    public static long login(String phone) {
        long id;
        if (UserRoutes.byPhone(phone) == null) {
            id = signIn(phone);
        } else {
            JsonObject answer = call("sys/v1/sys/login", "{\"phone\":\"" + phone + "\",\"pwd\":\"123456\"}", null);
            RegisterBean bean = new Gson().fromJson(answer.get("data"), RegisterBean.class);
            RegisterPresenter.saveSession(bean);
            id = bean.getId();
        }
        waitFor(() -> String.valueOf(id).equals(TIMManager.getInstance().getLoginUser()));
        return id;
    }

    /** Posts JSON to the server as the app does (with the session's token when given); answers the envelope. */
    public static JsonObject call(String path, String json, String token) {
        JsonObject envelope = post(path, json, token);
        if (envelope.get("code").getAsInt() != 200) throw new IllegalStateException(path + ": " + envelope);
        return envelope;
    }

    /** As call, whatever the envelope's code. */
    public static JsonObject post(String path, String json, String token) {
        Request.Builder request = new Request.Builder().url(StandInServer.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) request.header("token", token);
        try (Response response = http.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
