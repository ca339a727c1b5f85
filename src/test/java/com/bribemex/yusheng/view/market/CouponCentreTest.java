/*
 * Tests the coupon centre's two tabs against the test server: one to claim coupons, one listing
 * the buyer's own. Each test seeds a seller, a coupon and a signed-in buyer through Mall and Flow
 * before building CouponCenterActivity. The screen's fragments and lists are then read straight
 * out of its fragment manager. The claim test also follows the claimed coupon's button on to the
 * store it belongs to.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.coupon.CouponCenterActivity;
import com.bribemex.yusheng.view.market.activity.store.StoreHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.Store;

/**
 * The taller h1600dp screen lets the RecyclerView lay out more rows, so getChildAt finds the rows
 * the test clicks.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CouponCentreTest {

    @Test
    public void claimsACouponThenUsesItAtItsStore() {
        JsonObject seller = Mall.seller("13800000130", "水族小店");
        // A 满50减10 coupon with a count of 3; the claim below must bring that count down to 2.
        Mall.coupon(seller, 50, 10, 3);
        JsonObject buyer = Flow.signIn(Flow.register("13800000131"));
        // as the market tab's 领券中心 opens it
        CouponCenterActivity screen = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        // Tab 0 is the list of coupons to claim; the coupon rows load asynchronously, so the test
        // waits for the 点击领取 button text before reading them.
        RecyclerView toClaim = list(screen, 0);
        Flow.until("点击领取", () -> Screen.texts(toClaim).contains("点击领取"));
        assertTrue(Screen.texts(toClaim).containsAll(java.util.Arrays.asList("水族小店", "满50减10", "10")));

        // The same button id is used for both 点击领取 and, once claimed, 去使用, so it is clicked twice
        // in this test.
        Flow.click(toClaim.getChildAt(0).findViewById(R.id.item_coupon_bt_receive));
        // The claim is checked in the server's userCoupons table by the buyer's id before the
        // label change, so a label that flips without a saved row fails here.
        Flow.until("the userCoupons row", () -> Store.table("userCoupons").count(Store.eq("userId", buyer.get("id").getAsLong())) == 1);
        Flow.until("去使用", () -> Screen.texts(toClaim).contains("去使用"));
        // 3 issued minus 1 claimed leaves 2 on the coupon's couponCount.
        assertEquals(2, Store.table("coupons").all().get(0).get("couponCount").getAsInt());

        // 去使用 opens the store
        Flow.click(toClaim.getChildAt(0).findViewById(R.id.item_coupon_bt_receive));
        // Robolectric does not launch the activity; the started Intent is taken from the
        // application's shadow and checked for its target and the store id, which must be the
        // seller's shopId.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(seller.get("shopId").getAsString(), store.getStringExtra("storeId"));
    }

    /**
     * Only the coupon the buyer claimed through the API shows on the mine tab; the other coupon
     * from the same store must not.
     */
    @Test
    public void myCouponsListsTheClaimedOnes() {
        JsonObject seller = Mall.seller("13800000132", "水族小店");
        String coupon = Mall.coupon(seller, 50, 10, 3);
        Mall.coupon(seller, 99, 20, 3);
        JsonObject buyer = Flow.signIn(Flow.register("13800000133"));
        // Claims the first coupon directly through the addUserCoupon endpoint with the buyer's
        // token, so the screen opens with one claimed and one unclaimed coupon.
        Flow.call("/mall/v1/usercoupon/addUserCoupon", "{\"couponId\":\"" + coupon + "\"}", Flow.token(buyer));
        CouponCenterActivity screen = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        RecyclerView mine = list(screen, 1);
        Flow.until("满50减10", () -> Screen.texts(mine).contains("满50减10"));
        assertTrue(!Screen.texts(mine).contains("满99减20"));
        assertTrue(Screen.texts(mine).contains("去使用"));
    }

    /**
     * Assumes the fragment manager lists the tab fragments in tab order, so index 0 is the claim
     * tab and 1 is the buyer's own; each fragment's view must already exist, which setup()
     * ensures.
     */
    private static RecyclerView list(CouponCenterActivity screen, int tab) {
        return screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recycler_coupon);
    }
}
