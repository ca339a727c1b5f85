package com.bribemex.yusheng.testing;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import standin.server.UserRoutes;

/**
 * The community's people and posts for a test, made over HTTP through the stand-in server's paths
 * the app calls (register, post, follow...), a session stored as the app's register stores it,
 * and waiting for what the app's background requests bring.
 */
public class Community {

    private static final HttpClient http = HttpClient.newHttpClient();

    /** Registers the phone over HTTP; answers the session (RegisterBean as JSON: token, id...). */
    public static JsonObject register(String phone) {
        call("sys/v1/sys/sendMsgCode", "{\"phone\":\"" + phone + "\"}", null);
        return call("sys/v1/sys/register", "{\"phone\":\"" + phone + "\",\"code\":\"" + UserRoutes.lastCode(phone)
                + "\",\"pwd\":\"123456\"}", null).getAsJsonObject("data");
    }

    /** Stores the session as the app's register does: the app is now signed in as this user. */
    public static JsonObject signIn(JsonObject session) {
        RegisterPresenter.saveSession(new Gson().fromJson(session, RegisterBean.class));
        return session;
    }

    /** A new user, signed in to the app. */
    public static JsonObject signedIn(String phone) {
        return signIn(register(phone));
    }

    public static String token(JsonObject session) {
        return session.get("token").getAsString();
    }

    public static long id(JsonObject session) {
        return session.get("id").getAsLong();
    }

    /** Posts JSON as the app does (with the session's token when given); answers the envelope, which must be a success. */
    public static JsonObject call(String path, String json, String token) {
        JsonObject answer = send(path, json, token);
        if (answer.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + answer);
        return answer;
    }

    /** Posts JSON and answers the envelope whatever its code. */
    public static JsonObject send(String path, String json, String token) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(StandInServer.baseUrl() + path))
                    .header("Content-Type", "application/json; charset=utf-8")
                    .POST(HttpRequest.BodyPublishers.ofString(json));
            if (token != null) request.header("token", token);
            return new JsonParser().parse(http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** An image-text post by the user (as the editor sends it); answers its id. */
    public static long blog(JsonObject session, String title, String desc, long tribeId) {
        return call("/find/v1/blog/add", "{\"blogTitle\":\"" + title + "\",\"blogDesc\":\"" + desc + "\",\"blogType\":1,\"tribeId\":"
                + tribeId + ",\"annexes\":[{\"annexeType\":0,\"type\":0,\"annexeUrl\":\"" + StandInServer.baseUrl()
                + "files/placeholder.png\"}]}", token(session)).get("data").getAsLong();
    }

    /** One side of a PK as the editor sends it (cover, three pictures, the video); pkId answers a PK, pkUserId invites. */
    public static long pkSide(JsonObject session, String title, long pkId, long pkUserId) {
        String png = StandInServer.baseUrl() + "files/placeholder.png";
        String picture = "{\"annexeType\":0,\"type\":0,\"annexeUrl\":\"" + png + "\"}";
        return call("/find/v1/blog/add", "{\"blogTitle\":\"" + title + "\",\"blogDesc\":\"" + title + "说明\",\"blogType\":2,\"pkId\":"
                + pkId + ",\"pkUserId\":\"" + pkUserId + "\",\"annexes\":[{\"annexeType\":0,\"type\":1,\"annexeUrl\":\"" + png + "\"},"
                + picture + "," + picture + "," + picture + ",{\"annexeType\":1,\"type\":0,\"annexeUrl\":\"" + png
                + "\",\"requestId\":\"" + StandInServer.baseUrl() + "files/placeholder.mp4\"}]}", token(session)).get("data").getAsLong();
    }

    /** A picture file in the app's cache, as a picker leaves one. */
    public static File picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Taps a view inside a list as a finger does (lists that listen to touches rather than clicks). */
    public static void tap(android.support.v7.widget.RecyclerView list, android.view.View view) {
        android.graphics.Rect bounds = new android.graphics.Rect();
        view.getDrawingRect(bounds);
        list.offsetDescendantRectToMyCoords(view, bounds);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now + (action == android.view.MotionEvent.ACTION_UP ? 50 : 0),
                    action, bounds.exactCenterX(), bounds.exactCenterY(), 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it), at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
