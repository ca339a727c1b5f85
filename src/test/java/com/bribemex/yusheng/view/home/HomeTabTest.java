/*
 * Drives the main screen's home tab under Robolectric against the server's store. One test seeds a
 * live and a post by another user, then checks that the news, the live, the post and the banner
 * pages all appear. One test clicks each shortcut and checks which screen starts next. One test
 * buys a membership, then follows the banner to the member centre. main() gives a fully set-up
 * MainActivity, and lists() lays out the tab's two recyclers so their rows exist before their
 * texts are read.
 */
package com.bribemex.yusheng.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.home.activity.RentActivity;
import com.bribemex.yusheng.view.home.fragment.HomeFragment;
import com.bribemex.yusheng.view.huiyuan.HuiYuanCenterActivity;
import com.bribemex.yusheng.view.Information.activity.InformationActivity;
import com.bribemex.yusheng.view.chat.activity.MessageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.WalletRoutes;

/** The home tab, the main screen's first: banner, daily news, hot lives, posts and the shortcuts. */
@RunWith(AppTestRunner.class)
public class HomeTabTest {

    /**
     * Runs the activity through setup, so its fragments are created and resumed before any view is
     * looked up.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Recycler rows are only bound after layout, so this is called inside each wait before the
     * screen's texts are checked.
     */
    private static void lists(MainActivity main) {
        Flow.layout((RecyclerView) main.findViewById(R.id.home_fg_hot_recycler));
        Flow.layout((RecyclerView) main.findViewById(R.id.home_rv_top));
    }

    @Test
    public void theHomeTabShowsTheNewsTheLivesOnAirAndThePosts() {
        // This first account goes live and posts; a second account signs in afterwards, so the tab
        // is opened as a different user from the one whose live and post it must show.
        JsonObject anchor = Flow.signIn("13900000161");
        LiveFixtures.approve(Flow.id(anchor), 0);
        LiveFixtures.openLive("七彩神仙开缸直播");
        Community.blog(anchor, "新开的草缸", "三个月的水草", 32);
        Flow.signIn("13900000162");

        MainActivity main = main();
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
        Flow.shows(main, "春季换水注意水温");
        // Lays out again on every check, because the lists fill in only after their requests
        // answer.
        Flow.until("the lives and posts", () -> {
            lists(main);
            return Screen.texts(main).contains("七彩神仙开缸直播") && Screen.texts(main).contains("新开的草缸");
        });
        assertTrue(Screen.texts(main).contains("直播中"));
        // the two banners of the home place, and a copy of each at the other end for the loop
        assertEquals(4, ((ViewPager) main.findViewById(R.id.home_fg_banner)).getAdapter().getCount());

        // The more-lives link switches the main screen's tab instead of starting an activity, so
        // the live tab's selection is what gets checked.
        Flow.tap(main, "更多直播");
        assertTrue(main.findViewById(R.id.main_tab_live).isSelected());
    }

    @Test
    public void theShortcutsOpenTheirScreens() {
        Flow.signIn("13900000163");
        MainActivity main = main();
        Flow.tap(main, "资讯");
        assertEquals(InformationActivity.class, Flow.next().getClass());
        main.findViewById(R.id.home_fg_yugang).performClick();
        assertEquals(RentActivity.class, Flow.next().getClass());
        main.findViewById(R.id.home_fg_message).performClick();
        assertEquals(MessageActivity.class, Flow.next().getClass());
        main.findViewById(R.id.home_rl_aid).performClick(); // 官方商城: the operator's store and its goods
        Flow.shows(Flow.next(), "高蛋白鱼粮");
    }

    @Test
    public void theMemberBannerOpensTheMemberCentreOfTheUser() {
        JsonObject me = Flow.signIn("13900000164");
        WalletRoutes.paid(Flow.call("/sys/v1/vip/getZfbPayVip", "{\"vipId\":1}", Flow.token(me))
                .getAsJsonObject("data").get("tNumber").getAsString());
        // Signs in again after the membership is paid, so the session the home tab starts with is
        // taken after the purchase.
        Flow.signIn("13900000164");
        MainActivity main = main();
        ViewPager banner = main.findViewById(R.id.home_fg_banner);
        Flow.until("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        // Waiting for the banner's four pages alone is not enough: the click is made only once
        // HomeFragment's static user info has also loaded.
        Flow.until("the user's info", () -> HomeFragment.userInfoBean != null);
        // the first banner (after the loop's copy of the last) links to the member page
        banner.setCurrentItem(1, false);
        // The pager is measured and laid out at a fixed 1080 by 400 so its pages get real
        // positions; without this every child sits at zero and the loop below can't tell which
        // page is in view.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        // A ViewPager does not keep its children in item order, so the page in view is found as
        // the child whose left edge equals the pager's scroll offset, and only that page's image
        // is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).findViewById(R.id.banner_img).performClick();
        }
        HuiYuanCenterActivity centre = Flow.next();
        Flow.shows(centre, "鱼迷 钻石会员VIP1");
    }
}
