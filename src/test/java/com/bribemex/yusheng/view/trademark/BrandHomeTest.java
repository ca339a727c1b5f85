/*
 * Seeds a seller with a product, a brand, a recommended product and a post. As another user, the
 * test walks from the market tab's brands entry to that brand's home and checks what a visitor
 * sees. brand() writes the brand row straight into the store, and the other brand tests reuse it
 * to set up their own brands.
 */
package com.bribemex.yusheng.view.trademark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

import standin.server.Store;

/** The brands from the market tab, and a brand's home as a visitor sees it. */
@RunWith(AppTestRunner.class)
public class BrandHomeTest {

    @Test
    public void aBrandOfTheListShowsItsStoryGoodsAndPosts() {
        JsonObject owner = Mall.seller("13800000401", "金彩旗舰店");
        JsonObject product = Mall.product(owner, "红龙鱼", "199.00", 5, 0);
        long brandId = brand(owner, "金彩水族", "二十年只做好鱼");
        // The goods and the post go through the server paths as the owner. goodsId is a list of
        // quoted ids, and the post names the product by its id.
        Flow.call("mall/v1/brand/addGoods", "{\"brandId\":" + brandId + ",\"goodsId\":[\"" + product.get("id").getAsString() + "\"]}", Flow.token(owner));
        Flow.call("mall/v1/brand/addPost", "{\"brandId\":" + brandId + ",\"detail\":\"新品到店\",\"welfare\":0,\"type\":30,\"id\":"
                + product.get("id").getAsString() + "}", Flow.token(owner));
        Flow.signIn(Flow.register("13800000402"));
        SPUtil.setisFrist(false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_market).performClick();
        main.findViewById(R.id.market_fg_rl_pinpai).performClick();
        Activity brands = Flow.next();
        Flow.shows(brands, "金彩水族");
        Flow.tap(brands, "金彩水族");

        Activity home = Flow.next();
        Flow.shows(home, "新品到店");
        // The list of texts is the failure message, so a missing story, product or price shows
        // what the screen did hold. The price is drawn with a full-width yuan sign and a space.
        assertTrue(Screen.texts(home).toString(), Screen.texts(home).containsAll(Arrays.asList("二十年只做好鱼", "红龙鱼", "￥ 199.00")));
        // A visitor is not the owner, so the edit-story control must be gone.
        assertEquals(View.GONE, home.findViewById(R.id.brandInfo_toEditStory).getVisibility());
    }

    /** A brand as the operator makes it: owned by the seller, its flagship their shop. */
    static long brand(JsonObject owner, String name, String story) {
        JsonObject b = new JsonObject();
        b.addProperty("userId", owner.get("id").getAsLong());
        b.addProperty("brandName", name);
        // The brand's shopId is the seller's own shop, whose goods the owner tests pick from.
        b.addProperty("shopId", owner.get("shopId").getAsLong());
        b.addProperty("story", story);
        b.addProperty("hot", 1200);
        // Store.add returns the stored row with its id, which is the brandId the routes take.
        return Store.table("brands").add(b).get("id").getAsLong();
    }
}
