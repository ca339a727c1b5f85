package com.bribemex.yusheng.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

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
 * Accounts for the account screens' tests: made over HTTP through the stand-in server's own paths
 * (SMS code, register), a session stored as the app's login stores it, and the waits and taps the
 * tests share.
 */
public final class Accounts {

    public static final String PASSWORD = "secret1";

    private Accounts() {
    }

    /** A new account of this phone with PASSWORD; answers its session. */
    public static RegisterBean register(String phone) {
        post("sys/v1/sys/sendMsgCode", "{\"phone\":\"" + phone + "\"}", null);
        JsonObject data = post("sys/v1/sys/register", "{\"phone\":\"" + phone + "\",\"code\":\""
                + UserRoutes.lastCode(phone) + "\",\"pwd\":\"" + PASSWORD + "\"}", null).getAsJsonObject("data");
        return new Gson().fromJson(data, RegisterBean.class);
    }

    /** A new account, signed in as the app's login does it (session stored, IM logged in). */
    public static RegisterBean signIn(String phone) {
        RegisterBean bean = register(phone);
        RegisterPresenter.saveSession(bean);
        waitFor(() -> String.valueOf(bean.getId()).equals(com.tencent.imsdk.TIMManager.getInstance().getLoginUser()));
        return bean;
    }

    /** Posts JSON (with a token, or none) to the stand-in server; answers the envelope, which must be a success. */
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
                JsonObject answer = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(path + ": " + answer, 200, answer.get("code").getAsInt());
                return answer;
            }
        } catch (java.io.IOException e) {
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

    /** Waits for the next screen the app starts and answers its intent. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types text into a view of the screen (an EditText). */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
