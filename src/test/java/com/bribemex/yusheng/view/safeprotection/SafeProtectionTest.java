package com.bribemex.yusheng.view.safeprotection;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.common.pay.SelectPayTypeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.Store;

/** 安心保 from the home tab: cards bought by the count, paid on the pay screen. */
@RunWith(AppTestRunner.class)
public class SafeProtectionTest {

    @Test
    public void twoCardsAreOrderedFromTheHomeTile() {
        long me = Community.id(Community.signedIn("13900000191"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Flow.tap(main, "安心保");
        SafeProtectionActivity page = Flow.next();
        Flow.tap(page, "购买");
        View sheet = Flow.bottomDialog(page);
        Flow.until("the price", () -> Screen.texts(sheet).contains("19.90"));
        sheet.findViewById(R.id.num_select_iv_add).performClick();
        Flow.tap(sheet, "立即购买");

        SelectPayTypeActivity pay = Flow.next();
        Flow.shows(pay, "¥39.8");
        Flow.tap(pay, "支付宝");
        Flow.until("the order", () -> Store.table("axbOrders").count(Store.eq("userId", me)) == 1);
        JsonObject order = Store.table("axbOrders").first(Store.eq("userId", me));
        assertEquals(2, order.get("count").getAsInt());
        assertEquals("39.80", order.get("amount").getAsString());
    }
}
