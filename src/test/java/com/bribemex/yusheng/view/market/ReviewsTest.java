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

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ReviewsTest {

    private JsonObject buyer, product, order;

    @Before
    public void aReceivedOrder() {
        JsonObject seller = Mall.seller("13800000110", "水族小店");
        product = Mall.product(seller, "红绿灯鱼", "12.50", 5, 8);
        buyer = Mall.signIn(Mall.register("13800000111"));
        order = Mall.advance(Mall.order(buyer, seller, product, 1), buyer, seller, 40);
    }

    @Test
    public void writesAReviewWithAPhoto() throws Exception {
        // as 评价 in the order list opens it
        AddProductReviewActivity screen = Robolectric.buildActivity(AddProductReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddProductReviewActivity.class)
                        .putExtra("orderId", order.get("id").getAsString())).setup().get();
        Mall.idleUntil(() -> true);
        // nothing picked: not sent
        Mall.click(screen.findViewById(R.id.topbar_right_change_button));
        assertEquals("请添加图片或视频", ShadowToast.getTextOfLatestToast());

        Mall.click(screen.findViewById(R.id.iv_star_4));
        RecyclerView media = screen.findViewById(R.id.recycler_review);
        Mall.click(blank(media)); // the add cell
        Dialog choose = ShadowDialog.getLatestDialog();
        Mall.click(((RecyclerView) choose.findViewById(R.id.dialog_recycler)).getChildAt(0)); // 选择图片
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LocalMedia photo = new LocalMedia(png().getPath(), 0, 1, "image/png");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(photo)));
        Mall.idleUntil(() -> true);

        Mall.click(screen.findViewById(R.id.topbar_right_change_button)); // 发布
        Mall.idleUntil(() -> Store.table("comments").all().size() == 1);
        JsonObject review = Store.table("comments").all().get(0);
        assertEquals(4, review.get("commScore").getAsInt());
        assertEquals("好", review.get("text").getAsString());
        assertEquals(1, review.getAsJsonArray("pics").size());
        Mall.idleUntil(screen::isFinishing);
        assertEquals(1, order.get("buyerRate").getAsInt());
    }

    @Test
    public void readsTheReviewsAndReplies() {
        String item = Store.table("orderItems").first(Store.eq("orderId", order.get("id").getAsLong())).get("id").getAsString();
        Mall.post("/mall/v1/comment/goodsComment", "[{\"commentGrade\":10,\"commentMsg\":\"很好\",\"orderItemID\":\"" + item
                + "\",\"specificationID\":\"" + product.get("specId").getAsString() + "\",\"list\":[]}]", Mall.token(buyer));
        // as the product screen's 商品评价 opens it
        ProductReviewActivity list = Robolectric.buildActivity(ProductReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductReviewActivity.class)
                        .putExtra("productId", product.get("id").getAsString())).setup().get();
        RecyclerView reviews = list.findViewById(R.id.recycler_review);
        Mall.idleUntil(() -> Screen.texts(reviews).contains("很好"), () -> Screen.texts(list));
        assertTrue(Screen.texts(reviews).contains("鱼友0111"));
        Mall.click(reviews.getChildAt(0));
        Intent toDetails = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ReviewDetailsActivity details = Robolectric.buildActivity(ReviewDetailsActivity.class, toDetails).setup().get();
        Mall.idleUntil(() -> Screen.texts(details).contains("规格: 标准装"), () -> Screen.texts(details));
        assertTrue(Screen.texts(details).containsAll(Arrays.asList("鱼友0111", "很好", "红绿灯鱼", "12.50")));
        ((EditText) details.findViewById(R.id.et_msg)).setText("同感");
        Mall.click(details.findViewById(R.id.tv_send));
        Mall.idleUntil(() -> Store.table("replies").all().size() == 1);
        RecyclerView replies = details.findViewById(R.id.recycler_comment);
        Mall.idleUntil(() -> Screen.texts(replies).contains("同感"));

        // a reply's own replies
        String replyId = Store.table("replies").all().get(0).get("id").getAsString();
        AllChildCommentActivity all = Robolectric.buildActivity(AllChildCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllChildCommentActivity.class).putExtra("commentId", replyId)).setup().get();
        ((EditText) all.findViewById(R.id.et_msg)).setText("我也觉得");
        Mall.click(all.findViewById(R.id.tv_send));
        Mall.idleUntil(() -> Store.table("replies").count(Store.eq("pid", replyId)) == 1);
        Mall.idleUntil(() -> Screen.texts(all).contains("我也觉得"));
    }

    /** The add cell: the adapter's footer, the last child of its footer row. */
    private static android.view.View blank(RecyclerView media) {
        android.view.ViewGroup footer = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) media.getAdapter()).getFooterLayout();
        return footer.getChildAt(footer.getChildCount() - 1);
    }

    private static File png() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "review.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
