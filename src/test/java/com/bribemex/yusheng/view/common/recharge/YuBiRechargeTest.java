/*
 * Tests buying coins from the wallet. A package is tapped, a pay method is chosen on the sheet,
 * and the app opens the pay result screen with a state, while the server keeps a "yubiOrders" row
 * for the package and method. PayTask.answerPaidForTests sets a static answer for the Alipay call,
 * so @After sets it back to unpaid for the next test. The balance rises only after
 * WalletRoutes.paid marks the order paid and the screen is resumed.
 */
package com.bribemex.yusheng.view.common.recharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.view.common.pay.PayResultActivity;
import com.bribemex.yusheng.view.common.recharge.yubi.YuBiRechargeActivity;
import com.bribemex.yusheng.view.wallet.new_wallet.MyWalletActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.Store;
import standin.server.WalletRoutes;

/** Recharging coins from the wallet: a package, the pay sheet, the Alipay stand-in and the result screen. */
@RunWith(AppTestRunner.class)
public class YuBiRechargeTest {

    @After
    public void unpaidAgain() {
        // The answer is static, so a paid answer left over would make later tests see paid
        // results.
        PayTask.answerPaidForTests(false);
    }

    /** Signs in, opens the wallet and its coin row; answers the recharge screen's controller once the packages show. */
    private static ActivityController<YuBiRechargeActivity> openRecharge() {
        Flow.signIn("13800138000");
        MyWalletActivity wallet = Flow.open(new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        wallet.findViewById(R.id.wallet_ll_yubi).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<YuBiRechargeActivity> recharge = Robolectric.buildActivity(YuBiRechargeActivity.class, next).setup();
        // Packages load from the server. Waiting for "300" ensures the list is there before any
        // tap.
        Flow.shows(recharge.get(), "300");
        return recharge;
    }

    /** Taps the package of these coins and pays with the sheet's choice; answers the result screen's intent. */
    private static ShadowActivity.IntentForResult pay(Activity recharge, String coins, String way) {
        // Removes every queued for-result start, so the one returned at the end can only come from
        // this payment.
        while (shadowOf(recharge).getNextStartedActivityForResult() != null) {
            // the starts before this one (the wallet's) are not the pay result
        }
        Flow.tap(recharge.getWindow().getDecorView(), coins);
        Flow.until("the pay sheet", () -> ShadowDialog.getLatestDialog() != null);
        Flow.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), way);
        // peek leaves the start queued, and the line after takes it off.
        Flow.until("the pay result", () -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        return shadowOf(recharge).getNextStartedActivityForResult();
    }

    private static List<JsonObject> orders() {
        return Store.table("yubiOrders").all();
    }

    @Test
    public void aPackagePaidThroughAlipayStaysAnUnpaidOrderAndTheResultSaysFailed() {
        ActivityController<YuBiRechargeActivity> recharge = openRecharge();
        // A new account starts with a balance of "0".
        assertEquals("0", ((TextView) recharge.get().findViewById(R.id.tv_yubi)).getText().toString());

        ShadowActivity.IntentForResult result = pay(recharge.get(), "300", "支付宝支付");
        assertEquals(PayResultActivity.class.getName(), result.intent.getComponent().getClassName());
        // State 1 is the failed result, which the screen below shows as "支付失败".
        assertEquals(1, result.intent.getIntExtra("state", -1));
        assertEquals(1, orders().size());
        JsonObject order = orders().get(0);
        // The "300" coin package is package 302. Order state 10 is the order left unpaid.
        assertEquals(302, order.get("packageId").getAsLong());
        assertEquals("alipay", order.get("payType").getAsString());
        assertEquals(10, order.get("state").getAsInt());
        Activity failed = Flow.open(result.intent);
        Flow.shows(failed, "支付失败");
    }

    @Test
    public void coinsPaidAndReportedByTheProviderShowOnReturn() {
        PayTask.answerPaidForTests(true);
        ActivityController<YuBiRechargeActivity> recharge = openRecharge();
        ShadowActivity.IntentForResult result = pay(recharge.get(), "980", "支付宝支付");
        // With a paid answer the result state is 0. The coins still wait for the server's notice.
        assertEquals(0, result.intent.getIntExtra("state", -1));

        WalletRoutes.paid(orders().get(0).get("tradeNo").getAsString());
        // The stop and restart cycle runs the screen's resume, which reloads the balance.
        recharge.pause().stop().restart().resume();
        TextView balance = recharge.get().findViewById(R.id.tv_yubi);
        // The reload is asynchronous, so the balance is polled until it reads "980".
        Flow.until("the balance of 980 coins", () -> balance.getText().toString().equals("980"));
    }

    @Test
    public void weChatPayOpensAnOrderOfThePackageForTheWeChatApp() {
        ActivityController<YuBiRechargeActivity> recharge = openRecharge();
        Flow.tap(recharge.get().getWindow().getDecorView(), "60");
        Flow.until("the pay sheet", () -> ShadowDialog.getLatestDialog() != null);
        Flow.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信支付");
        // For WeChat, only the order is checked: package 301 for "60" coins with payType "wechat".
        Flow.until("the order", () -> orders().size() == 1);
        assertEquals("wechat", orders().get(0).get("payType").getAsString());
        assertEquals(301, orders().get(0).get("packageId").getAsLong());
    }
}
