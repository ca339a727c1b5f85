/*
 * Covers a brand's offline-shop list as reached from the brand home. One shop is saved through the
 * server route before the screen opens, so the list starts non-empty. The test checks the intent
 * the add button starts, then plays the shop form's part by saving a second shop and handing back
 * RESULT_OK. Last, it taps a row to check the edit intent and long-presses a row to delete it
 * through a confirm dialog. Server state is read back from the recommendShops table.
 */
package com.bribemex.yusheng.view.trademark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.shopmanager.activity.ShopManageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

/** A brand's offline shops from its home: the list, adding one through the shop form, opening and removing one. */
@RunWith(AppTestRunner.class)
public class OfflineShopsTest {

    @Test
    public void theOwnerListsAddsOpensAndRemovesOfflineShops() {
        JsonObject owner = Flow.signIn(Mall.seller("13800000451", "金彩旗舰店"));
        long brandId = BrandHomeTest.brand(owner, "金彩水族", "二十年只做好鱼");
        // The first shop is seeded through the same route the form uses, so the list shows a shop
        // on first load.
        save(owner, brandId, "金彩体验店");
        ARouter.getInstance().build("/actvity/trad/mark/Info").withLong("brandId", brandId).withBoolean("isbrand", true).navigation();
        Activity home = Flow.next();
        Flow.tap(home, "线下门店");
        Activity shops = Flow.next();
        Flow.shows(shops, "金彩体验店");

        Flow.tap(shops, "添加门店");
        // The add button starts the form for a result; only the intent is inspected here, and the
        // form itself never runs.
        Intent add = shadowOf(shops).getNextStartedActivityForResult().intent;
        assertEquals(ShopManageActivity.class.getName(), add.getComponent().getClassName());
        // The false and 0 defaults make a missing extra fail these asserts rather than pass by
        // accident.
        assertTrue(add.getBooleanExtra("isAdd", false));
        assertEquals(brandId, add.getLongExtra("brandId", 0));
        // Saving directly and then delivering RESULT_OK stands in for the form's return, which
        // makes the list reload and show the second shop.
        save(owner, brandId, "金彩二店"); // as the shop form saves it
        shadowOf(shops).receiveResult(add, Activity.RESULT_OK, null);
        Flow.shows(shops, "金彩二店");

        Flow.tap(shops, "金彩体验店");
        // The started intent of a row tap is read from the application's shadow, not the
        // activity's, and isAdd must now be false.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertFalse(open.getBooleanExtra("isAdd", true));
        assertEquals(brandId, open.getLongExtra("brandId", 0));

        RecyclerView list = shops.findViewById(R.id.underLine_rv);
        // Child 1 has to be the 金彩体验店 row, because the wait below expects that name to leave the
        // screen.
        list.getChildAt(1).performLongClick();
        Flow.until("the remove dialog", () -> ShadowDialog.getLatestDialog() != null);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.until("the shop removed", () -> !Screen.texts(shops).contains("金彩体验店"));
        // Of the two saved shops only 金彩二店 remains on the server.
        assertEquals(1, Store.table("recommendShops").all().size());
    }

    /**
     * Posts one shop for the brand with the owner's token. The address and phone are fixed, and
     * the name is spliced into the JSON unescaped, so it must not contain quotes.
     */
    private static void save(JsonObject owner, long brandId, String name) {
        Flow.call("/mall/v1/brand/saveRecommendShop", "{\"brandId\":" + brandId + ",\"name\":\"" + name
                + "\",\"addr\":\"滨江路8号\",\"phone\":\"13800000451\",\"activityIf\":0}", Flow.token(owner));
    }
}
