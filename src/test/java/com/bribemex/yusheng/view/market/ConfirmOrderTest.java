/*
 * Places orders through the confirm-order screen, opened as when buying two of one fish, against a
 * seller, a product and a coupon the buyer has claimed, all set up before each test. open builds
 * the three cart rows the screen expects, dialog finds the coupon sheet among the screen's
 * fragments, and the tests check the order row the server stores and the screen that follows. The
 * amounts work out as two at 12.5 plus 8 freight, which is 33, and the coupon takes 5 off to make
 * 28.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.ReceiptDetailActivity;
import com.bribemex.yusheng.net.user.bean.CartItemBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.order.MyOrderActivity;
import com.bribemex.yusheng.view.market.activity.order.ProductConfirmOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ConfirmOrderTest {

    private JsonObject seller, buyer, product;

    @Before
    public void goods() {
        seller = Mall.seller("13800000050", "水族小店");
        product = Mall.product(seller, "红绿灯鱼", "12.50", 5, 8);
        // The buyer claims this coupon below, so the store's coupon list offers it on the confirm
        // screen.
        String coupon = Mall.coupon(seller, 20, 5, 10);
        buyer = Flow.signIn(Flow.register("13800000051"));
        Flow.call("/mall/v1/usercoupon/addUserCoupon", "{\"couponId\":\"" + coupon + "\"}", Flow.token(buyer));
    }

    @Test
    public void placesTheOrderWithTheAddressACouponAMessageAndAnInvoice() {
        Mall.address(buyer, "张三");
        ProductConfirmOrderActivity screen = open();
        Flow.until("张三", () -> Screen.texts(screen).contains("张三"));
        RecyclerView rows = screen.findViewById(R.id.recycler_order);
        // Rows follow the order open builds them in: store, item, then the freight row at index 2,
        // which holds the coupon, message and invoice cells.
        View foot = rows.getChildAt(2);

        // the store's coupon: 满20减5 instead of none
        foot.findViewById(R.id.item_ll_coupon).performClick();
        // The sheet appears only after the looper runs and its list is filled, so both are polled
        // until the list holds two rows; the first row is then picked.
        Flow.until("the coupons", () -> dialog(screen) != null && ((RecyclerView) dialog(screen).findViewById(R.id.bottom_recycler_list)).getChildCount() == 2);
        RecyclerView coupons = dialog(screen).findViewById(R.id.bottom_recycler_list);
        coupons.getChildAt(0).performClick();
        dialog(screen).findViewById(R.id.bottom_dialog_bt_sure).performClick();
        // 33.0 minus the 5 off is 28.0, which the screen shows once the coupon is confirmed.
        assertTrue(Screen.texts(screen).toString(), Screen.texts(screen).contains("¥28.0"));

        ((EditText) foot.findViewById(R.id.item_et_message)).setText("请用氧气袋");

        // the invoice screen, and what it answers
        foot.findViewById(R.id.item_ll_receipt).performClick();
        Intent toReceipt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReceiptDetailActivity receipt = Robolectric.buildActivity(ReceiptDetailActivity.class, toReceipt).setup().get();
        // The invoice amount is 25.0, the two items at 12.5 without the 8 freight.
        assertTrue(Screen.texts(receipt).toString(), Screen.texts(receipt).contains("25.0元"));
        Flow.click(receipt.findViewById(R.id.receipt_ll_personal));
        ((EditText) receipt.findViewById(R.id.receipt_ril_name).findViewById(R.id.receopt_et_content)).setText("张三");
        Flow.click(receipt.findViewById(R.id.receipt_ll_save));
        // The invoice screen answers with result code 200, not RESULT_OK, and its result is handed
        // back to the confirm screen against the intent that started it.
        assertEquals(200, shadowOf(receipt).getResultCode());
        shadowOf(screen).receiveResult(toReceipt, 200, shadowOf(receipt).getResultIntent());

        Flow.click(screen.findViewById(R.id.ll_settlement));
        Flow.until("the orders row", () -> Store.table("orders").all().size() == 1);
        JsonObject order = Store.table("orders").all().get(0);
        // The stored payment is the 28 after the coupon, with two decimals, and the message and
        // invoice title typed above travel with the order.
        assertEquals("28.00", order.get("payMent").getAsString());
        assertEquals("请用氧气袋", order.get("buyerMsg").getAsString());
        assertEquals("张三", order.get("invoiceTitle").getAsString());
        // then to 我的订单, on 待付款
        Flow.until("screen closed", () -> screen.isFinishing());
        Intent mine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), mine.getComponent().getClassName());
        // After the order is placed, the screen finishes and opens the order list on tab 1.
        assertEquals(1, mine.getIntExtra("selectItem", 0));
    }

    @Test
    public void withoutAnAddressTheOrderIsNotPlaced() {
        ProductConfirmOrderActivity screen = open();
        Flow.until("添加地址", () -> Screen.texts(screen).contains("添加地址"));
        Flow.click(screen.findViewById(R.id.ll_settlement));
        // Without an address the screen shows 添加地址 and refuses settlement with a dialog, and no
        // order row is stored.
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择地址"));
        assertEquals(0, Store.table("orders").all().size());
    }

    /** The screen as buying two at once opens it: the store row, the item, the freight row, and the total. */
    private ProductConfirmOrderActivity open() {
        // The first bean, built with true, is the store's header row; the item and the freight row
        // follow it, and all three carry the store id.
        CartItemBean shop = new CartItemBean(true, "");
        shop.setStopName("水族小店");
        shop.setStopId(seller.get("shopId").getAsString());
        CartItemBean item = new CartItemBean(false, "");
        item.setCommodityCount(2);
        item.setCommSpecificationId(product.get("specId").getAsString());
        item.setCommodityTitle("红绿灯鱼");
        item.setCommodityPrice(12.5);
        item.setCommSpecification("标准装");
        item.setStopId(seller.get("shopId").getAsString());
        item.setSelect(true);
        item.setCommId(product.get("id").getAsString());
        CartItemBean foot = new CartItemBean(false, "");
        // The freight row's 8 plus the item's 2 × 12.5 gives the 33.0 price passed below.
        foot.setFreight(8);
        foot.setCommodityCount(2);
        foot.setStopId(seller.get("shopId").getAsString());
        ArrayList<CartItemBean> list = new ArrayList<>();
        list.add(shop);
        list.add(item);
        list.add(foot);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductConfirmOrderActivity.class)
                .putExtra("cartList", list).putExtra("price", 33.0);
        ActivityController<ProductConfirmOrderActivity> controller = Robolectric.buildActivity(ProductConfirmOrderActivity.class, intent);
        return controller.setup().get();
    }

    private static View dialog(ProductConfirmOrderActivity screen) {
        // Idling the main looper runs the pending work that shows the dialog fragment. Null comes
        // back until a fragment with a view exists, so callers keep polling.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) return f.getView();
        }
        return null;
    }
}
