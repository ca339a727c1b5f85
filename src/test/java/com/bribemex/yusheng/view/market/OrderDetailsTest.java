/*
 * Tests the order details screen for a paid and an unpaid order. Each test opens
 * OrderDetailsActivity with an order bean built from the seeded order, the way the order list
 * does. The paid case checks the summary text and that an item's 去售后 button starts the after-sale
 * flow with that item and order id. The unpaid case checks the countdown and that there is no
 * after-sale button.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.order.OrderDetailsActivity;
import com.bribemex.yusheng.view.market.activity.refund.SelectServiceTypeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderDetailsTest {

    /**
     * Rebuilt before each test by goods(), so each test starts with a new seller, product and
     * signed-in buyer.
     */
    private JsonObject seller, buyer, product;

    @Before
    public void goods() {
        seller = Mall.seller("13800000080", "水族小店");
        // A 12.50 product with a freight of 8, so two of them total 2 × 12.50 + 8 = 33.00.
        product = Mall.product(seller, "红绿灯鱼", "12.50", 5, 8);
        buyer = Flow.signIn(Flow.register("13800000081"));
    }

    @Test
    public void showsAPaidOrderAndLeadsItsItemToAfterSale() {
        JsonObject order = Mall.advance(Mall.order(buyer, seller, product, 2), buyer, seller, 20);
        ActivityController<OrderDetailsActivity> controller = open(order);
        OrderDetailsActivity screen = controller.get();
        // Texts include the 8.00 freight and 33.00 total for two items; the order-number label
        // must match its spacing exactly, full-width colon included.
        assertTrue(Screen.texts(screen).toString(), Screen.texts(screen).containsAll(Arrays.asList("待发货", "张三", "广东省广州市天河区体育西路1号",
                "水族小店", "8.00", "33.00", "订单号 ：    " + order.get("orderNumber").getAsString(), "红绿灯鱼", "联系卖家")));
        RecyclerView items = screen.findViewById(R.id.recycler_product);
        Flow.click(items.getChildAt(0).findViewById(R.id.item_bt_product_option_1)); // 去售后
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectServiceTypeActivity.class.getName(), next.getComponent().getClassName());
        // The after-sale screen receives the item itself as a serializable extra and the order id
        // as a string.
        assertEquals("红绿灯鱼", ((OrderBean.ItemsBean) next.getSerializableExtra("orderItem")).getTitle());
        assertEquals(order.get("id").getAsString(), next.getStringExtra("orderId"));
    }

    @Test
    public void anUnpaidOrderCountsDownToItsClose() {
        JsonObject order = Mall.order(buyer, seller, product, 1);
        ActivityController<OrderDetailsActivity> controller = open(order);
        // The unpaid order shows a remaining-time countdown; the wait matches the text with its
        // trailing space.
        Flow.until("剩余 :", () -> Screen.texts(controller.get()).toString().contains("剩余 : "));
        // no after-sale before paying
        RecyclerView items = controller.get().findViewById(R.id.recycler_product);
        assertTrue(!Screen.texts(items).contains("去售后"));
        // Takes the screen through pause and stop before the test ends, so it does not stay
        // resumed while its countdown runs.
        controller.pause().stop();
    }

    private ActivityController<OrderDetailsActivity> open(JsonObject order) {
        // as a row of the order list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("order", Mall.orderBean(buyer, order)).putExtra("type", 0);
        // type 0 is passed as the order list passes it; setup() runs create, start and resume
        // before the test reads the screen.
        return Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
    }
}
