package com.bribemex.yusheng.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import standin.server.UserRoutes;

/**
 * A user's session as the app keeps it: registered through the server's own paths, stored by the
 * app's RegisterPresenter.saveSession (token, user id, nickname...) and logged in to IM.
 */
public final class Session {

    private Session() {
    }

    /**
     * Registers phone over HTTP (or, registered already, logs in with its password) and signs in
     * as the app does; answers the user's id.
     */
    public static long login(String phone) {
        JsonObject data;
        if (UserRoutes.byPhone(phone) == null) {
            post("sys/v1/sys/sendMsgCode", "{\"phone\":\"" + phone + "\"}", null);
            data = post("sys/v1/sys/register", "{\"phone\":\"" + phone + "\",\"code\":\""
                    + UserRoutes.lastCode(phone) + "\",\"pwd\":\"abc12345\"}", null).getAsJsonObject("data");
        } else {
            data = post("sys/v1/sys/login", "{\"phone\":\"" + phone + "\",\"pwd\":\"abc12345\"}", null).getAsJsonObject("data");
        }
        RegisterBean bean = new Gson().fromJson(data, RegisterBean.class);
        RegisterPresenter.saveSession(bean);
        String id = String.valueOf(bean.getId());
        waitFor(() -> id.equals(TIMManager.getInstance().getLoginUser()));
        return bean.getId();
    }

    /** Sends a JSON body to the stand-in server (with a token, or none) and answers its envelope. */
    public static JsonObject post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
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
