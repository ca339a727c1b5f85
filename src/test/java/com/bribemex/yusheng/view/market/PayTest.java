/*
 * Tests the pay-type screen for Alipay and WeChat payments of one unpaid order. Each test starts
 * from open(), which seeds a two-item order and builds SelectPayTypeActivity with its id and
 * price. By default both payment answers come back unpaid: the tests check the failure screens and
 * that the order's state stays 10. One test switches Alipay to answer paid and checks that the
 * orders screen opens once on its third tab.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.common.pay.PayResultActivity;
import com.bribemex.yusheng.view.market.activity.order.MyOrderActivity;
import com.bribemex.yusheng.view.common.pay.SelectPayTypeActivity;
import com.bribemex.yusheng.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an order: the Alipay and WeChat stand-ins answer unpaid, the screens say so and the order stays unpaid. */
@RunWith(AppTestRunner.class)
public class PayTest {

    /**
     * Shared between open() and the tests, so the state assertions read the same order the screen
     * was opened for.
     */
    private JsonObject order;
    private SelectPayTypeActivity screen;

    @Before
    public void open() {
        JsonObject seller = Mall.seller("13800000060", "水族小店");
        JsonObject product = Mall.product(seller, "红绿灯鱼", "12.50", 5, 8);
        JsonObject buyer = Flow.signIn(Flow.register("13800000061"));
        // Two of a 12.50 product with 8 freight gives the 33.00 the pay screen must show.
        order = Mall.order(buyer, seller, product, 2);
        // as the order list's 去付款 opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPayTypeActivity.class)
                .putExtra("orderId", order.get("id").getAsString()).putExtra("price", order.get("payMent").getAsString());
        screen = Robolectric.buildActivity(SelectPayTypeActivity.class, intent).setup().get();
    }

    @Test
    public void alipayAnswersUnpaidAndTheResultScreenSaysSo() {
        assertTrue(Screen.texts(screen).contains("¥33.00"));
        Flow.click(screen.findViewById(R.id.ll_ali));
        // Polls with peek, which leaves the Intent queued, then takes it with getNext on the next
        // line.
        Flow.until("the pay result", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // Robolectric does not start the result screen itself, so it is built from the captured
        // Intent.
        PayResultActivity failed = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertTrue(Screen.texts(failed).containsAll(java.util.Arrays.asList("支付失败", "继续支付", "返回")));
        // 继续支付 comes back to the pay screen, which stays open
        Flow.click(failed.findViewById(R.id.bt_1));
        // Feeds the result screen's code and data back to the pay screen as its activity result,
        // as the system would after 继续支付 closes it.
        shadowOf(screen).receiveResult(result, shadowOf(failed).getResultCode(), shadowOf(failed).getResultIntent());
        assertFalse(screen.isFinishing());
        // The order must still be in state 10, the state a new order starts in.
        assertEquals(10, order.get("orderState").getAsInt());
    }

    @Test
    public void aPaymentThatGoesThroughOpensTheOrdersOnToShip() {
        // The paid answer is switched on for this test only; the finally block switches it back
        // even if the wait fails, so later tests still get unpaid.
        com.alipay.sdk.app.PayTask.answerPaidForTests(true);
        try {
            Flow.click(screen.findViewById(R.id.ll_ali));
            Flow.until("screen closed", () -> screen.isFinishing());
        } finally {
            com.alipay.sdk.app.PayTask.answerPaidForTests(false);
        }
        // The orders screen started on success is built from its Intent to check which tab it
        // opens on.
        Intent mine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, mine).setup().get();
        // Index 2 of the view pager is the tab the successful payment selects.
        assertEquals(2, ((android.support.v4.view.ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        // only once: the next opening starts on 全部
        MyOrderActivity again = Robolectric.buildActivity(MyOrderActivity.class, mine).setup().get();
        assertEquals(0, ((android.support.v4.view.ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void weChatAnswersUnpaidAndThePayScreenSaysSo() {
        Flow.click(screen.findViewById(R.id.ll_wechat));
        // The condition is already true, so this wait ends at once; it gives the main looper a
        // pass after the click, before the reply is built.
        Flow.until("the main looper", () -> true);
        // WeChat comes back to WXPayEntryActivity with the user's cancel
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        // The response's error code goes into the bundle in the SDK's own format, which
        // WXPayEntryActivity reads back.
        resp.toBundle(extras);
        Intent back = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "").putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("", 0x28000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 5);
        // Building the activity with setup() is enough to make it handle the incoming reply.
        Robolectric.buildActivity(WXPayEntryActivity.class, back).setup();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The cancelled payment leaves the order in state 10.
        assertEquals(10, order.get("orderState").getAsInt());
    }
}
