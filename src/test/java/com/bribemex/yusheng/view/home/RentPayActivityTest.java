/*
 * Follows a paid rental order from two sides. The renter extends a running lease from its order
 * page and pays for the renewal. The seller, from store management, uploads the delivery evidence
 * of a paid order. Both tests start from RentOrdersTest.rentOrder() and a payment marked on the
 * server. page() and current() read the list of the pager tab now shown, since each tab is its own
 * fragment with its own recycler.
 */
package com.bribemex.yusheng.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.common.pay.SelectPayTypeActivity;
import com.bribemex.yusheng.view.home.activity.RentManagerActivity;
import com.bribemex.yusheng.view.home.activity.RentOrderListActivity;
import com.bribemex.yusheng.view.home.activity.RentPayActivity;
import com.bribemex.yusheng.view.market.activity.store.StoreManageActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import standin.server.HomeRoutes;
import standin.server.Store;

@RunWith(AppTestRunner.class)
public class RentPayActivityTest {

    /** The list of a pager's current tab. */
    static List<String> page(Activity activity) {
        // Lays the list out before reading, so its rows are bound.
        RecyclerView list = current(activity.findViewById(R.id.viewpager)).findViewById(R.id.recycler_order);
        Flow.layout(list);
        return Screen.texts(list);
    }

    static View current(ViewPager pager) {
        // Takes the fragment the adapter gives for the current index and returns its view, which
        // holds that tab's recycler.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    @Test
    public void aRunningRentalIsRenewedFromItsOrderPage() {
        String orderId = RentOrdersTest.rentOrder("13800000030", "1");
        HomeRoutes.rentPaid(orderId);
        // Taking delivery through the API, after the payment, puts the order into the running
        // state that the list's tab 3 shows.
        Flow.call("mall/v1/fishTank/takeDeliveryOfTank", "{\"orderId\":\"" + orderId + "\"}",
                com.bribemex.yusheng.net.base.SPUtil.getToken());

        // as the pay screen opens it after a rental payment
        ARouter.getInstance().build("/activity/rent/pay/list").navigation();
        RentOrderListActivity list = Flow.next();
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(3); // 租赁中
        Flow.until("the running order", () -> page(list).contains("租期中"));
        // Tapping the tank's name in the shown tab's list opens that order's page.
        Flow.tap(current(list.findViewById(R.id.viewpager)), "客厅生态鱼缸");

        RentPayActivity order = Flow.next();
        Flow.shows(order, "租赁中");
        assertTrue(Screen.texts(order).containsAll(List.of("租期：3个月", "李四", "延长租期")));
        Flow.tap(order, "延长租期");
        View dialog = Flow.bottomDialog(order);
        // The renewal terms load into the dialog's list, so it is laid out on each check until the
        // 12-month term appears.
        Flow.until("the renewal terms", () -> {
            Flow.layout(dialog.findViewById(R.id.xuzu_rv_day));
            return Screen.texts(dialog).contains("12个月");
        });
        Flow.tap(dialog, "12个月");
        // 12 months of 110.00 at 0.95
        assertEquals("￥1254.00", ((TextView) dialog.findViewById(R.id.xuzu_tv_price)).getText().toString());
        Flow.tap(dialog, "立即支付");

        // Worked: 12 x 110.00 = 1320.00, and 0.95 of that is 1254.00. The pay screen is told it
        // comes from a renewal and gets the renewal's id, not the order's.
        SelectPayTypeActivity pay = Flow.next();
        assertTrue(pay.getIntent().getBooleanExtra("isFromXuzu", false));
        String renewalId = pay.getIntent().getStringExtra("orderId");
        JsonObject renewal = Store.table("tankRenewals").get(Long.parseLong(renewalId));
        assertEquals("1254.00", renewal.get("payAmount").getAsString());

        HomeRoutes.renewalPaid(renewalId); // the provider tells the server
        // After the renewal is paid, the order page is opened again by the rental's own id.
        ARouter.getInstance().build("/activity/rent/pay_order").withString("orderId", orderId).navigation();
        RentPayActivity renewed = Flow.next();
        Flow.shows(renewed, "续租记录");
        // The lease grows from 3 to 15 months, and the record's 66.00 equals 1320.00 less 1254.00.
        assertTrue(Screen.texts(renewed).containsAll(List.of("租期：15个月", "续租12个月（￥66.00）")));
    }

    @Test
    public void theSellerUploadsTheDeliveryEvidenceOfAPaidOrder() throws Exception {
        String orderId = RentOrdersTest.rentOrder("13800000031", "1");
        HomeRoutes.rentPaid(orderId);
        // Signing in as the seller replaces the renter's session, so the screens below show the
        // shop's side of the same order.
        Flow.signIn(Mall.seller("13900000001", "鱼缸租赁")); // the account that rents the tank out, with its shop
        // Storage and camera permissions are granted up front, so the evidence button can go on to
        // start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        // store management, as the me tab opens it, and its top bar's button
        ARouter.getInstance().build("/activity/market/store/manage").navigation();
        StoreManageActivity store = Flow.next();
        store.findViewById(R.id.topbar_right_change_button).performClick();
        RentManagerActivity manager = Flow.next();
        ((ViewPager) manager.findViewById(R.id.viewpager)).setCurrentItem(1); // 待送货
        Flow.until("the paid order", () -> page(manager).contains("客厅生态鱼缸"));
        Flow.tap(current(manager.findViewById(R.id.viewpager)), "客厅生态鱼缸");

        RentPayActivity order = Flow.next();
        Flow.shows(order, "待送货");
        // Submitting before any evidence is added only toasts a request for it.
        order.findViewById(R.id.rent_pay_bt_bottom).performClick();
        Flow.toasts("请先添加凭证");

        order.findViewById(R.id.rent_pay_pinzheng).performClick();
        // The picker that the evidence button started is taken from the application's started
        // activities, so its result can be sent back to the order page.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A small temporary .png file gives the picked media a real path to upload.
        File photo = File.createTempFile("delivered", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picker's answer arrives as the activity result, holding a list of one image in the
        // form PictureSelector reads back.
        shadowOf(order).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(
                Collections.singletonList(new LocalMedia(photo.getPath(), 0, 1, "image/png"))));
        ((EditText) order.findViewById(R.id.rent_pay_pinzhen_et_beizhu)).setText("已送达客厅");
        order.findViewById(R.id.rent_pay_bt_bottom).performClick();

        JsonObject o = Store.table("tankOrders").get(Long.parseLong(orderId));
        // The wait checks the evidences array of the order row read above.
        Flow.until("the evidence", () -> o.getAsJsonArray("evidences").size() == 1);
        JsonObject evidence = o.getAsJsonArray("evidences").get(0).getAsJsonObject();
        // The stored evidence has type 0, the note typed in, and a url ending in .png.
        assertEquals(0, evidence.get("evidenceType").getAsInt());
        assertEquals("已送达客厅", evidence.get("evidenceDesc").getAsString());
        assertTrue(evidence.get("url").getAsString().endsWith(".png"));
    }
}
