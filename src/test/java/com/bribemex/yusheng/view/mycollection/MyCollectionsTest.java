/*
 * Checks that a kept post and a followed product appear under 我的收藏. One user writes the post and a
 * seller lists the product. A third user keeps and follows both through endpoints, then opens the
 * 我的 tab. The collections screen lists the post first, and the product shows after switching to
 * the 商品 tab.
 */
package com.bribemex.yusheng.view.mycollection;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.view.mycollection.activity.MyShouChangActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** My collections: the posts kept and the goods collected, each on its tab. */
@RunWith(AppTestRunner.class)
public class MyCollectionsTest {

    @Test
    public void keptPostsAndCollectedGoodsAreListed() {
        long post = Community.blog(Flow.register("13800000111"), "七彩神仙繁殖记", "第一窝", 32);
        JsonObject fish = Mall.product(Mall.seller("13800000112", "老鱼水族"), "红龙鱼", "99.00", 5, 0);
        JsonObject me = Flow.signIn("13800000113");
        // Both are recorded through endpoints with the third user's token before any screen opens,
        // so the lists can only show them if they load that data.
        Flow.call("/find/v1/blog/keep", "{\"blogId\":" + post + "}", Flow.token(me));
        Flow.call("/mall/v1/commodityfollow/addCommodityFollow", "{\"commodityId\":\"" + fish.get("id").getAsString() + "\"}", Flow.token(me));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        Flow.shows(main, "我的收藏");
        Flow.tap(main, "我的收藏");
        MyShouChangActivity collections = Flow.next();
        Flow.shows(collections, "七彩神仙繁殖记");
        Flow.tap(collections, "商品");
        Flow.shows(collections, "红龙鱼");
    }
}
