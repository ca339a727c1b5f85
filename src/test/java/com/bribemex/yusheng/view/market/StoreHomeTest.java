/*
 * Opens a store's home page for a signed-in buyer and checks, in one pass, its name and coupon,
 * its price tab sorted cheapest first, following it, claiming its coupon and the store info page
 * that follows. The seller, three differently priced products and one coupon are made first. Each
 * screen action is confirmed both on screen and in the server's Store tables, and the info page is
 * built from the intent the name row starts.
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
import com.bribemex.yusheng.view.market.activity.store.StoreHomeActivity;
import com.bribemex.yusheng.view.market.activity.store.StoreInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StoreHomeTest {

    @Test
    public void showsTheStoreItsCouponsAndProductsAndFollowsIt() {
        JsonObject seller = Mall.seller("13800000140", "水族小店");
        // The products are created out of price order, so the sorted tab cannot pass just by
        // keeping insertion order.
        Mall.product(seller, "中价鱼", "20.00", 5, 0);
        Mall.product(seller, "低价鱼", "10.00", 5, 0);
        Mall.product(seller, "高价鱼", "30.00", 5, 0);
        // The coupon shows as 满50使用, the line the wait below looks for.
        Mall.coupon(seller, 50, 10, 3);
        JsonObject buyer = Flow.signIn(Flow.register("13800000141"));
        // as a product's 店铺 opens it
        StoreHomeActivity screen = Robolectric.buildActivity(StoreHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class)
                        .putExtra("storeId", seller.get("shopId").getAsString())).setup().get();
        RecyclerView coupons = screen.findViewById(R.id.recycler_coupon);
        // Waits for both the store name and the coupon list, which may arrive at different times.
        Flow.until("水族小店", () -> Screen.texts(screen).contains("水族小店") && Screen.texts(coupons).contains("满50使用"));

        // the 价格 tab lists them cheapest first
        RecyclerView byPrice = screen.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recycler_store_product);
        Flow.until("the products by price", () -> byPrice.getChildCount() == 3);
        List<String> texts = Screen.texts(byPrice);
        // Passing the texts as the message shows the list order if the check fails.
        assertTrue(texts.toString(), texts.indexOf("低价鱼") < texts.indexOf("中价鱼") && texts.indexOf("中价鱼") < texts.indexOf("高价鱼"));

        Flow.click(screen.findViewById(R.id.bt_attention));
        Flow.until("已关注", () -> Screen.texts(screen).contains("已关注"));
        // Following writes one shopFollows row for this buyer.
        assertEquals(1, Store.table("shopFollows").count(Store.eq("userId", buyer.get("id").getAsLong())));

        Flow.click(coupons.getChildAt(0).findViewById(R.id.item_bt_isstore)); // 立即领取
        // Claiming the first coupon writes one userCoupons row for the buyer.
        Flow.until("the userCoupons row", () -> Store.table("userCoupons").count(Store.eq("userId", buyer.get("id").getAsLong())) == 1);

        Flow.click(screen.findViewById(R.id.ll_store_name));
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreInfoActivity.class.getName(), info.getComponent().getClassName());
        StoreInfoActivity details = Robolectric.buildActivity(StoreInfoActivity.class, info).setup().get();
        // The store info page shows the seller's phone number, 13800000140.
        Flow.until("电话: 13800000140", () -> Screen.texts(details).contains("电话: 13800000140"));
        // 粉丝 1 counts the follow made above, so this check depends on the follow coming first.
        assertTrue(Screen.texts(details).toString(), Screen.texts(details).containsAll(Arrays.asList("水族小店", "粉丝 1", "地址: 天河区滨江路8号")));
    }
}
