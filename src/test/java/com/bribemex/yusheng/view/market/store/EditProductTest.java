/*
 * Drives the product editor end to end: the product is prepared directly through an endpoint and
 * the Store tables, then opened from store management, renamed, previewed and submitted. Each step
 * waits with Flow.until, since loading and saving finish later, and takes the screen the previous
 * click started from Flow.next. The assertions read the Store rows back to show that only the
 * title changed. The price, fans price, cover and the single video row all survive the save.
 */
package com.bribemex.yusheng.view.market.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.store.StoreManageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EditProductTest {

    @Test
    public void renamesAProductAndKeepsItsPriceFansPriceAndVideo() {
        JsonObject seller = Mall.seller("13800000220", "水族小店");
        seller.addProperty("shopName", "水族小店");
        JsonObject made = Mall.product(seller, "孔雀鱼", "20.00", 5, 0);
        long id = made.get("id").getAsLong();
        // Calls downCommState on the product before any screen opens, so the edit starts from that
        // state rather than the one Mall.product leaves.
        Flow.call("/mall/v1/commodity/downCommState", "{\"commodityID\":\"" + id + "\"}", Flow.token(seller));
        // The fans price is written straight into the spec row, so the save has to carry over a
        // value the editor only loaded; 15.00 is checked again after submit.
        Store.table("specs").get(made.get("specId").getAsLong()).addProperty("fansPrice", "15.00");
        // A type-1 product picture with its own URL and cover, added directly; after the save
        // exactly one such row must remain for the product, so the editor may neither drop nor
        // duplicate it.
        JsonObject video = new JsonObject();
        video.addProperty("productId", id);
        video.addProperty("type", 1);
        video.addProperty("picType", 20);
        video.addProperty("url", "http://127.0.0.1/files/fish.mp4");
        video.addProperty("urlCover", "http://127.0.0.1/files/fish.png");
        Store.table("productPics").add(video);
        // The cover as created, kept to compare after the save.
        String cover = Store.table("products").get(id).get("coverPic").getAsString();

        StoreManageActivity manage = StoreManageTest.open(seller);
        Flow.tap(StoreManageTest.row(manage.findViewById(R.id.recycler_product), "孔雀鱼"), "编辑");
        Activity edit = Flow.next();
        EditText name = edit.findViewById(R.id.et_name);
        // The name field fills only once the product has loaded; renaming before that could be
        // overwritten by the load.
        Flow.until("the product loaded", () -> name.getText().toString().equals("孔雀鱼"));
        // Also expects 观赏鱼 on the editor, which the test itself never writes.
        Flow.shows(edit, "观赏鱼");
        name.setText("红孔雀");
        // Submission goes through the preview screen, which must already show the new title.
        Flow.click(edit.findViewById(R.id.bt_preview));
        Activity preview = Flow.next();
        Flow.shows(preview, "红孔雀");
        Flow.click(preview.findViewById(R.id.bt_submit));
        // Waits on the Store row rather than the screen, because the save is only proven once the
        // title lands in products.
        Flow.until("saved", () -> Store.table("products").get(id).get("commodityTitle").getAsString().equals("红孔雀"));

        JsonObject spec = Store.table("specs").get(made.get("specId").getAsLong());
        assertEquals("20.00", spec.get("commodityPrice").getAsString());
        assertEquals("15.00", spec.get("fansPrice").getAsString());
        assertEquals(cover, Store.table("products").get(id).get("coverPic").getAsString());
        assertEquals(1, Store.table("productPics").count(Store.eq("productId", id).and(Store.eq("type", 1))));
        // A dialog reports 上传成功; answering 确定 returns to store management, where row throws unless
        // the renamed product is listed.
        Flow.until("上传成功", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("上传成功"));
        Mall.answer("确定");
        StoreManageTest.row(((StoreManageActivity) Flow.next()).findViewById(R.id.recycler_product), "红孔雀");
    }
}
