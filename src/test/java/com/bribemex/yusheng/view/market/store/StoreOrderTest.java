/*
 * Exercises the seller's order handling reached from store management: shipping from the 未处理 tab,
 * finding an order by its number and refusing its refund, and agreeing to an exchange. setUp
 * builds a seller, a buyer and one single-item order advanced by Mall.advance, and keeps them in
 * fields the tests read and poll. list finds the order in whichever tab fragment shows it. foot
 * takes the row after the item row, where the order's actions are.
 */
package com.bribemex.yusheng.view.market.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.store.StoreManageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2400dp")
public class StoreOrderTest {

    /**
     * Filled by setUp for every test; order and item are polled for state changes, so the flow
     * must update these objects in place.
     */
    JsonObject seller, buyer, order;

    private StoreManageActivity setUp(String phone) {
        seller = Mall.seller(phone, "水族小店");
        seller.addProperty("shopName", "水族小店");
        // The buyer's phone is the seller's with its last digit replaced by 9, e.g. 13800000230
        // gives 13800000239, so each test gets its own pair.
        buyer = Flow.register(phone.substring(0, 10) + "9");
        // Orders one item of the product and passes the order through Mall.advance with 20 before
        // the seller's screen opens.
        order = Mall.advance(Mall.order(buyer, seller, Mall.product(seller, "红绿灯鱼", "12.50", 5, 8), 1), buyer, seller, 20);
        return StoreManageTest.open(seller);
    }

    @Test
    public void shipsAPaidOrderFromTheUnhandledTab() {
        Flow.tap(setUp("13800000230"), "未处理");
        FragmentActivity orders = Flow.next();
        // Finds the order in whichever fragment's list shows it, then taps 去发货 in the order's
        // footer row.
        RecyclerView unhandled = list(orders, "红绿灯鱼");
        Flow.tap(foot(unhandled, "红绿灯鱼"), "去发货");
        Activity send = Flow.next();
        // A submit with no tracking number must first show the tip 请填写运单号~.
        Flow.click(send.findViewById(R.id.bt_submit));
        Flow.until("the tip", () -> Screen.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请填写运单号~"));
        ((EditText) send.findViewById(R.id.et_number)).setText("SF2001");
        Flow.click(send.findViewById(R.id.bt_submit));
        // Waits until the order's state reads 30, then checks that the tracking number was stored.
        Flow.until("shipped", () -> order.get("orderState").getAsInt() == 30);
        assertEquals("SF2001", order.get("shippingNumber").getAsString());
        // the tabs load again: the order has left 未处理
        Flow.until("the list reloaded", () -> !Screen.texts(unhandled).contains("去发货"));
    }

    @Test
    public void findsAnOrderByItsNumberAndRefusesItsRefund() {
        StoreManageActivity manage = setUp("13800000231");
        JsonObject item = Store.table("orderItems").first(Store.eq("orderId", order.get("id").getAsLong()));
        // The buyer requests after-sale on the order's only item through the endpoint, with
        // afterSaleType 0, before the seller looks.
        Flow.call("/order/v1/user/order/applyAfterSale", "{\"orderItemId\":\"" + item.get("id").getAsString()
                + "\",\"afterSaleType\":0,\"afterSaleReason\":\"空包裹/少货\",\"afterSaleMsg\":\"少了一条\",\"goodsState\":\"1\"}", Flow.token(buyer));
        Flow.tap(manage, "查看全部");
        FragmentActivity orders = Flow.next();
        ((com.bribemex.yusheng.view.base.TitleActivity) orders).setTitleRightImageOnClick(null); // the search icon
        // The call above starts the search screen that Flow.next picks up.
        Activity search = Flow.next();
        ((EditText) search.findViewById(R.id.title_search_edit)).setText(order.get("orderNumber").getAsString());
        Flow.click(search.findViewById(R.id.title_tv_search));
        // The search screen is cast to FragmentActivity because its results sit in a fragment's
        // recycler_order list, the same one list looks for.
        RecyclerView found = list((FragmentActivity) search, "红绿灯鱼");

        Flow.tap(foot(found, "红绿灯鱼"), "订单详情");
        Activity details = Flow.next();
        Flow.shows(details, "拒绝退款");
        Flow.tap(details, "拒绝退款");
        // The refusal shows in the item's itemState, which must become 52, and on the details
        // screen.
        Flow.until("refused", () -> item.get("itemState").getAsInt() == 52);
        Flow.shows(details, "已拒绝退款");
    }

    @Test
    public void agreesToAnExchangeFromTheOrderDetails() {
        StoreManageActivity manage = setUp("13800000232");
        JsonObject item = Store.table("orderItems").first(Store.eq("orderId", order.get("id").getAsLong()));
        // The same request as above but with afterSaleType 1.
        Flow.call("/order/v1/user/order/applyAfterSale", "{\"orderItemId\":\"" + item.get("id").getAsString()
                + "\",\"afterSaleType\":1,\"afterSaleReason\":\"尺寸不符\",\"afterSaleMsg\":\"换大号\",\"goodsState\":\"1\"}", Flow.token(buyer));
        Flow.tap(manage, "查看全部");
        Flow.tap(foot(list(Flow.next(), "红绿灯鱼"), "红绿灯鱼"), "订单详情");
        Activity details = Flow.next();
        Flow.shows(details, "同意换货");
        Flow.tap(details, "同意换货");
        Activity info = Flow.next();
        // Agreeing takes two taps: the details screen opens another, where 同意换货 is tapped again.
        Flow.tap(info, "同意换货");
        // The agreement must set the item's itemState to 61.
        Flow.until("agreed", () -> item.get("itemState").getAsInt() == 61);
        Flow.shows(info, "卖家同意换货");
    }

    /** The order list (of any tab) that shows this text. */
    static RecyclerView list(FragmentActivity screen, String text) {
        // Polls every fragment of the screen, lays out each fragment's recycler_order list and
        // keeps the last list whose texts contain text. Fragments without a view or without that
        // list are skipped. The one-element array lets the lambda hand the result out.
        RecyclerView[] found = new RecyclerView[1];
        Flow.until(text + " in an order list", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.recycler_order);
                if (list == null) continue;
                Flow.layout(list);
                if (Screen.texts(list).contains(text)) found[0] = list;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The footer row (total and actions) of the order of an item. */
    static View foot(RecyclerView list, String title) {
        // Relies on the footer being the child right after the item row: row finds the item,
        // indexOfChild gives its position and +1 takes the next child. If the item row is the last
        // laid-out child, getChildAt returns null.
        return list.getChildAt(list.indexOfChild(StoreManageTest.row(list, title)) + 1);
    }
}
