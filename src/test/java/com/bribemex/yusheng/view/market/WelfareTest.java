/*
 * Checks the two welfare lists reached from the market tab: the fans-price list shows only
 * products with a fans price, and the free-trial list shows only products in the freeTrials table.
 * Three products are set up, one of each kind and one plain, so each list must leave the others
 * out. list() waits for a title to appear in the screen's welfare list and returns that list for
 * the checks.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.ProductDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WelfareTest {

    @Test
    public void listsTheFansPricesAndTheFreeTrials() {
        JsonObject seller = Mall.seller("13800000260", "水族小店");
        JsonObject fans = Mall.product(seller, "孔雀鱼", "20.00", 5, 0);
        // The fans price of 15.00 is shown in place of the original 20.00, which appears as 原价.
        fans(fans, "15.00");
        // Free trials are added straight to the freeTrials table, with only the product id.
        JsonObject listed = new JsonObject(); // the operator's free trial
        listed.addProperty("productId", Mall.product(seller, "斑马鱼", "10.00", 5, 0).get("id").getAsLong());
        Store.table("freeTrials").add(listed);
        // 金鱼 has neither a fans price nor a trial, so it must appear in neither list.
        Mall.product(seller, "金鱼", "30.00", 5, 0);
        Flow.signIn(Flow.register("13800000261"));

        // the market tab's two welfare entries
        ARouter.getInstance().build("/activity/market/welfare/welfare").withInt("type", 0).navigation();
        RecyclerView sale = list(Flow.next(), "孔雀鱼");
        assertTrue(Screen.texts(sale).containsAll(java.util.Arrays.asList("水族小店", "¥15.00", "原价:¥20.00  库存:5", "立即抢购", "广东省 广州市 天河区")));
        assertTrue(!Screen.texts(sale).contains("斑马鱼") && !Screen.texts(sale).contains("金鱼"));
        // The buy button starts the product details screen, carrying the fans product's id as
        // productId.
        Flow.tap(sale, "立即抢购");
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(fans.get("id").getAsString(), details.getStringExtra("productId"));

        ARouter.getInstance().build("/activity/market/welfare/welfare_2").withInt("type", 0).navigation();
        RecyclerView trial = list(Flow.next(), "斑马鱼");
        // A trial product shows a price of ¥0.00 and a 点击试用 button.
        assertTrue(Screen.texts(trial).containsAll(java.util.Arrays.asList("¥0.00", "点击试用")));
        assertTrue(!Screen.texts(trial).contains("孔雀鱼"));
    }

    private static void fans(JsonObject product, String price) {
        // Changes the spec row that Store returns for the product's spec id, adding the
        // fansWelfare flag and the fans price.
        JsonObject spec = Store.table("specs").get(product.get("specId").getAsLong());
        spec.addProperty("fansWelfare", 1);
        spec.addProperty("fansPrice", price);
    }

    private static RecyclerView list(FragmentActivity screen, String title) {
        // The list view may not exist yet while the screen loads, so each poll looks it up again,
        // lays it out, and only then reads its texts.
        Flow.until(title + " listed", () -> {
            RecyclerView list = screen.findViewById(R.id.recycler_welfare);
            if (list == null) return false;
            Flow.layout(list);
            return Screen.texts(list).contains(title);
        });
        // The list is looked up once more after the wait.
        return screen.findViewById(R.id.recycler_welfare);
    }
}
