/*
 * Drives the shop settle-in screens end to end against the server Store: the shop data form, the
 * certificate form, the state screen reached from the Me tab, refusal and the deposit. Each test
 * registers its own phone number, so Store rows found by userId belong to that test alone. Screens
 * are reached by route or through MainActivity, filled by their EditTexts, and the outcome is
 * checked on screen or in the "shops" table. Robolectric starts no activity by itself, so started
 * intents are opened by hand and results are handed back with receiveResult.
 */
package com.bribemex.yusheng.view.ShopSettleIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.store.AddProductTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;
import standin.server.StoreRoutes;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SettleInTest {

    @Test
    public void submitsTheShopDataWithItsCertificate() throws Exception {
        // register creates the account and signIn logs it in. The returned object carries the
        // user's "id", which is used later to find the shop row.
        JsonObject user = Flow.signIn(Flow.register("13800000270"));
        // as 商城入驻's 店铺资料 row opens it
        ARouter.getInstance().build("/activity/shop/data/post").navigation();
        Activity data = Flow.next();
        content(data, R.id.shop_data_sl_shopnanme).setText("鱼乐小店");
        content(data, R.id.shop_data_sl_shopphone).setText("13800000270");
        content(data, R.id.shop_data_sl_shopdress).setText("海岸城1号");
        Flow.click(data.findViewById(R.id.certificate_tv_save));
        // Saving before the agreement is ticked must only toast and submit nothing, so the
        // agreement gate is checked before the rest of the form matters.
        Flow.toasts("请勾选同意协议");
        Flow.click(data.findViewById(R.id.shop_data_ll_agreee));
        Flow.click(data.findViewById(R.id.shop_data_sl_shoparea));
        Flow.until("the region picker", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
        // Accepting the picker unchanged keeps its first region, which the assertion below expects
        // as shopAreaId "10202".
        Mall.answer("确定"); // 广东省 深圳市 福田区, as it first stands
        AddProductTest.photo(data, data.findViewById(R.id.img_logo), 1);

        Flow.click(data.findViewById(R.id.shop_settle_sl_certificate));
        // The certificate row only records its intent, so the test opens the screen itself from
        // that intent.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity certificate = Flow.open(asked);
        content(certificate, R.id.certificate_sl_id).setText("91440300MA5F000001");
        Flow.click(certificate.findViewById(R.id.certificate_tv_save));
        // The certificate's result intent is passed back to the data screen by hand. Without it
        // the row would not read "已提交认证".
        shadowOf(data).receiveResult(asked, Activity.RESULT_OK, shadowOf(certificate).getResultIntent());
        Flow.shows(data, "已提交认证");

        // Waits until the latest dialog is hidden, as the label ties it to the logo upload. After
        // that, the shopLogo checked below holds an uploaded path.
        Flow.until("the logo uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        Flow.click(data.findViewById(R.id.certificate_tv_save));
        Flow.toasts("提交成功，等待审核");
        // first returns the first matching row, or null when there is none. The fresh number
        // guarantees at most this test's shop.
        JsonObject shop = Store.table("shops").first(Store.eq("userId", user.get("id").getAsLong()));
        assertEquals("鱼乐小店", shop.get("shopName").getAsString());
        assertEquals("10202", shop.get("shopAreaId").getAsString());
        assertEquals("91440300MA5F000001", shop.get("creditId").getAsString());
        assertTrue(shop.get("shopLogo").getAsString().contains("/files/"));
    }

    @Test
    public void theRealNameLeadsToTheShopDataAndThenToTheReview() {
        JsonObject user = Flow.signIn(Flow.register("13800000272"));
        // The real-name step goes straight through the API. The settle screen therefore opens with
        // the identity verified ("已认证") and the shop not yet submitted ("未提交").
        Flow.call("/mall/v1/shopSettledIn/realName", "{\"name\":\"张三\",\"idNumber\":\"11010519491231002X\",\"positive\":\"p.png\","
                + "\"back\":\"b.png\",\"handheldCertificates\":\"h.png\"}", Flow.token(user));
        Activity settle = fromTheMeTab();
        Flow.shows(settle, "已认证");
        Flow.shows(settle, "未提交");
        Flow.click(settle.findViewById(R.id.shop_settle_sl_shop));
        Intent data = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the started class is checked; the data screen itself is never opened in this test.
        assertEquals(com.bribemex.yusheng.view.ShopSettleIn.activity.ShopDataPostActivity.class.getName(), data.getComponent().getClassName());
        // the shop data screen submits the shop and answers OK; the state is asked again: under the operator's review
        submit(user);
        // OK with no data is enough for the settle screen to ask the server again.
        shadowOf(settle).receiveResult(data, Activity.RESULT_OK, null);
        Flow.shows(settle, "审核中");
    }

    @Test
    public void theShopDataWaitsForTheRealName() {
        Flow.signIn(Flow.register("13800000273"));
        Activity settle = fromTheMeTab();
        Flow.shows(settle, "未认证");
        Flow.click(settle.findViewById(R.id.shop_settle_sl_shop));
        // Without the real-name step, the shop row opens no screen and shows this tip in a dialog.
        Flow.until("the tip", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先进行实名验证！"));
    }

    @Test
    public void aRefusedShopShowsTheReasonAndSettlesInAnew() {
        JsonObject user = Flow.signIn(Flow.register("13800000274"));
        submit(user);
        // A review with a reason refuses the shop. The later test passes null, which approves it.
        StoreRoutes.review(user.get("id").getAsLong(), "营业执照不清晰");
        Activity result = fromTheMeTab();
        Flow.tap(result, "查看原因");
        Flow.until("the reason", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("营业执照不清晰"));
        Mall.answer("确定");
        // Confirming the reason finishes the screen, and the shop row is removed so the user can
        // settle in anew.
        Flow.until("the shop deleted", result::isFinishing);
        // first answers null once the row is gone.
        assertEquals(null, Store.table("shops").first(Store.eq("userId", user.get("id").getAsLong())));
    }

    @Test
    public void theDepositIsLeftUnpaidAndTheShopOpensOnceItIsPaid() {
        JsonObject user = Flow.signIn(Flow.register("13800000271"));
        submit(user);
        StoreRoutes.review(user.get("id").getAsLong(), null);
        FragmentActivity deposit = (FragmentActivity) fromTheMeTab();
        Flow.tap(deposit, "立即缴纳保证金");
        // The bottom dialog's Alipay option starts the pay result screen, which Flow.next returns.
        Flow.click(Flow.bottomDialog(deposit).findViewById(R.id.dialog_bottom_play_ll_ali));
        Intent result = Flow.next().getIntent();
        assertEquals(1, result.getIntExtra("state", -1)); // not paid
        StoreRoutes.bondPaid(user.get("id").getAsLong()); // the payment provider's notice
        // A fresh trip through the Me tab now leads to the opened shop, shown by the name that
        // submit stored.
        Flow.shows(fromTheMeTab(), "鱼乐小店");
    }

    /** 我的 → 商城入驻: the screen the server's shop state leads to. */
    private static Activity fromTheMeTab() {
        // A new MainActivity is built on every call; setup runs it through create, start and
        // resume so the tabs are clickable.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Flow.click(main.findViewById(R.id.main_tab_me));
        Flow.click(main.findViewById(R.id.me_fg_ll_store));
        return Flow.next();
    }

    /** The shop data as the shop data screen submits it. */
    private static void submit(JsonObject user) {
        // Sends only a name and phone, the least the later screens need. The name is what the
        // deposit test expects to see.
        Flow.call("/mall/v1/shopSettledIn/shopSettledIn", "{\"shopName\":\"鱼乐小店\",\"shopPhone\":\"13800000272\"}", Flow.token(user));
    }

    private static EditText content(Activity screen, int layout) {
        // Every form row holds an EditText with the same id. The lookup goes through the row
        // first; the activity's own findViewById would always return the first row's field.
        return screen.findViewById(layout).findViewById(R.id.shopsettle_et_content);
    }
}
