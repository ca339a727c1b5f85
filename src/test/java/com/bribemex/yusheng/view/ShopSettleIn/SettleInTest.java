package com.bribemex.yusheng.view.ShopSettleIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.store.AddProductTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SettleInTest {

    @Test
    public void submitsTheShopDataWithItsCertificate() throws Exception {
        JsonObject user = Flow.signIn(Flow.register("13800000270"));
        // as 商城入驻's 店铺资料 row opens it
        ARouter.getInstance().build("/activity/shop/data/post").navigation();
        Activity data = Flow.next();
        content(data, R.id.shop_data_sl_shopnanme).setText("鱼乐小店");
        content(data, R.id.shop_data_sl_shopphone).setText("13800000270");
        content(data, R.id.shop_data_sl_shopdress).setText("海岸城1号");
        Flow.click(data.findViewById(R.id.certificate_tv_save));
        Flow.toasts("请勾选同意协议");
        Flow.click(data.findViewById(R.id.shop_data_ll_agreee));
        Flow.click(data.findViewById(R.id.shop_data_sl_shoparea));
        Flow.until("the region picker", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
        Mall.answer("确定"); // 广东省 深圳市 福田区, as it first stands
        AddProductTest.photo(data, data.findViewById(R.id.img_logo), 1);

        Flow.click(data.findViewById(R.id.shop_settle_sl_certificate));
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity certificate = Flow.open(asked);
        content(certificate, R.id.certificate_sl_id).setText("91440300MA5F000001");
        Flow.click(certificate.findViewById(R.id.certificate_tv_save));
        shadowOf(data).receiveResult(asked, Activity.RESULT_OK, shadowOf(certificate).getResultIntent());
        Flow.shows(data, "已提交认证");

        Flow.until("the logo uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        Flow.click(data.findViewById(R.id.certificate_tv_save));
        Flow.toasts("提交成功，等待审核");
        JsonObject shop = Store.table("shops").first(Store.eq("userId", user.get("id").getAsLong()));
        assertEquals("鱼乐小店", shop.get("shopName").getAsString());
        assertEquals("10202", shop.get("shopAreaId").getAsString());
        assertEquals("91440300MA5F000001", shop.get("creditId").getAsString());
        assertTrue(shop.get("shopLogo").getAsString().contains("/files/"));
    }

    @Test
    public void theSettleInStepsLeadToTheShopDataAndThenToTheStore() {
        Flow.signIn(Flow.register("13800000272"));
        // as 我的's 商城入驻 opens it: real-named, no shop yet (state 2)
        ARouter.getInstance().build("/activity/shop/settle/in").withInt("isShopopen", 2).navigation();
        Activity settle = Flow.next();
        Flow.shows(settle, "已认证");
        Flow.shows(settle, "未提交");
        Flow.click(settle.findViewById(R.id.shop_settle_sl_shop));
        Intent data = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.bribemex.yusheng.view.ShopSettleIn.activity.ShopDataPostActivity.class.getName(), data.getComponent().getClassName());
        // the shop data screen submits the shop and answers OK; the state is asked again and the shop is open
        Flow.call("/mall/v1/shopSettledIn/shopSettledIn", "{\"shopName\":\"鱼乐小店\",\"shopPhone\":\"13800000272\"}", com.bribemex.yusheng.net.base.SPUtil.getString("token"));
        shadowOf(settle).receiveResult(data, Activity.RESULT_OK, null);
        Flow.shows(Flow.next(), "鱼乐小店");
    }

    @Test
    public void theShopDataWaitsForTheRealName() {
        Flow.signIn(Flow.register("13800000273"));
        ARouter.getInstance().build("/activity/shop/settle/in").withInt("isShopopen", 1).navigation();
        Activity settle = Flow.next();
        Flow.shows(settle, "未认证");
        Flow.click(settle.findViewById(R.id.shop_settle_sl_shop));
        Flow.until("the tip", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先进行实名验证！"));
    }

    @Test
    public void theDepositPaymentIsLeftUnpaid() {
        Flow.signIn(Mall.seller("13800000271", "水族小店"));
        // as 我的's 商城入驻 opens it once the shop is approved (state 5)
        ARouter.getInstance().build("/activity/shop/settle/in/pay/deposit").withInt("isShopopen", 5).navigation();
        FragmentActivity deposit = Flow.next();
        Flow.tap(deposit, "立即缴纳保证金");
        Flow.click(Flow.bottomDialog(deposit).findViewById(R.id.dialog_bottom_play_ll_ali));
        Intent result = Flow.next().getIntent();
        assertEquals(1, result.getIntExtra("state", -1)); // not paid
    }

    private static EditText content(Activity screen, int layout) {
        return screen.findViewById(layout).findViewById(R.id.shopsettle_et_content);
    }
}
