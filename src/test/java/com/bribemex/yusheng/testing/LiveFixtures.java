/*
 * Sets up the live tests' starting data by writing rows straight into the StandInServer's Store
 * tables, as an operator would, and makes live-room calls with the token the app itself has
 * stored. product reuses the user's shop if one exists and reads ids the Store gives rows on add,
 * so a row is added before its id is read. The dialog helpers read whichever dialog Robolectric
 * saw shown last, and settle drains late answers before a test ends.
 */
package com.bribemex.yusheng.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.bribemex.yusheng.net.base.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.Store;

/**
 * What the live tests start from: what an operator does on the stand-in server (approving an
 * anchor, a shop's goods, coins bought elsewhere) and the live-room calls another user's app makes.
 */
public final class LiveFixtures {

    private LiveFixtures() {
    }

    /** The operator approves userId as an anchor (label 0 fish friend, 1 merchant). */
    public static void approve(long userId, int label) {
        JsonObject auth = new JsonObject();
        auth.addProperty("userId", userId);
        auth.addProperty("state", 0);
        auth.addProperty("label", label);
        // The row goes straight into the liveAuths table with state 0, bypassing any HTTP path.
        Store.table("liveAuths").add(auth);
    }

    /** The signed-in anchor opens a live as the settings screen does; answers {liveId, groupId, pushUrl}. */
    public static JsonObject openLive(String title, String... goodsIds) {
        JsonArray goods = new JsonArray();
        for (String id : goodsIds) goods.add(id);
        JsonObject body = new JsonObject();
        body.addProperty("liveTitle", title);
        body.addProperty("liveCover", "cover.png");
        body.add("goodsIds", goods);
        // The token comes from SPUtil, so the anchor must already be signed in through the app;
        // post is used so the envelope is not checked for success.
        return Flow.post("/live/v1/roomOperation/applyLive", body.toString(), SPUtil.getToken()).getAsJsonObject("data");
    }

    /** Coins the user has bought. */
    public static void coins(long userId, long balance) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("balance", balance);
        // Adds a balance row for the user to the yubi table.
        Store.table("yubi").add(row);
    }

    /** A shop of userId with one product on sale of one spec; answers the product's id. */
    public static long product(long userId, String title, String price) {
        // One shop per user: an existing shop is found by userId and reused, a new one is made
        // only when none is found.
        JsonObject shop = Store.table("shops").first(Store.eq("userId", userId));
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("userId", userId);
            shop.addProperty("shopName", "水族小店");
            Store.table("shops").add(shop);
        }
        JsonObject p = new JsonObject();
        // shop.get("id") is read after the add, relying on the Store having filled the id in; the
        // same holds for p and spec below.
        p.add("shopId", shop.get("id"));
        p.addProperty("commodityTitle", title);
        p.addProperty("coverPic", "cover.png");
        p.addProperty("commState", 10);
        Store.table("products").add(p);
        JsonObject spec = new JsonObject();
        spec.add("productId", p.get("id"));
        spec.addProperty("commodityDescribe", "标准装");
        // commodityPrice and fansPrice both get the same price text.
        spec.addProperty("commodityPrice", price);
        spec.addProperty("fansPrice", price);
        spec.addProperty("isDefault", 1);
        spec.addProperty("stock", 99);
        Store.table("specs").add(spec);
        return p.get("id").getAsLong();
    }

    /** The texts of the dialog shown last (a tip, a picker...). */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Answers an empty list when no dialog has been shown yet.
        return dialog == null ? java.util.Collections.emptyList() : Screen.texts(dialog.getWindow().getDecorView());
    }

    /** A view of the dialog shown last. */
    public static android.view.View dialogView(int id) {
        // A dialog must already have been shown; the view is looked up by id in it.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The view of the dialog shown last that shows this text (a picker's button...). */
    public static android.view.View buttonOfLatestDialog(String text) {
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static android.view.View withText(android.view.View v, String text) {
        // Unlike Flow's find, this compares the untrimmed text and also looks inside views that
        // are not visible.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Lets the requests a test's last taps sent come back within the test (a balance refresh after
     * a gift...), so that none answers into the next test, whose store no longer has the session.
     */
    public static void settle() {
        // Ten rounds of a 50 ms sleep and a looper idle, about half a second, giving io threads
        // time to post answers and the main looper time to run them.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
