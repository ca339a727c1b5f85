/*
 * Covers after-sale service on a paid order: the refund and exchange forms reached through the
 * service-type screen, the after-sale details screen, and cancelling from the after-sale list.
 * Setup builds an order of one fish and advances it to state 20, and chosen opens the service-type
 * screen with that same state and follows the picked option to its form. Tests check the
 * afterSales table and the item's itemState, read from the row fetched in setup, which changes as
 * the server handles each request.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.OrderBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.order.AfterSaleActivity;
import com.bribemex.yusheng.view.market.activity.order.MyOrderActivity;
import com.bribemex.yusheng.view.market.activity.refund.AfterSaleInfoActivity;
import com.bribemex.yusheng.view.market.activity.refund.ExchangeApplicationActivity;
import com.bribemex.yusheng.view.market.activity.refund.RefundApplicationActivity;
import com.bribemex.yusheng.view.market.activity.refund.SelectServiceTypeActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AfterSaleTest {

    /**
     * item is the server's row for the ordered fish and orderItem is its bean as the app parses
     * it; the screens take the bean as an extra, while the checks read the row.
     */
    private JsonObject buyer, order, item;
    private OrderBean.ItemsBean orderItem;

    @Before
    public void aPaidOrder() {
        JsonObject seller = Mall.seller("13800000090", "水族小店");
        buyer = Flow.signIn(Flow.register("13800000091"));
        // The order holds one unit of the product, and advance moves it to state 20 acting as the
        // buyer and the seller.
        order = Mall.advance(Mall.order(buyer, seller, Mall.product(seller, "红绿灯鱼", "12.50", 5, 8), 1), buyer, seller, 20);
        item = Store.table("orderItems").first(Store.eq("orderId", order.get("id").getAsLong()));
        orderItem = Mall.orderBean(buyer, order).getItems().get(0);
    }

    @Test
    public void asksForARefundWithAPhoto() throws Exception {
        Activity refund = chosen(R.id.service_ll_refund, RefundApplicationActivity.class);
        ((EditText) refund.findViewById(R.id.et_des)).setText("鱼到了就不行了");
        // the add cell opens the picker; it answers one photo
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The permissions are granted first so that the add cell, the first child of the photo
        // list, opens the picker instead of asking for them.
        RecyclerView photos = refund.findViewById(R.id.recycler);
        photos.getChildAt(0).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The picker's answer is made here: one local PNG wrapped as a LocalMedia, handed back
        // through receiveResult against the picker's own intent.
        LocalMedia photo = new LocalMedia(png().getPath(), 0, 1, "image/png");
        photo.setCompressPath(photo.getPath());
        shadowOf(refund).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(photo)));

        Flow.click(refund.findViewById(R.id.bt_submit));
        Flow.until("the afterSales row", () -> Store.table("afterSales").all().size() == 1);
        JsonObject request = Store.table("afterSales").all().get(0);
        assertEquals("0", request.get("goodsState").getAsString()); // 未收到, as shown
        assertEquals("鱼到了就不行了", request.get("afterSaleMsg").getAsString());
        assertEquals(1, request.getAsJsonArray("pics").size());
        // Applying for the refund sets the item's itemState to 50 on the server.
        assertEquals(50, item.get("itemState").getAsInt());
        Flow.until("申请退款成功,等待商家确认", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请退款成功,等待商家确认"));
    }

    @Test
    public void aRefundWithoutADescriptionIsNotSent() {
        Activity refund = chosen(R.id.service_ll_refund, RefundApplicationActivity.class);
        // An empty description is refused at once with a dialog, and no request reaches the
        // server.
        Flow.click(refund.findViewById(R.id.bt_submit));
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请填写退款说明"));
        assertEquals(0, Store.table("afterSales").all().size());
    }

    @Test
    public void asksForAnExchange() {
        Activity exchange = chosen(R.id.service_ll_exchange, ExchangeApplicationActivity.class);
        ((EditText) exchange.findViewById(R.id.et_des)).setText("要换一条公鱼");
        // it asks for the photo permissions first; the user grants them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Flow.click(exchange.findViewById(R.id.bt_submit));
        // An exchange sets the itemState to 60 and stores afterSaleType 1, where the refund
        // request below sends 0.
        Flow.until("the exchange applied", () -> item.get("itemState").getAsInt() == 60);
        assertEquals(1, Store.table("afterSales").all().get(0).get("afterSaleType").getAsInt());
    }

    @Test
    public void theAfterSaleListShowsARequestItsDetailsAndCancelsIt() {
        Flow.call("/order/v1/user/order/applyAfterSale", "{\"orderItemId\":\"" + item.get("id").getAsString()
                + "\",\"afterSaleType\":0,\"afterSaleReason\":\"空包裹/少货\",\"afterSaleMsg\":\"少了一条\",\"goodsState\":\"1\"}", Flow.token(buyer));
        // The bean was loaded before the application above, so its itemState is set to the 50 the
        // server now holds before it goes to the details screen.
        orderItem.setItemState(50);
        AfterSaleInfoActivity info = Robolectric.buildActivity(AfterSaleInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AfterSaleInfoActivity.class)
                        .putExtra("orderItem", orderItem).putExtra("orderId", order.get("id").getAsString()).putExtra("type", 0)).setup().get();
        Flow.until("原因: 空包裹/少货", () -> Screen.texts(info).contains("原因: 空包裹/少货"));
        // 已收到货 matches the goodsState 1 sent above, as 未收到 matched 0 in the photo refund.
        assertTrue(Screen.texts(info).containsAll(java.util.Arrays.asList("退款中,等待卖家处理", "退款", "已收到货", "说明: 少了一条")));

        // 我的订单's 退款/售后
        Flow.tap(Robolectric.buildActivity(MyOrderActivity.class).setup().get(), "退款/售后");
        AfterSaleActivity list = Flow.next();
        // Page 0 of the after-sale list holds the pending requests, where the new refund offers
        // its cancel button.
        RecyclerView pending = MyOrdersTest.list(list, 0);
        Flow.until("取消退款", () -> Screen.texts(pending).contains("取消退款"));
        Flow.click(MyOrdersTest.row(pending, "红绿灯鱼").findViewById(R.id.item_bt_product_option_1));
        Mall.answer("确定");
        // Cancelling returns the itemState to 0 and removes the afterSales row.
        Flow.until("the refund cancelled", () -> item.get("itemState").getAsInt() == 0);
        assertEquals(0, Store.table("afterSales").all().size());
    }

    /** The service-type screen as the order details open it, and the request screen of the choice. */
    private Activity chosen(int choice, Class<? extends Activity> type) {
        // The state extra is 20, the state the order was advanced to in setup; the bean and the
        // order id are what the screen shows and passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectServiceTypeActivity.class)
                .putExtra("orderItem", orderItem).putExtra("orderId", order.get("id").getAsString()).putExtra("state", 20);
        SelectServiceTypeActivity service = Robolectric.buildActivity(SelectServiceTypeActivity.class, intent).setup().get();
        assertTrue(Screen.texts(service).contains("红绿灯鱼"));
        service.findViewById(choice).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The form is built from the intent the service-type screen started, so it gets the same
        // order item and order id.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static File png() throws Exception {
        // Writes a 4 by 4 PNG into the cache directory, replacing any earlier file of that name;
        // PNG is lossless, so the quality of 100 has no effect.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
