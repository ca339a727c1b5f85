/*
 * Checks the cart screen: rows grouped under their store, count changes and removals that reach
 * the server's carts table, settling the ticked items into order confirmation, the tip when
 * nothing is ticked, and a step past the stock being undone. open() makes two sellers with one
 * product each and puts one of each product into the buyer's cart through saveCart. It then opens
 * the cart and waits until the second product is listed, and every test starts from that screen
 * and list. row() finds a laid-out row by its text, and cart() reads the server's carts row for a
 * product's spec.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.ShoppingCartActivity;
import com.bribemex.yusheng.view.market.activity.order.ProductConfirmOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.Store;

/**
 * h1600dp leaves room for both store groups to lay out, so row() can find each product among the
 * list's children.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShoppingCartTest {

    private JsonObject buyer, fish, plant;
    /**
     * Set up in open() and shared by every test, which all start from one fish and one plant in
     * the cart.
     */
    private ShoppingCartActivity screen;
    private RecyclerView list;

    @Before
    public void open() {
        JsonObject seller = Mall.seller("13800000040", "水族小店");
        fish = Mall.product(seller, "红绿灯鱼", "12.50", 3, 8);
        // The plant belongs to a second seller, so the cart shows two store groups.
        plant = Mall.product(Mall.seller("13800000041", "水草园"), "鹿角苔", "6.00", 9, 0);
        buyer = Flow.signIn(Flow.register("13800000042"));
        Mall.address(buyer, "张三");
        for (JsonObject p : new JsonObject[]{fish, plant}) {
            // Each product goes into the cart once, with the count sent as the string "1", before
            // the screen opens and loads it.
            Flow.call("/mall/v1/cart/saveCart", "{\"commSpecificationId\":\"" + p.get("specId").getAsString() + "\",\"count\":\"1\"}", Flow.token(buyer));
        }
        // as the product screen's cart button opens it
        screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        list = screen.findViewById(R.id.recycler_cart);
        // The cart loads in the background; waiting for the second store's product means both
        // groups are on screen.
        Flow.until("鹿角苔", () -> Screen.texts(list).contains("鹿角苔"));
    }

    @Test
    public void listsByStoreChangesCountsRemovesAndSettlesTheTickedItems() {
        // The fish's price of 12.50 is shown as ¥12.5.
        assertTrue(Screen.texts(list).containsAll(java.util.Arrays.asList("水族小店", "红绿灯鱼", "¥12.5", "水草园")));
        // + on the fish: the server counts two
        View fishRow = row("红绿灯鱼");
        fishRow.findViewById(R.id.num_select_iv_add).performClick();
        // One + on a count of 1 must bring the server's row to 2.
        Flow.until("the count", () -> cart(fish).get("count").getAsInt() == 2);
        // remove the plant
        row("鹿角苔").findViewById(R.id.item_cart_ll_delete).performClick();
        // The removal is checked first on the server's carts row by spec id, then on the list.
        Flow.until("the carts row gone", () -> Store.table("carts").count(Store.eq("specId", plant.get("specId").getAsString())) == 0);
        Flow.until("鹿角苔 gone", () -> !Screen.texts(list).contains("鹿角苔"));
        // tick the fish, settle: the confirm screen gets its store, the item and the total
        row("红绿灯鱼").findViewById(R.id.item_cart_sb).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // With the fish at a count of 2, the total is 12.50 × 2 = 25.0.
        assertTrue(Screen.texts(screen).contains("¥25.0"));
        screen.findViewById(R.id.ll_settlement).performClick();
        Intent confirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The list passed on holds three entries, even though only one item is ticked.
        assertEquals(3, ((List<?>) confirm.getSerializableExtra("cartList")).size());
        assertEquals(25.0, confirm.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void settlingWithNothingTickedShowsItsTip() {
        screen.findViewById(R.id.ll_settlement).performClick();
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未选择商品"));
        // With nothing ticked, no screen is started; the tip dialog is all that happens.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aStepPastTheStockIsUndone() {
        View fishRow = row("红绿灯鱼");
        // Three + clicks from a count of 1 ask for 2, 3 and then 4, and 4 is past the fish's stock
        // of 3.
        for (int i = 0; i < 3; i++) {
            fishRow.findViewById(R.id.num_select_iv_add).performClick();
            Flow.until("the main looper", () -> true);
        }
        // the server holds 3, the stock; the fourth is refused and the row shows 3 again
        Flow.until("标准装,3件", () -> Screen.texts(row("红绿灯鱼")).toString().contains("标准装,3件"));
        assertEquals(3, cart(fish).get("count").getAsInt());
    }

    private JsonObject cart(JsonObject product) {
        // Returns the first carts row whose spec id matches the product's spec.
        return Store.table("carts").first(Store.eq("specId", product.get("specId").getAsString()));
    }

    /**
     * Searches only the rows laid out as children of the list, and throws an AssertionError
     * listing every text shown when none matches.
     */
    private View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title + " in " + Screen.texts(list));
    }
}
