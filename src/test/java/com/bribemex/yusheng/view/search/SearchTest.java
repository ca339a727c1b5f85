package com.bribemex.yusheng.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity;
import com.bribemex.yusheng.view.search.activity.SearchActivity;
import com.bribemex.yusheng.view.search.activity.SearchResult2Activity;
import com.bribemex.yusheng.view.search.activity.SearchResultMarketActivity;
import com.bribemex.yusheng.view.search.fragment.SearchBlogResultFragment;
import com.bribemex.yusheng.view.search.fragment.SearchUserResultFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Searching: the market tab's search for goods and shops, the general search for people and posts, history and hot words. */
@Config(qualifiers = "w360dp-h4000dp")
@RunWith(AppTestRunner.class)
public class SearchTest {

    @Test
    public void theMarketSearchFindsGoodsAndShopsAndKeepsTheWord() {
        JsonObject seller = Mall.seller("13800000130", "红鱼水族");
        Mall.product(seller, "红绿灯鱼", "12.50", 10, 0);
        Mall.product(seller, "斑马鱼", "5.00", 10, 0);
        Flow.signIn(Flow.register("13800000131"));
        SPUtil.setisFrist(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_market).performClick();
        main.findViewById(R.id.home_tv_search).performClick();
        SearchActivity search = Flow.next();
        Flow.tap(search, "搜索"); // nothing typed: stays
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A single character is enough here: 红 matches the product 红绿灯鱼 and the shop 红鱼水族, but not
        // 斑马鱼.
        search.title_search_edit.setText("红");
        Flow.tap(search, "搜索");
        SearchResultMarketActivity result = Flow.next();
        Flow.shows(result, "红绿灯鱼");
        assertTrue(Screen.texts(result).contains("红鱼水族"));
        assertFalse(Screen.texts(result).contains("斑马鱼"));
        Flow.tap(result, "更多"); // of the shops: their own tab
        TabLayout tabs = result.findViewById(R.id.tablayout);
        // The selected tab's text shows that 更多 switched the result screen to its shops tab.
        assertEquals("店铺", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());

        // the word is in the history and, searched once, among the hot words
        main.findViewById(R.id.home_tv_search).performClick();
        SearchActivity again = Flow.next();
        // The hot-word list fills after the screen opens, so the test waits for it before reading
        // the first entry of either list.
        Flow.until("hot words", () -> ((RecyclerView) again.findViewById(R.id.recycler_find)).getAdapter().getItemCount() > 0);
        assertEquals("红", Screen.texts(again.findViewById(R.id.recycler_record)).get(0));
        assertEquals("红", Screen.texts(again.findViewById(R.id.recycler_find)).get(0));
        // a finger on the history word (its round button) searches it again
        RecyclerView record = again.findViewById(R.id.recycler_record);
        // Laying out the list first gives the row and its round button real bounds, which the
        // touch point below is computed from.
        Flow.layout(record);
        View row = record.getChildAt(0), word = row.findViewById(R.id.item_qrbt_record);
        // The point is the button's centre, taken from its left and top edges plus half its width
        // and height.
        float x = word.getLeft() + word.getWidth() / 2f, y = word.getTop() + word.getHeight() / 2f;
        // A down at time 0 and an up at time 10 at the same point make a short press, which the
        // row handles as a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The search started from history must carry the history word as its keyword extra.
        assertEquals("红", Flow.<SearchResultMarketActivity>next().getIntent().getStringExtra("keyword"));
    }

    @Test
    public void theGeneralSearchFindsPeopleAndPosts() {
        JsonObject author = Flow.register("13800000132");
        // The nickname is changed through the server path, so the keyword 灯鱼 matches both a user
        // and the post title.
        Flow.call("/sys/v1/user/updateUserInfo", "{\"nickName\":\"灯鱼达人\"}", Flow.token(author));
        long post = Community.blog(author, "灯鱼繁殖记", "三个月的记录", 0);
        // A second user runs the search, so the author is found as someone else's result.
        Flow.signIn("13800000133");
        // the home, live and find tabs open it by its route
        ARouter.getInstance().build("/activity/search").navigation();
        SearchActivity search = Flow.next();
        search.title_search_edit.setText("灯鱼");
        Flow.tap(search, "搜索");
        SearchResult2Activity result = Flow.next();
        Flow.shows(result, "灯鱼达人");
        Flow.shows(result, "灯鱼繁殖记");

        result.selectTab(1); // 用户
        // The author is new, so the people tab shows a fan count of zero.
        Flow.shows(result, "粉丝：0");
        result.selectTab(4); // 帖子, its hot posts
        String tag = SearchBlogResultFragment.class.getName();
        // The posts fragment, tagged with its class name, only exists once its tab is selected, so
        // the test waits for it before reading its view.
        Flow.until("the posts tab", () -> result.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View blogs = result.getSupportFragmentManager().findFragmentByTag(tag).getView();
        ((TabLayout) blogs.findViewById(R.id.tablayout)).getTabAt(1).select();
        Flow.until("hot posts", () -> Screen.texts(blogs).contains("灯鱼繁殖记"));
        Flow.tap(blogs, "灯鱼繁殖记");
        // Tapping the post only starts TieziDetailActivity. The intent is checked for that class
        // and for blogid holding the id returned when the post was made.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TieziDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post, detail.getLongExtra("blogid", 0));
    }

    @Test
    public void aWordNobodyUsedFindsNoOne() {
        Flow.signIn("13800000134");
        // The result screen is opened directly with a keyword no user has, so the users tab shows
        // its empty text.
        SearchResult2Activity result = Flow.open(new Intent(RuntimeEnvironment.getApplication(), SearchResult2Activity.class)
                .putExtra("keyword", "无人用的词"));
        result.selectTab(1); // 用户
        Flow.shows(result, "暂无相关结果");
        // another word searched on the spot: the tab searches again, the word is kept
        ((android.widget.EditText) result.findViewById(R.id.et_keyword)).setText("鱼友0134");
        Flow.tap(result, "搜索");
        // The users fragment is looked up by its class-name tag and polled until the new word's
        // user appears.
        View users = result.getSupportFragmentManager().findFragmentByTag(SearchUserResultFragment.class.getName()).getView();
        Flow.until("the user found", () -> Screen.texts(users).contains("鱼友0134"));
        // The first row of the history database must hold the word typed on the result screen, so
        // a search from there is recorded too.
        assertEquals("鱼友0134", com.bribemex.yusheng.db.SearchHistoryDatabase.getInstance(result).getSearchHistoryDao().queryAll().get(0).content);
    }
}
