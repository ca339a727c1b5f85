package com.bribemex.yusheng.view.safeprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.common.pay.PayResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.Store;

/** Buying safe-protection cards: the price, the count, the pay screen, whose Alipay answers unpaid. */
@RunWith(AppTestRunner.class)
public class SafeProtectionTest {

    @Test
    public void twoCardsGoToThePayScreenAndStayUnpaid() {
        Flow.signIn(Flow.register("13800000431"));
        // as the home tab's 安心保 opens it
        ARouter.getInstance().build("/activity/safe/protection").navigation();
        FragmentActivity screen = Flow.next();
        Flow.tap(screen, "购买");
        View dialog = Flow.bottomDialog(screen);
        assertTrue(Screen.texts(dialog).toString(), Screen.texts(dialog).contains("19.90"));
        // One tap on the add button raises the count from one to two, so the pay screen must show
        // 2 × 19.90 = ¥39.8.
        dialog.findViewById(R.id.num_select_iv_add).performClick();
        Flow.tap(dialog, "立即购买");

        Activity pay = Flow.next();
        Flow.shows(pay, "¥39.8");
        pay.findViewById(R.id.ll_ali).performClick();
        Activity result = Flow.next();
        assertEquals(PayResultActivity.class, result.getClass());
        Flow.shows(result, "支付失败");
        // Only one order exists in this test's store, so the first row is the one just placed. Its
        // amount is compared as the two-decimal string 39.80.
        JsonObject order = Store.table("axbOrders").all().get(0);
        assertEquals(2, order.get("count").getAsInt());
        assertEquals("39.80", order.get("amount").getAsString());
    }
}
