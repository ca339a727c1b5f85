/*
 * Tests the buyer's order list and its row actions against the test server. Four orders are seeded
 * and advanced to different states, then MyOrderActivity is opened and each action is taken on its
 * matching order. Helpers find an order's product row by title and the footer row right after it,
 * which holds that order's buttons. Each action is confirmed both in the server's tables or order
 * state and in the list text.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.order.MyOrderActivity;
import com.bribemex.yusheng.view.market.activity.order.OrderDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.server.Store;

/**
 * h2400dp makes the screen tall enough for all four orders' product and footer rows to be laid out
 * at once.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2400dp")
public class MyOrdersTest {

    @Test
    public void listsTheOrdersByStateAndCancelsUrgesConfirmsAndDeletes() {
        JsonObject seller = Mall.seller("13800000070", "水族小店");
        JsonObject buyer = Flow.signIn(Flow.register("13800000071"));
        JsonObject unpaid = Mall.order(buyer, seller, Mall.product(seller, "甲鱼苗", "1.00", 9, 0), 1);
        // Mall.advance moves each new order along to the given state; the test names them paid,
        // shipped and done and checks each against the matching list action.
        JsonObject paid = Mall.advance(Mall.order(buyer, seller, Mall.product(seller, "乙鱼苗", "2.00", 9, 0), 1), buyer, seller, 20);
        JsonObject shipped = Mall.advance(Mall.order(buyer, seller, Mall.product(seller, "丙鱼苗", "3.00", 9, 0), 1), buyer, seller, 30);
        JsonObject done = Mall.advance(Mall.order(buyer, seller, Mall.product(seller, "丁鱼苗", "4.00", 9, 0), 1), buyer, seller, 40);

        // as 我的订单 on the me tab opens it
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
        RecyclerView all = list(screen, 0);
        Flow.until("甲鱼苗", () -> Screen.texts(all).contains("甲鱼苗"));
        // The 全部 tab (index 0) must show every order with its state label.
        assertTrue(Screen.texts(all).containsAll(Arrays.asList("待付款", "待发货", "待收货", "已完成", "乙鱼苗", "丙鱼苗", "丁鱼苗")));
        // the 待付款 tab has the unpaid order only
        RecyclerView toPay = list(screen, 1);
        // Tab 1 is 待付款, which must hold only the unpaid order; its list loads on its own, so it is
        // waited for separately.
        Flow.until("甲鱼苗", () -> Screen.texts(toPay).contains("甲鱼苗"));
        assertTrue(!Screen.texts(toPay).contains("乙鱼苗"));

        Flow.click(foot(all, "甲鱼苗").findViewById(R.id.item_order_bt_2)); // 取消订单
        // Each destructive action raises a confirm dialog; Mall.answer presses 确定 in it.
        Mall.answer("确定");
        // The cancel is checked on the unpaid order object's orderState, which the test expects to
        // become 11, and then on the list showing 已失效.
        Flow.until("the order cancelled", () -> unpaid.get("orderState").getAsInt() == 11);
        Flow.until("已失效", () -> Screen.texts(all).contains("已失效"));

        Flow.click(foot(all, "乙鱼苗").findViewById(R.id.item_order_bt_1)); // 提醒发货
        Flow.toasts("提醒成功");
        // Urging a shipment must add exactly one urges row for the paid order.
        assertEquals(1, Store.table("urges").count(Store.eq("orderId", paid.get("id").getAsLong())));

        Flow.click(foot(all, "丙鱼苗").findViewById(R.id.item_order_bt_1)); // 确认收货
        Mall.answer("确定");
        // Confirming receipt is expected to move the shipped order to state 40, and the list
        // reloads afterwards.
        Flow.until("the order received", () -> shipped.get("orderState").getAsInt() == 40);
        // the list loads again
        Flow.until("丁鱼苗", () -> Screen.texts(all).contains("丁鱼苗"));

        Flow.click(foot(all, "丁鱼苗").findViewById(R.id.item_order_bt_3)); // 删除订单
        Mall.answer("确定");
        // Deleting removes the done order's row from the orders table, and the list must drop 丁鱼苗.
        Flow.until("the orders row gone", () -> Store.table("orders").get(done.get("id").getAsLong()) == null);
        Flow.until("丁鱼苗 gone", () -> !Screen.texts(all).contains("丁鱼苗"));

        // a product row opens the order's details
        Flow.click(row(all, "乙鱼苗").findViewById(R.id.item_ll_all));
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    /**
     * Relies on the fragment manager listing tab fragments in tab order, with each fragment's view
     * already created.
     */
    static RecyclerView list(android.support.v4.app.FragmentActivity screen, int tab) {
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        return tabs.get(tab).getView().findViewById(R.id.recycler_order);
    }

    /** The product row of an order's item. */
    static View row(RecyclerView list, String title) {
        // Scans only the laid-out children; a row off screen is not found even if the adapter
        // holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        // The failure message lists every text in the list, so a missing title shows what was
        // there instead.
        throw new AssertionError("no " + title + " in " + Screen.texts(list));
    }

    /** The footer row (total and actions) of the order of an item. */
    static View foot(RecyclerView list, String title) {
        // Assumes each order lays out as one product row followed directly by its footer, which
        // holds here since every order has one item.
        return list.getChildAt(list.indexOfChild(row(list, title)) + 1);
    }
}
