/*
 * Edits the seller's shop from store management: it renames the shop, sets an address, picks a
 * region and uploads one proof picture, then checks the shop row in the Store tables. The first
 * submit is expected to show a tip instead of saving, because no region is chosen yet. That is why
 * the region picker and the photo come after it.
 */
package com.bribemex.yusheng.view.market.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StoreInfoModifyTest {

    @Test
    public void renamesTheShopMovesItAndAddsAProof() throws Exception {
        JsonObject seller = Mall.seller("13800000250", "水族小店");
        seller.addProperty("shopName", "水族小店");
        Flow.tap(StoreManageTest.open(seller), "编辑信息");
        Activity modify = Flow.next();
        EditText phone = modify.findViewById(R.id.et_phone);
        // The phone field fills once the shop has loaded; typing before that could be overwritten
        // by the load.
        Flow.until("the shop loaded", () -> phone.getText().toString().equals("13800000250"));
        ((EditText) modify.findViewById(R.id.et_name)).setText("鱼乐小店");
        ((EditText) modify.findViewById(R.id.et_address)).setText("海岸城1号");
        Flow.click(modify.findViewById(R.id.bt_submit));
        // Without a region the submit shows 请选择店铺所在区域 and saves nothing.
        Flow.until("the tip", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择店铺所在区域"));

        Flow.click(modify.findViewById(R.id.tv_area));
        Flow.until("the region picker", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
        // The shopAreaId asserted below depends on this initial selection.
        Mall.answer("确定"); // 广东省 深圳市 福田区, as it first stands
        AddProductTest.photo(modify, R.id.certificate_rv_img1);
        // The upload shows a dialog; waiting for it to close keeps the second submit from racing
        // the proof upload.
        Flow.until("the proof uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        Flow.click(modify.findViewById(R.id.bt_submit));
        // The row is read once, so the wait below can only pass if the save updates this same
        // object in place.
        JsonObject shop = Store.table("shops").get(seller.get("shopId").getAsLong());
        Flow.until("saved", () -> shop.get("shopName").getAsString().equals("鱼乐小店"));
        assertEquals("海岸城1号", shop.get("shopLoc").getAsString());
        assertEquals(10202, shop.get("shopAreaId").getAsInt());
        assertEquals(1, shop.getAsJsonArray("provePics").size());
        // A successful save closes the modify screen.
        assertTrue(modify.isFinishing());
    }
}
