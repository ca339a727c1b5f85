/*
 * Tests adding a product from store management. The test names the product, picks a category group
 * and a category, picks a label, sets a price rule on the rule screen and adds three kinds of
 * pictures, then previews and submits. The rule screen is started for a result, so the test opens
 * it from the captured intent and hands its result back to the add screen by hand. The picture
 * picker is answered the same way, with a compressed LocalMedia file. After submitting, the test
 * checks the stored product, spec and pictures, and that the product is listed in store
 * management. Smaller tests cover the rule screen on its own, and the static file and photo
 * helpers are shared with other tests.
 */
package com.bribemex.yusheng.view.market.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.net.store.bean.AddProductBean;
import com.bribemex.yusheng.view.market.activity.store.ProductPriceRuleActivity;
import com.bribemex.yusheng.view.market.activity.store.StoreManageActivity;
import com.bribemex.yusheng.view.market.widget.SelectButton;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AddProductTest {

    @Test
    public void addsAProductThroughPriceRulesAndPreviewAndItIsListed() throws Exception {
        JsonObject seller = Mall.seller("13800000210", "水族小店");
        seller.addProperty("shopName", "水族小店");
        StoreManageActivity manage = StoreManageTest.open(seller);
        Flow.tap(manage, "添加商品");
        Activity add = Flow.next();
        ((EditText) add.findViewById(R.id.et_name)).setText("孔雀鱼");
        ((EditText) add.findViewById(R.id.et_freight)).setText("8");

        // The range picker shows a group first and then its categories, so two picks are made in
        // that order.
        Flow.click(add.findViewById(R.id.ll_range)); // 类别: a group, then its category
        pick(add, "活体");
        pick(add, "观赏鱼");
        Flow.shows(add, "观赏鱼");
        Flow.click(add.findViewById(R.id.ll_label));
        pick(add, "正品保障");
        Flow.shows(add, "正品保障");

        Flow.click(add.findViewById(R.id.ll_rule));
        Intent ruleIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The rule screen is started for a result, so it is opened from the captured intent and
        // not reached through Flow.next.
        ProductPriceRuleActivity rule = Flow.open(ruleIntent);
        RecyclerView rows = rule.findViewById(R.id.recycler_rule);
        Flow.layout(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.item_et_spec)).setText("标准装");
        ((EditText) rows.getChildAt(0).findViewById(R.id.item_et_price)).setText("20");
        // The only row is made the default spec before confirming.
        Flow.tap(rows.getChildAt(0), "设为默认");
        Flow.click(rule.findViewById(R.id.bt_sure));
        assertTrue(rule.isFinishing());
        // Confirming finishes the rule screen. Its result intent is then delivered to the add
        // screen as the answer to ruleIntent; the test passes it on explicitly.
        shadowOf(add).receiveResult(ruleIntent, Activity.RESULT_OK, shadowOf(rule).getResultIntent());

        // Each picture list gets one photo through its add cell. The list id also serves as the
        // seed, so each list gets its own file.
        photo(add, R.id.recycler_cover);
        photo(add, R.id.recycler_product_image);
        photo(add, R.id.recycler_details);

        Flow.click(add.findViewById(R.id.bt_preview));
        Activity preview = Flow.next();
        Flow.shows(preview, "孔雀鱼");
        // The preview shows the entered name and a spec line made of the spec name, one item and
        // 可选服务.
        Flow.shows(preview, "标准装, 1件, 可选服务");
        Flow.click(preview.findViewById(R.id.bt_submit));
        Flow.until("the product saved", () -> Store.table("products").count(Store.eq("commodityTitle", "孔雀鱼")) == 1);
        JsonObject product = Store.table("products").first(Store.eq("commodityTitle", "孔雀鱼"));
        // The chosen category must be saved as id 11, and labelName keeps a comma after its one
        // label.
        assertEquals(11, product.get("commodityCategorieId").getAsInt());
        assertEquals("正品保障,", product.get("labelName").getAsString());
        JsonObject spec = Store.table("specs").first(Store.eq("productId", product.get("id").getAsLong()));
        // The price entered as 20 is stored with two decimals.
        assertEquals("20.00", spec.get("commodityPrice").getAsString());
        // the cover is the uploaded cover, not the first product picture
        JsonObject pager = Store.table("productPics").first(Store.eq("productId", product.get("id").getAsLong()).and(Store.eq("picType", 20)));
        // The stored cover must differ from the URL of the picType 20 picture row of this product.
        assertNotEquals(pager.get("url").getAsString(), product.get("coverPic").getAsString());

        // The success dialog is waited on by its text; answering 确定 returns to store management,
        // where the new product must have a row.
        Flow.until("上传成功", () -> ShadowDialog.getLatestDialog() != null && Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("上传成功"));
        Mall.answer("确定");
        StoreManageActivity back = Flow.next();
        StoreManageTest.row(back.findViewById(R.id.recycler_product), "孔雀鱼");
    }

    @Test
    public void priceRulesNeedOneDescribedSpec() {
        // Opened with no spec extra, the rule screen has no described spec, so confirming shows
        // the 至少添加一种规格 tip and the screen stays open.
        ProductPriceRuleActivity rule = Flow.open(new Intent(RuntimeEnvironment.getApplication(), ProductPriceRuleActivity.class));
        Flow.click(rule.findViewById(R.id.bt_sure));
        Flow.until("the tip", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("至少添加一种规格"));
        assertTrue(!rule.isFinishing());
    }

    @Test
    public void aSpecWithFansWelfareShowsItTicked() {
        AddProductBean.ListBean spec = new AddProductBean.ListBean();
        spec.setDescribe("标准装");
        // A spec passed in with fansWelfare 1 and a fans price must show its switch in state 2 and
        // its fans-price field visible.
        spec.setFansWelfare(1);
        spec.setFansPrice(18);
        ProductPriceRuleActivity rule = Flow.open(new Intent(RuntimeEnvironment.getApplication(), ProductPriceRuleActivity.class)
                .putExtra("spec", new java.util.ArrayList<>(Collections.singletonList(spec))));
        RecyclerView rows = rule.findViewById(R.id.recycler_rule);
        Flow.layout(rows);
        assertEquals(2, ((SelectButton) rows.getChildAt(0).findViewById(R.id.item_select)).getState());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.item_et_fans_price).getVisibility());
    }

    @Test
    public void keepsADetailsPictureOfOverAMegabyte() throws Exception {
        JsonObject seller = Mall.seller("13800000211", "水族小店");
        seller.addProperty("shopName", "水族小店");
        Flow.tap(StoreManageTest.open(seller), "添加商品");
        Activity add = Flow.next();
        RecyclerView details = add.findViewById(R.id.recycler_details);
        Flow.layout(details);
        // Storage and camera permissions are granted before the click, and the intent the click
        // starts is taken as the picker request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        details.getChildAt(0).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // a photo of about 2 MB, within the 3M the button allows
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fish-big.png");
        // 700 × 700 pixels at 4 bytes each is 1,960,000 bytes, and random noise barely compresses,
        // so the PNG stays near 2 MB; the fixed seed 7 makes it the same on every run.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(700, 700, android.graphics.Bitmap.Config.ARGB_8888);
        java.util.Random noise = new java.util.Random(7);
        for (int x = 0; x < 700; x++) for (int y = 0; y < 700; y++) bitmap.setPixel(x, y, noise.nextInt());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia photo = new LocalMedia(file.getPath(), 0, 1, "image/png");
        photo.setCompressPath(file.getPath());
        photo.setCompressed(true);
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(photo)));
        // A count of two means the photo was kept: one picture cell plus the add cell.
        assertEquals(2, details.getAdapter().getItemCount()); // the photo and the add cell
    }

    /** A picture of a few KB (the details list keeps pictures whose size it reads in KB, under 3 MB). */
    public static File file(int seed) throws Exception {
        // The seed both names the file and seeds the noise. A given seed always writes the same
        // file and picture, and different seeds give different files.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fish" + seed + ".png");
        // 64 × 64 pixels at 4 bytes each is 16,384 bytes of noise, so the PNG comes to roughly 16
        // KB.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        java.util.Random noise = new java.util.Random(seed);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) bitmap.setPixel(x, y, noise.nextInt());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the row of this text in the bottom dialog on screen and confirms it. */
    private static void pick(Activity screen, String text) {
        // The dialog's list is laid out on each try, and the check is repeated until the row text
        // appears.
        Flow.until(text + " in the dialog", () -> {
            View dialog = Flow.bottomDialog((android.support.v4.app.FragmentActivity) screen);
            Flow.layout(dialog.findViewById(R.id.bottom_recycler_list));
            return Screen.texts(dialog).contains(text);
        });
        View dialog = Flow.bottomDialog((android.support.v4.app.FragmentActivity) screen);
        Flow.tap(dialog, text);
        // The row is tapped first, and the dialog's confirm button then applies the choice.
        Flow.click(dialog.findViewById(R.id.bottom_dialog_bt_sure));
    }

    /** The add cell of this picture list opens the picker; it answers one compressed photo. */
    static void photo(Activity add, int list) throws Exception {
        RecyclerView cells = add.findViewById(list);
        Flow.layout(cells);
        // The add cell is the last child of the list; the list id is passed on as the seed.
        photo(add, cells.getChildAt(cells.getChildCount() - 1), list);
    }

    /** The view opens the picker; it answers one compressed photo. */
    public static void photo(Activity add, View opener, int seed) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        opener.performClick();
        // The seed picks the picture file, so callers choose distinct seeds to get distinct
        // pictures.
        int list = seed;
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File file = file(list);
        LocalMedia photo = new LocalMedia(file.getPath(), 0, 1, "image/png");
        photo.setCompressPath(file.getPath());
        photo.setCompressed(true);
        // The compressed and cut paths point at the same file as the original path, and the
        // compressed flag is set.
        photo.setCutPath(file.getPath());
        // The result is built in PictureSelector's own intent format and delivered to the screen
        // as the answer to the captured picker request.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(photo)));
    }
}
