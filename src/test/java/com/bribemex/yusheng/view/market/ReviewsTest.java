/*
 * Drives the review screens against an order the buyer has received: first writing a rated review
 * with one photo, then reading a posted review in the product's list and its details and replying
 * at two levels. The @Before method builds a seller, one product, a signed-in buyer and an order
 * moved on by Mall.advance, and shares them through the three fields. Each test starts its screens
 * directly with Robolectric and reads results from the server's Store tables. It waits on them
 * with Flow.until, since the screens load and send in the background. Intents a screen starts are
 * caught from the application shadow and handed to the next screen by hand.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.review.AddProductReviewActivity;
import com.bribemex.yusheng.view.market.activity.review.AllChildCommentActivity;
import com.bribemex.yusheng.view.market.activity.review.ProductReviewActivity;
import com.bribemex.yusheng.view.market.activity.review.ReviewDetailsActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import standin.server.Store;

/**
 * The tall h1600dp screen gives each list room to lay out its rows, so lookups by child index such
 * as getChildAt(0) find them.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ReviewsTest {

    /**
     * These fields are rebuilt before every test, so neither test sees the other's reviews or
     * replies.
     */
    private JsonObject buyer, product, order;

    @Before
    public void aReceivedOrder() {
        JsonObject seller = Mall.seller("13800000110", "水族小店");
        product = Mall.product(seller, "红绿灯鱼", "12.50", 5, 8);
        buyer = Flow.signIn(Flow.register("13800000111"));
        // The test later reads only this order's id, to start the review screen and to find its
        // order item.
        order = Mall.advance(Mall.order(buyer, seller, product, 1), buyer, seller, 40);
    }

    @Test
    public void writesAReviewWithAPhoto() throws Exception {
        // as 评价 in the order list opens it
        AddProductReviewActivity screen = Robolectric.buildActivity(AddProductReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddProductReviewActivity.class)
                        .putExtra("orderId", order.get("id").getAsString())).setup().get();
        // The condition is already true, so this only lets the screen's queued main-thread work
        // run before the first click.
        Flow.until("the main looper", () -> true);
        // nothing picked: not sent
        Flow.click(screen.findViewById(R.id.topbar_right_change_button));
        // With no picture or video picked, publishing only shows this toast, which is why the
        // comments table is still empty when the later send is counted.
        assertEquals("请添加图片或视频", ShadowToast.getTextOfLatestToast());

        // The fourth star gives the score of 4 checked on the saved row.
        Flow.click(screen.findViewById(R.id.iv_star_4));
        RecyclerView media = screen.findViewById(R.id.recycler_review);
        // blank() returns the add cell from the adapter's footer, which opens the chooser dialog
        // caught next.
        Flow.click(blank(media)); // the add cell
        Dialog choose = ShadowDialog.getLatestDialog();
        // The first row of the chooser starts the picture picker, whose intent is taken from the
        // application shadow.
        Flow.click(((RecyclerView) choose.findViewById(R.id.dialog_recycler)).getChildAt(0)); // 选择图片
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LocalMedia photo = new LocalMedia(png().getPath(), 0, 1, "image/png");
        // No real picker runs, so PictureSelector.putIntentResult packs the one photo as the
        // picker would, and receiveResult delivers it to the screen as the picker's answer.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(photo)));
        Flow.until("the main looper", () -> true);

        Flow.click(screen.findViewById(R.id.topbar_right_change_button)); // 发布
        // The send is asynchronous, so the test polls until exactly one comments row exists before
        // reading it.
        Flow.until("the comments row", () -> Store.table("comments").all().size() == 1);
        JsonObject review = Store.table("comments").all().get(0);
        assertEquals(4, review.get("commScore").getAsInt());
        // No text was typed, so "好" is what the screen sends for an empty text box.
        assertEquals("好", review.get("text").getAsString());
        assertEquals(1, review.getAsJsonArray("pics").size());
        Flow.until("screen closed", screen::isFinishing);
        // Once the review is stored, the order reads as rated by the buyer.
        assertEquals(1, order.get("buyerRate").getAsInt());
    }

    @Test
    public void readsTheReviewsAndReplies() {
        // goodsComment names the order item, not the order, so the item id is looked up by this
        // order's id.
        String item = Store.table("orderItems").first(Store.eq("orderId", order.get("id").getAsLong())).get("id").getAsString();
        // Posts, as the buyer, a one-element review array with grade 10, the text "很好" and an
        // empty picture list, so the list screen has something to show.
        Flow.call("/mall/v1/comment/goodsComment", "[{\"commentGrade\":10,\"commentMsg\":\"很好\",\"orderItemID\":\"" + item
                + "\",\"specificationID\":\"" + product.get("specId").getAsString() + "\",\"list\":[]}]", Flow.token(buyer));
        // as the product screen's 商品评价 opens it
        ProductReviewActivity list = Robolectric.buildActivity(ProductReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductReviewActivity.class)
                        .putExtra("productId", product.get("id").getAsString())).setup().get();
        RecyclerView reviews = list.findViewById(R.id.recycler_review);
        Flow.until("很好", () -> Screen.texts(reviews).contains("很好"));
        // The buyer appears as 鱼友 followed by the last four digits of 13800000111, that is 鱼友0111.
        assertTrue(Screen.texts(reviews).contains("鱼友0111"));
        Flow.click(reviews.getChildAt(0));
        // Clicking a row only starts an intent; the details screen is built from that intent so it
        // gets the same extras.
        Intent toDetails = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ReviewDetailsActivity details = Robolectric.buildActivity(ReviewDetailsActivity.class, toDetails).setup().get();
        Flow.until("规格: 标准装", () -> Screen.texts(details).contains("规格: 标准装"));
        // The details screen shows the reviewer, the review text and the product's title and price
        // 12.50 next to the spec name.
        assertTrue(Screen.texts(details).containsAll(Arrays.asList("鱼友0111", "很好", "红绿灯鱼", "12.50")));
        ((EditText) details.findViewById(R.id.et_msg)).setText("同感");
        Flow.click(details.findViewById(R.id.tv_send));
        // One replies row proves the reply to the review reached the server.
        Flow.until("the replies row", () -> Store.table("replies").all().size() == 1);
        RecyclerView replies = details.findViewById(R.id.recycler_comment);
        Flow.until("同感", () -> Screen.texts(replies).contains("同感"));

        // a reply's own replies
        String replyId = Store.table("replies").all().get(0).get("id").getAsString();
        // The reply's own id is the commentId here, so the child screen loads and posts replies
        // under that reply.
        AllChildCommentActivity all = Robolectric.buildActivity(AllChildCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllChildCommentActivity.class).putExtra("commentId", replyId)).setup().get();
        ((EditText) all.findViewById(R.id.et_msg)).setText("我也觉得");
        Flow.click(all.findViewById(R.id.tv_send));
        // A pid equal to the first reply's id marks the new row as a reply to that reply rather
        // than to the review.
        Flow.until("the replies row", () -> Store.table("replies").count(Store.eq("pid", replyId)) == 1);
        Flow.until("我也觉得", () -> Screen.texts(all).contains("我也觉得"));
    }

    /** The add cell: the adapter's footer, the last child of its footer row. */
    private static android.view.View blank(RecyclerView media) {
        // The add cell is not an adapter item, so it is reached through the BaseQuickAdapter
        // footer.
        android.view.ViewGroup footer = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) media.getAdapter()).getFooterLayout();
        return footer.getChildAt(footer.getChildCount() - 1);
    }

    /**
     * Writes a 4×4 ARGB_8888 bitmap as review.png in the cache directory and overwrites it on each
     * call; PNG is lossless, so the quality of 100 has no effect.
     */
    private static File png() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "review.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
