/*
 * Drives a user's way through the app in Robolectric tests. Accounts are made and signed in over
 * HTTP against the StandInServer; the session is then stored as the app's login stores it, and the
 * test waits until the IM SDK reports the same user. Every wait goes through until, which runs the
 * main looper in small steps so answers that the app's io threads post back are handled. The
 * navigation helpers take started intents from the shadow application and build activities with
 * Robolectric, and tap and find walk the view tree by visible text.
 */
package com.bribemex.yusheng.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
 * Steps of a user's way through the screens: sign in through the stand-in server's own paths,
 * post to it, wait for an answer, follow a navigation, tap a text.
 */
public class Flow {

    /**
     * Every account made here shares this password, so signIn can log an existing phone in again
     * whichever way it was registered.
     */
    public static final String PASSWORD = "secret1";

    /**
     * One client for all posts; send is synchronous, so each call returns only once the server has
     * answered.
     */
    private static final HttpClient http = HttpClient.newHttpClient();

    /** A new account (SMS code, register with PASSWORD); answers its session (RegisterBean as JSON: token, id, nickName...). */
    public static JsonObject register(String phone) {
        // The code must be requested first, since UserRoutes.lastCode reads the code the server
        // kept for this phone and register needs it.
        call("sys/v1/sys/sendMsgCode", "{\"phone\":\"" + phone + "\"}", null);
        return call("sys/v1/sys/register", "{\"phone\":\"" + phone + "\",\"code\":\"" + UserRoutes.lastCode(phone)
                + "\",\"pwd\":\"" + PASSWORD + "\"}", null).getAsJsonObject("data");
    }

    /** A new account signed in, or, registered already, logged in again with PASSWORD; answers its session. */
    public static JsonObject signIn(String phone) {
        // A null byPhone means no account yet, so the path is register then the session overload;
        // otherwise login. Both paths end in signIn(JsonObject), so the IM wait always runs.
        if (UserRoutes.byPhone(phone) == null) return signIn(register(phone));
        return signIn(call("sys/v1/sys/login", "{\"phone\":\"" + phone + "\",\"pwd\":\"" + PASSWORD + "\"}", null)
                .getAsJsonObject("data"));
    }

    /** Stores the session as the app's login does, then waits until the app is logged in to IM as this user too. */
    public static JsonObject signIn(JsonObject session) {
        // The session JSON becomes a RegisterBean through Gson; the wait then compares the id as
        // text with the IM login user, e.g. id 7 needs getLoginUser() to be "7".
        RegisterPresenter.saveSession(new Gson().fromJson(session, RegisterBean.class));
        until("the IM login of " + id(session), () -> String.valueOf(id(session)).equals(TIMManager.getInstance().getLoginUser()));
        return session;
    }

    public static String token(JsonObject session) {
        return session.get("token").getAsString();
    }

    public static long id(JsonObject session) {
        return session.get("id").getAsLong();
    }

    /** Posts JSON as the app does (with the session's token when given); answers the envelope, which must be a success. */
    public static JsonObject call(String path, String json, String token) {
        JsonObject answer = post(path, json, token);
        // Any code other than 200 fails the test with the path and the whole envelope; use post
        // where a refusal is expected.
        if (answer.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + answer);
        return answer;
    }

