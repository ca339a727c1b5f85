/*
 * Creates a store's two coupon kinds through the add-coupon screen, which is opened from store
 * management: a full-reduction coupon on the first tab and a discount coupon on the second. The
 * first submit is made without a date range, to see the end-before-start tip. Each save is then
 * checked in the server's coupons table, and the screen must close. page() waits for both tab
 * fragments, and dates() fills the date range through two pickers.
 */
package com.bribemex.yusheng.view.market.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AddCouponTest {

    @Test
    public void createsAFullReductionAndADiscountCoupon() {
        JsonObject seller = Mall.seller("13800000240", "水族小店");
        seller.addProperty("shopName", "水族小店");
        FragmentActivity add = open(seller);
        View full = page(add, 0);
        ((EditText) full.findViewById(R.id.et_less)).setText("10");
        ((EditText) full.findViewById(R.id.et_use_range)).setText("50");
        // without a date range the coupon would end as it starts
        Flow.click(add.findViewById(R.id.bt_submit));
        // Without a chosen range the start and end are the same, so the screen refuses with this
        // tip.
        Flow.until("the tip", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("结束时间须晚于开始时间"));
        // The tip is dismissed so that later dialog lookups reach the date pickers instead.
        ShadowDialog.getLatestDialog().dismiss();
        dates(full);
        Flow.click(add.findViewById(R.id.bt_submit));
        Flow.until("the coupon saved", () -> Store.table("coupons").count(Store.eq("shopId", seller.get("shopId").getAsString())) == 1);
        JsonObject coupon = Store.table("coupons").all().get(0);
        // Spending 50 takes 10 off; both values are stored as the strings typed.
        assertEquals("50", coupon.get("fullPrice").getAsString());
        assertEquals("10", coupon.get("reducePrice").getAsString());
        assertTrue(add.isFinishing());

        FragmentActivity again = open(seller);
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1);
        View discount = page(again, 1);
        // The discount strength is the middle text field of the number selector.
        EditText strength = discount.findViewById(R.id.nb_select_strength).findViewById(R.id.num_select_et_mid);
        strength.setText("8.5");
        dates(discount);
        Flow.click(again.findViewById(R.id.bt_submit));
        Flow.until("the discount saved", () -> Store.table("coupons").all().size() == 2);
        // The second coupons row holds the discount of 8.5 as typed.
        assertEquals("8.5", Store.table("coupons").all().get(1).get("discount").getAsString());
        assertTrue(again.isFinishing());
    }

    private static FragmentActivity open(JsonObject seller) {
        Flow.tap(StoreManageTest.open(seller), "添加优惠券");
        return Flow.next();
    }

    private static View page(FragmentActivity screen, int tab) {
        List<android.support.v4.app.Fragment> pages = screen.getSupportFragmentManager().getFragments();
        // Waits until both tab fragments exist and the wanted one has a view.
        Flow.until("the coupon forms", () -> pages.size() == 2 && pages.get(tab).getView() != null);
        return pages.get(tab).getView();
    }

    /** 选择日期: confirms the start (now) and then the end (a day later) the pickers offer. */
    private static void dates(View form) {
        Flow.click(form.findViewById(R.id.tv_select_date));
        // The first confirm takes the start the picker offers; the second takes the end.
        Mall.answer("确认");
        Mall.answer("确认");
        // The field shows the range with 至 only after both ends are chosen.
        Flow.until("the range shown", () -> ((android.widget.TextView) form.findViewById(R.id.tv_select_date)).getText().toString().contains("至"));
    }
}
