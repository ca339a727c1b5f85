/*
 * Covers the seller's store management screen: opening a product, taking one off the shelf,
 * filtering, and deleting a product and a coupon. A separate test shows the endpoint refusing to
 * delete a product on sale. open and row are shared with the other store tests: open reaches
 * management after sign-in, and row finds a list entry by its text. The steps wait on Store rows
 * or on laid-out text, because the screen reloads after each action.
 */
package com.bribemex.yusheng.view.market.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.view.market.activity.ProductDetailsActivity;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.store.StoreManageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StoreManageTest {

    /** The seller's store management as the 我的 tab opens it: its shop, coupons and products. */
    static StoreManageActivity open(JsonObject seller) {
        Flow.signIn(seller);
        // Goes straight to the route with ARouter; the wait for the shop name then proves the shop
        // data has loaded before the screen is returned.
        ARouter.getInstance().build("/activity/market/store/manage").navigation();
        StoreManageActivity screen = Flow.next();
        Flow.shows(screen, seller.get("shopName").getAsString());
        return screen;
    }

    /**
     * Returns the laid-out child of a RecyclerView whose texts contain title. It first polls until
     * the text appears anywhere in the list, then scans children in order and returns the first
     * match. Only children that are actually laid out are searched, and an AssertionError naming
     * the title is thrown if none matches.
     */
    static View row(RecyclerView list, String title) {
        Flow.until(title + " in the list", () -> {
            // Without a layout pass, adapter changes would not become child views for Screen.texts
            // to see.
            Flow.layout(list);
            return Screen.texts(list).contains(title);
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screen.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    @Test
    public void takesAProductOffTheShelfDeletesItAndACoupon() {
        JsonObject seller = Mall.seller("13800000200", "水族小店");
        seller.addProperty("shopName", "水族小店");
        String gone = Mall.product(seller, "孔雀鱼", "20.00", 5, 0).get("id").getAsString();
        Mall.product(seller, "斑马鱼", "10.00", 5, 0);
        Mall.coupon(seller, 50, 10, 3);
        StoreManageActivity screen = open(seller);
        RecyclerView products = screen.findViewById(R.id.recycler_product);

        // Clicking a row opens the product's details; 斑马鱼 stays on sale and later shows whether
        // the filter worked.
        row(products, "斑马鱼").performClick();
        Flow.shows(Flow.<ProductDetailsActivity>next(), "斑马鱼");
        Flow.tap(row(products, "孔雀鱼"), "下架");
        // The off-shelf step must leave commState 0 on the product's row.
        Flow.until("off the shelf", () -> Store.table("products").get(Long.parseLong(gone)).get("commState").getAsInt() == 0);
        // Once the product is down its row offers 上架, while the other row still offers 下架.
        Flow.until("上架 shown", () -> Screen.texts(row(products, "孔雀鱼")).contains("上架"));
        assertTrue(Screen.texts(row(products, "斑马鱼")).contains("下架"));
        Flow.tap(screen, "全部"); // the filter: 已下架 lists only the product off the shelf
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2);
        // After item 2 of the popup's list is clicked, the on-sale 斑马鱼 must leave the list and the
        // label 已下架 must show.
        Flow.until("filtered", () -> {
            Flow.layout(products);
            return !Screen.texts(products).contains("斑马鱼");
        });
        assertTrue(Screen.texts(screen).contains("已下架"));

        // The product deleted here is off the shelf; aProductOnSaleCannotBeDeleted shows the
        // endpoint refusing the same for one on sale.
        Flow.click(row(products, "孔雀鱼").findViewById(R.id.goods_delete));
        // Deletion is proven when get returns null for the product's id.
        Flow.until("deleted", () -> Store.table("products").get(Long.parseLong(gone)) == null);
        assertTrue(!Screen.texts(products).contains("孔雀鱼"));

        RecyclerView coupons = screen.findViewById(R.id.recycler_coupon);
        // Removing a coupon asks for confirmation; only after 确定 must the coupons table empty and
        // the row vanish.
        Flow.tap(row(coupons, "满50使用"), "删减该券");
        Mall.answer("确定");
        Flow.until("coupon removed", () -> Store.table("coupons").all().isEmpty());
        Flow.until("coupon row gone", () -> !Screen.texts(coupons).contains("满50使用"));
    }

    @Test
    public void aProductOnSaleCannotBeDeleted() {
        JsonObject seller = Mall.seller("13800000201", "水族小店");
        String id = Mall.product(seller, "孔雀鱼", "20.00", 5, 0).get("id").getAsString();
        // Calls the delete endpoint directly on a product left on sale; the answer must carry
        // 请先下架商品 and the row must still be there.
        JsonObject answer = Flow.post("/mall/v1/commodity/commodityInfoDelete", "{\"commodityID\":\"" + id + "\"}", Flow.token(seller));
        assertEquals("请先下架商品", answer.get("msg").getAsString());
        assertEquals(1, Store.table("products").count(Store.eq("id", id)));
    }
}
