package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.web.WebActivity;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class MarketTabTest {

    @Test
    public void theMarketTabShowsTheBannersAndTheHotProductsPageByPage() {
        JsonObject seller = Mall.seller("13800000020", "水族小店");
        for (int i = 1; i <= 12; i++) Mall.product(seller, "热卖鱼" + i, "9.90", 10, 0);
        Store.table("products").first(Store.eq("commodityTitle", "热卖鱼1")).remove("labelName");
        SPUtil.setisFrist(false);
        SPUtil.putBoolean("is_new_message", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_market).performClick();

        RecyclerView hot = main.findViewById(R.id.recycler_hot_recommend);
        // the first page of ten, then the rest as the list's end comes into view (and the operator's store's five)
        Flow.until("the hot products", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() >= 17);
        assertTrue(Screen.texts(hot).containsAll(java.util.Arrays.asList("热卖鱼1", "热卖鱼12", "¥9.90")));
        assertEquals(17, count(hot));
        // a product without labels shows none, while the others show theirs
        assertTrue(Screen.texts(hot).contains("正品保障"));
        java.util.List<String> unlabelled = null;
        for (int i = 0; i < hot.getChildCount(); i++) {
            if (Screen.texts(hot.getChildAt(i)).contains("热卖鱼1")) unlabelled = Screen.texts(hot.getChildAt(i));
        }
        assertFalse(unlabelled.contains("标签") || unlabelled.contains("正品保障"));

        // the unread-message dot stays while the flag is up
        ImageView messages = main.findViewById(R.id.top_title_3_iv_2);
        assertEquals(R.drawable.youxiaoxi, shadowOf(messages.getDrawable()).getCreatedFromResId());

        // the top banner (one, padded to three pages) opens its web page
        AutoScrollViewPager top = main.findViewById(R.id.banner_top);
        Flow.until("the top list", () -> top.getAdapter() != null);
        assertEquals(3, top.getAdapter().getCount());
        // the padding copies carry no route: of the three pages only the real banner opens anything
        for (int i = 0; i < top.getChildCount(); i++) top.getChildAt(i).findViewById(R.id.banner_img).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("share/mall/newcomer.html"));

        // a category tile (活体) searches its category, which the operator's store stocks
        main.findViewById(R.id.market_fg_rl_huoti).performClick();
        Flow.shows(Flow.next(), "七彩神仙鱼");
    }

    /** The product rows of the hot list (the adapter adds a load-more row). */
    private static int count(RecyclerView hot) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) hot.getAdapter()).getData().size();
    }
}
