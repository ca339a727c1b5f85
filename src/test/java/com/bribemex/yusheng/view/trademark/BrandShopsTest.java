/*
 * Drives the brand owner's platform-shop screens from start to finish. A second seller is created
 * first so there is a shop to invite. The signed-in owner gets a brand through
 * BrandHomeTest.brand, and the brand home is then opened by route. From there the test walks to
 * the add screen, invites that shop and later removes it. Each step waits on the Store's
 * brandShops table or on screen text, so the screens and the server state are checked together.
 */
package com.bribemex.yusheng.view.trademark;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.Store;

/** A brand's platform shops: its owner invites a shop from all the platform's, then removes it. */
@RunWith(AppTestRunner.class)
public class BrandShopsTest {

    @Test
    public void theOwnerInvitesAShopAndRemovesIt() {
        JsonObject other = Mall.seller("13800000441", "老鱼水族");
        JsonObject owner = Flow.signIn(Mall.seller("13800000442", "金彩旗舰店"));
        long brandId = BrandHomeTest.brand(owner, "金彩水族", "二十年只做好鱼");
        ARouter.getInstance().build("/actvity/trad/mark/Info").withLong("brandId", brandId).withBoolean("isbrand", true).navigation();
        Activity home = Flow.next();

        Flow.tap(home, "鱼生店铺");
        Activity shops = Flow.next();
        Flow.tap(shops, "添加鱼生店铺");
        Activity add = Flow.next();
        Flow.shows(add, "老鱼水族");
        // The tap looks for the invite text only inside row 1, so the button in row 0 can never be
        // the one pressed.
        Flow.tap(((android.view.ViewGroup) add.findViewById(R.id.addYs_rv)).getChildAt(1), "邀请加入"); // after the operator's store
        // The invitation goes to the server asynchronously, so the test polls until exactly one
        // brandShops row holds the other seller's shopId.
        Flow.until("the invitation", () -> Store.table("brandShops").count(Store.eq("shopId", other.get("shopId").getAsString())) == 1);
        Flow.shows(add, "已邀请");

        // The shops screen is reopened with its original intent, which loads the list again so the
        // newly invited shop appears.
        Activity again = Flow.open(shops.getIntent());
        Flow.shows(again, "老鱼水族");
        Flow.tap(again, "移除");
        Flow.shows(again, "已移除");
        // The table held only this one invitation, so after removal no row of any shop may remain.
        assertEquals(0, Store.table("brandShops").all().size());
    }
}
