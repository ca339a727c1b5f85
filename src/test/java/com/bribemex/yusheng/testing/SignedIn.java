package com.bribemex.yusheng.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
 * A user registered through the stand-in server's own paths and signed in as the app's login
 * stores a session; the waits and taps the money and brand screens' tests share.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** A new account of this phone, signed in on the device; answers its session. */
    public static RegisterBean as(String phone) {
        post("sys/v1/sys/sendMsgCode", "{\"phone\":\"" + phone + "\"}", null);
        JsonObject data = post("sys/v1/sys/register", "{\"phone\":\"" + phone + "\",\"code\":\""
                + UserRoutes.lastCode(phone) + "\",\"pwd\":\"secret1\"}", null).getAsJsonObject("data");
        RegisterBean bean = new Gson().fromJson(data, RegisterBean.class);
        RegisterPresenter.saveSession(bean);
        return bean;
    }

    /** Posts JSON to the stand-in server with a session token (or none); the answer must be a success. */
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

    /** Waits until the screen shows this text. */
    public static void waitForText(View root, String text) {
        waitFor(() -> Screen.texts(root).contains(text));
    }

    /** Waits for the next screen the app starts and answers its intent. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The dialog shown last, once it is there. */
    public static View dialog(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types the six digits on the pay password pad of the dialog on top. */
    public static void payPassword(String digits) {
        View pad = dialog(null);
        for (char d : digits.toCharArray()) Screen.click(pad, String.valueOf(d));
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
