/*
 * Acts as a brand's owner on the brand's home, opened through its route with isbrand true. The
 * tests publish a post with a product or a video, edit the story, add a recommended product and
 * hit the ten-product limit. The home starts each child screen for a result: a test builds the
 * child from that intent with Flow.open, works it, then back() hands the child's result code and
 * intent to the caller. Each flow ends by checking both the home's texts and the rows in the brand
 * tables.
 */
package com.bribemex.yusheng.view.trademark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.server.Store;

/** A brand's owner on its home: publishing a post of one of the flagship's goods, editing the story. */
@RunWith(AppTestRunner.class)
public class BrandOwnerTest {

    @Test
    public void theOwnerPublishesAPostOfAProduct() {
        // The seller is the signed-in user, so the brand made below belongs to them and the home
        // shows the owner's controls.
        JsonObject owner = Flow.signIn(Mall.seller("13800000411", "金彩旗舰店"));
        Mall.product(owner, "红龙鱼", "199.00", 5, 0);
        Activity home = ownHome(BrandHomeTest.brand(owner, "金彩水族", "二十年只做好鱼"));

        Flow.tap(home, "发布动态");
        // This is the intent the home started for a result. The same intent is later the request
        // back() answers.
        Intent postIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity post = Flow.open(postIntent);
        Flow.tap(post, "发布");
        // Publishing with no text stops at this toast before anything else is checked.
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.addPost_content)).setText("新品到店");
        Flow.tap(post, "商品");
        // The picker is started from the post screen, lists the flagship's goods, and returns the
        // chosen one to the post through back().
        Intent pickIntent = shadowOf(post).getNextStartedActivityForResult().intent;
        Activity picker = Flow.open(pickIntent);
        Flow.shows(picker, "红龙鱼");
        Flow.tap(picker, "红龙鱼");
        Flow.tap(picker, "确定");
        back(post, pickIntent, picker);
        // The chosen product appears on the post with its price, after a full-width yuan sign and
        // a space.
        Flow.shows(post, "￥ 199.00");

        Flow.tap(post, "发布");
        // The post screen finishes once publishing goes through, so isFinishing marks the save as
        // done.
        Flow.until("the post saved", post::isFinishing);
        assertEquals("新品到店", Store.table("brandPosts").all().get(0).get("detail").getAsString());
        // The home shows the new post only after the post screen's result has reached it.
        back(home, postIntent, post);
        Flow.shows(home, "新品到店");
    }

    @Test
    public void theOwnerPublishesAVideoRecordedAsMov() {
        JsonObject owner = Flow.signIn(Mall.seller("13800000415", "金彩旗舰店"));
        Activity home = ownHome(BrandHomeTest.brand(owner, "金彩水族", "二十年只做好鱼"));
        Flow.tap(home, "发布动态");
        Activity post = Flow.open(shadowOf(home).getNextStartedActivityForResult().intent);
        ((EditText) post.findViewById(R.id.addPost_content)).setText("新缸开箱");
        Flow.tap(post, "视频");
        RecyclerView media = post.findViewById(R.id.addPost_rv);
        // The first child of the adapter's footer is the add-media button, and clicking it starts
        // the picture selector for a result.
        Flow.click(((BaseQuickAdapter<?, ?>) media.getAdapter()).getFooterLayout().getChildAt(0));
        Intent pickIntent = shadowOf(post).getNextStartedActivityForResult().intent;
        // a phone's clip in a QuickTime container (its bytes don't matter here)
        LocalMedia clip = new LocalMedia(Community.picture("tank.mov").getPath(), 1000, PictureConfig.TYPE_VIDEO, "video/quicktime");
        // PictureSelector.putIntentResult wraps the clip as the selector's own result, so the post
        // screen reads it as it would a real pick.
        shadowOf(post).receiveResult(pickIntent, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(clip)));

        // BaseQuickAdapter counts its footer, so the clip plus the add button make two items.
        Flow.until("the clip listed", () -> media.getAdapter().getItemCount() == 2);
        Flow.tap(post, "发布");
        Flow.until("the post saved", post::isFinishing);
        JsonObject video = Store.table("brandPosts").all().get(0).getAsJsonArray("pics").get(0).getAsJsonObject();
        // The stored video URL must keep its .mov ending through the upload.
        assertTrue(video.get("videoUrl").getAsString().endsWith(".mov"));
    }

    @Test
    public void theOwnerEditsTheStory() {
        JsonObject owner = Flow.signIn(Mall.seller("13800000412", "金彩旗舰店"));
        long brandId = BrandHomeTest.brand(owner, "金彩水族", "二十年只做好鱼");
        Activity home = ownHome(brandId);
        Flow.shows(home, "二十年只做好鱼");

        Flow.tap(home, "编辑故事");
        Intent editIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity edit = Flow.open(editIntent);
        ((EditText) edit.findViewById(R.id.edit_content)).setText("");
        Flow.tap(edit, "发布");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_content)).setText("三十年只做好鱼");
        Flow.tap(edit, "发布");
        back(home, editIntent, edit);
        Flow.shows(home, "三十年只做好鱼");
        // The story is also read from the brands table, so the text shown must come from a saved
        // edit.
        Flow.until("the story saved", () -> "三十年只做好鱼".equals(Store.table("brands").get(brandId).get("story").getAsString()));
    }

    @Test
    public void theOwnerRecommendsAFlagshipProduct() {
        JsonObject owner = Flow.signIn(Mall.seller("13800000413", "金彩旗舰店"));
        Mall.product(owner, "红龙鱼", "199.00", 5, 0);
        Mall.product(owner, "金龙鱼", "299.00", 5, 0);
        long brandId = BrandHomeTest.brand(owner, "金彩水族", "二十年只做好鱼");
        Activity home = ownHome(brandId);
        Flow.shows(home, "二十年只做好鱼");

        Flow.tap(home, "添加商品");
        Intent pickIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity picker = Flow.open(pickIntent);
        Flow.shows(picker, "金龙鱼");
        Flow.tap(picker, "金龙鱼");
        Flow.tap(picker, "确定");
        back(home, pickIntent, picker);
        Flow.shows(home, "金龙鱼");
        // Only 金龙鱼 was chosen, so exactly one brandGoods row has this brand.
        assertEquals(1, Store.table("brandGoods").count(Store.eq("brandId", brandId)));
    }

    @Test
    public void tenRecommendedProductsAreTheLimit() {
        JsonObject owner = Flow.signIn(Mall.seller("13800000414", "金彩旗舰店"));
        long brandId = BrandHomeTest.brand(owner, "金彩水族", "二十年只做好鱼");
        StringBuilder ids = new StringBuilder();
        // Builds a list of ten quoted product ids with a comma before every id but the first, as
        // "a","b",… for the JSON array below.
        for (int i = 1; i <= 10; i++) ids.append(i > 1 ? "," : "").append('"').append(Mall.product(owner, "鱼" + i, "9.90", 5, 0).get("id").getAsString()).append('"');
        // All ten are recommended through the server path before the home opens, which fills the
        // limit.
        Flow.call("mall/v1/brand/addGoods", "{\"brandId\":" + brandId + ",\"goodsId\":[" + ids + "]}", Flow.token(owner));
        Activity home = ownHome(brandId);
        Flow.shows(home, "鱼1");
        Flow.tap(home, "添加商品");
        // At ten recommended products, the add button answers with this toast.
        assertEquals("只可选择 10 个商品, 您已达到数量限制", ShadowToast.getTextOfLatestToast());
    }

    /** The brand's home as the me tab opens it for its owner. */
    private static Activity ownHome(long brandId) {
        // isbrand true opens the home in the owner's view; BrandPostsTest opens the same route
        // with false for a visitor.
        ARouter.getInstance().build("/actvity/trad/mark/Info").withLong("brandId", brandId).withBoolean("isbrand", true).navigation();
        return Flow.next();
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void back(Activity caller, Intent started, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        // The finished screen's code and intent are read from its shadow and delivered with the
        // original request, as on a real return.
        shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }
}