    /** Posts JSON and answers the envelope whatever its code. */
    public static JsonObject post(String path, String json, String token) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(StandInServer.baseUrl() + path))
                    .header("Content-Type", "application/json; charset=utf-8")
                    .POST(HttpRequest.BodyPublishers.ofString(json));
            // The token header is left out for a null token, as in the code, register and login
            // calls, which have no session yet.
            if (token != null) request.header("token", token);
            // The answer body must be a JSON object; IO or interrupt failures become
            // AssertionError.
            return new JsonParser().parse(http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers come from io threads), at most 25 s (the machine may be busy), else fails. */
    public static void until(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, 25,000 ms from the start; the condition is tested
        // before the deadline on each round.
        long end = System.currentTimeMillis() + 25_000;
        while (!condition.getAsBoolean()) {
            // The last toast goes into the failure message because it often carries the app's
            // error text.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
            // Each round advances the main looper's clock by 20 ms, running posted tasks and
            // timers that fall due, then sleeps 10 ms so io threads can post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle once the condition holds runs whatever was posted alongside, so the screen
        // is current when the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows the text. */
    public static void shows(Activity activity, String text) {
        // The description is built once before waiting, so a timeout reports the texts as they
        // were at the start of the wait, not at the end.
        until("\"" + text + "\" on " + activity.getClass().getSimpleName() + " " + Screen.texts(activity),
                () -> Screen.texts(activity).contains(text));
    }

    /** Waits until the last toast reads the text. */
    public static void toasts(String text) {
        // Likewise the "last" toast in the message is the one shown before the wait began.
        until("toast \"" + text + "\" (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The intent of the next activity the app starts (by ARouter or an Intent; waits for it). */
    public static Intent nextStarted() {
        Intent[] started = new Intent[1];
        // The one-element array carries the intent out of the lambda; getNextStartedActivity takes
        // the intent off the queue, so each started intent is handed out once.
        until("a started activity", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The intent of the next activity of this class the app starts, skipping others (a picker...). */
    public static Intent started(Class<?> screen) {
        Intent intent;
        do {
            // Intents of other classes are taken off the queue and dropped; every intent met here
            // must name a component.
            intent = nextStarted();
        } while (!screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The next activity the app starts (waits for it), built and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        return (T) open(nextStarted());
    }

    /** Builds and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The class is loaded by the intent's component name and cast unchecked, so a wrong T
            // shows up as a ClassCastException at the caller.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            // setup takes the activity through create, start, resume and makes it visible before
            // returning it.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view of the bottom dialog (me.shaohui BaseBottomDialog) the screen shows; waits for it. */
    public static View bottomDialog(android.support.v4.app.FragmentActivity activity) {
        until("the bottom dialog", () -> {
            // The dialog counts as shown only once its fragment has a view, not merely when the
            // tag is registered.
            android.support.v4.app.Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
            return dialog != null && dialog.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog").getView();
    }

    /** Clicks the first visible view under root whose text is the text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" in " + Screen.texts(root), view);
        // a tap reaches the nearest view that listens for it, as on a screen
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && view != root) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps a view inside a list as a finger does (lists that listen to touches rather than clicks). */
    public static void tap(RecyclerView list, View view) {
        android.graphics.Rect bounds = new android.graphics.Rect();
        // The drawing rect is in the view's own coordinates; offsetting it into the list's
        // coordinates makes its centre the point where the finger lands inside the list.
        view.getDrawingRect(bounds);
        list.offsetDescendantRectToMyCoords(view, bounds);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // DOWN at now and UP 50 ms later at the same point, so the list reads a short tap
            // rather than a drag or long press.
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now + (action == android.view.MotionEvent.ACTION_UP ? 50 : 0),
                    action, bounds.exactCenterX(), bounds.exactCenterY(), 0);
            list.dispatchTouchEvent(e);
            // Each event is recycled once dispatched, since obtain takes it from a pool.
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and runs what the tap posted (ButterKnife's clicks are taken again only then). */
    public static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, so its effects are visible on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Types text into a view of the screen (an EditText). */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The view of the dialog shown last other than before, once it is there and showing. */
    public static View dialog(Dialog before) {
        // before excludes a dialog already seen; with null any showing dialog qualifies.
        until("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types the six digits on the pay password pad of the dialog on top. */
    public static void payPassword(String digits) {
        // Each digit is tapped by its text on the last dialog shown, e.g. "123456" gives six taps
        // in order.
        View pad = dialog(null);
        for (char d : digits.toCharArray()) tap(pad, String.valueOf(d));
    }

    /** Lays out a list so that its rows exist (Robolectric's window has a size, the list may not yet). */
    public static void layout(RecyclerView list) {
        // Measured exactly at 1080 by 5000 pixels, then laid out at the same size, so a list of
        // moderate length gets all its rows bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    private static View find(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree; texts are compared trimmed, and the
        // first match in depth-first order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
