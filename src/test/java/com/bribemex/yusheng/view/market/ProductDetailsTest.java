/*
 * Tests the product details screen against a seller with one product and a store coupon, and a
 * buyer who is signed in and has an address. Setup opens the screen by product id and waits until
 * it shows both the title and the buyer's address, so every test starts from a loaded page. The
 * tests then drive the screen's actions: follow, add to cart, buy now, claim a coupon and report.
 * Each checks either the rows written to the server's store or the next screen and its extras.
 * showing() finds the spec dialog that the cart and buy buttons pop up.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.CartItemBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.ProductDetailsActivity;
import com.bribemex.yusheng.view.market.activity.order.ProductConfirmOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class ProductDetailsTest {

    private JsonObject seller, buyer, product;
    private ProductDetailsActivity screen;

    @Before
    public void open() {
        seller = Mall.seller("13800000030", "水族小店");
        product = Mall.product(seller, "红绿灯鱼", "12.50", 5, 8);
        // The first two numbers show up on screen as the coupon text 满20减5.
        Mall.coupon(seller, 20, 5, 10);
        buyer = Flow.signIn(Flow.register("13800000031"));
        Mall.address(buyer, "张三");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("productId", product.get("id").getAsString());
        screen = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        // Waiting for both the title and the address means every test gets the product and the
        // address already drawn.
        Flow.until("红绿灯鱼", () -> Screen.texts(screen).contains("红绿灯鱼") && Screen.texts(screen).contains("广东省广州市天河区体育西路1号"));
    }

    @Test
    public void showsTheProductAndCollectsIt() {
        // the store's coupons come after the product
        Flow.until("满20减5", () -> Screen.texts(screen).contains("满20减5"));
        List<String> texts = Screen.texts(screen);
        // The expected texts are the price, the default spec line, the 8.0 the page shows, a sales
        // count of zero and the coupon.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("¥ 12.50", "标准装 , 一件 , 可选服务", "8.0", "销量0笔", "满20减5")));
        screen.findViewById(R.id.ll_collect).performClick();
        // Following is checked twice: once in the store, as a single productFollows row for this
        // buyer, and once on screen, as the collect icon switching to the yellow drawable.
        Flow.until("the productFollows row", () -> Store.table("productFollows").count(Store.eq("userId", buyer.get("id").getAsLong())) == 1);
        Flow.until("the followed icon", () -> shadowOf(((android.widget.ImageView) screen.findViewById(R.id.iv_collect)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_collect_yellow);
    }

    @Test
    public void addsTheChosenSpecToTheCartAndBuysNow() {
        screen.findViewById(R.id.tv_add_car).performClick();
        // The plus button in the dialog raises the count from one to two before adding, so the
        // single carts row for this spec must hold 2.
        View dialog = showing();
        // two of them
        dialog.findViewById(R.id.num_select_iv_add).performClick();
        dialog.findViewById(R.id.select_product_bottom_tv_add_car).performClick();
        Flow.until("the carts row", () -> Store.table("carts").count(Store.eq("specId", product.get("specId").getAsString())) == 1);
        assertEquals(2, Store.table("carts").all().get(0).get("count").getAsInt());

        screen.findViewById(R.id.tv_buy).performClick();
        // Buy now pops up the same spec dialog, and its buy button starts the confirm-order
        // screen, whose intent is captured here.
        showing().findViewById(R.id.select_product_bottom_tv_buy).performClick();
        Intent confirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // store, item, foot; 2 x 12.50 + 8 freight
        List<?> rows = (List<?>) confirm.getSerializableExtra("cartList");
        // cartList is laid out as store header, item and footer, so the item sits at index 1; its
        // count of two carries over from the earlier plus tap.
        assertEquals(3, rows.size());
        assertEquals(2, ((CartItemBean) rows.get(1)).getCommodityCount());
        // The price extra is a double, so it is compared with a 0.001 tolerance.
        assertEquals(33.0, confirm.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void claimsTheStoreCouponAndReportsTheProduct() {
        screen.findViewById(R.id.ll_coupon).performClick();
        // The coupon list is an AlertDialog, so it is taken from ShadowDialog and not from the
        // fragment manager as the spec dialog is.
        AlertDialog coupons = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = coupons.findViewById(R.id.coupou_list);
        Flow.until("the coupon", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.coupon_linqu).performClick();
        // A claim must both add one userCoupons row for the buyer and switch the row's button text
        // to 已领取.
        Flow.until("the userCoupons row", () -> Store.table("userCoupons").count(Store.eq("userId", buyer.get("id").getAsLong())) == 1);
        Flow.until("已领取", () -> Screen.texts(list).contains("已领取"));
        coupons.findViewById(R.id.tv_ok).performClick();

        // 更多 -> 举报
        screen.findViewById(R.id.goods_more).performClick();
        android.widget.ListView menu = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        assertEquals(2, menu.getAdapter().getCount()); // 分享, 举报
        // Position 1 of the popup is 举报; the report is then found by the product id stored as
        // targetId.
        menu.performItemClick(null, 1, 1);
        Flow.until("the reports row", () -> Store.table("reports").count(Store.eq("targetId", product.get("id").getAsString())) == 1);
    }

    @Test
    public void aRefusedClaimLeavesTheCouponToClaim() {
        // Setting couponCount to 0 on the stored coupon makes the claim fail, so the toast appears
        // and the button must still read 立即领取.
        Store.table("coupons").all().get(0).addProperty("couponCount", 0);
        screen.findViewById(R.id.ll_coupon).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.coupou_list);
        Flow.until("the coupon", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.coupon_linqu).performClick();
        Flow.until("优惠券已领完", () -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        // The list is laid out again before its texts are read.
        Flow.layout(list);
        assertTrue(Screen.texts(list).toString(), Screen.texts(list).contains("立即领取"));
    }

    /** The view of the spec dialog the screen has just shown. */
    private View showing() {
        // Idling the main looper runs pending fragment transactions, so the dialog shown by the
        // click is attached before the fragments are scanned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only a visible DialogFragment that has a view counts; every other fragment is
            // skipped.
            if (f instanceof DialogFragment && f.getView() != null && f.isVisible()) return f.getView();
        }
        // A missing dialog ends the test as an assertion failure.
        throw new AssertionError("no dialog");
    }
}
