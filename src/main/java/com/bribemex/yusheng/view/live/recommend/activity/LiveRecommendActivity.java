/*
 * Shows two tabs, each holding a recommendation fragment that the router builds with a different
 * type argument, with a ViewPager paging between them and tab labels taken from titles. The base
 * TitleActivity drives the setup: setContentLayout inflates the layout and initView builds the
 * tabs, which needs tablayout and viewpager to be bound by then. obtainData and initEvent do
 * nothing here.
 */
package com.bribemex.yusheng.view.live.recommend.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.live.fragment.LiveRecommendFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/live/recommend/recommend")
public class LiveRecommendActivity extends TitleActivity {

    TabLayout tablayout;
    ViewPager viewpager;

    List<Fragment> fragments = new ArrayList<>();
    /**
     * Index order must match fragments: position 0 pairs the first title with the type 2 fragment
     * and position 1 pairs the second with type 3. A fragment added without a matching title would
     * make getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    String[] titles = {"预告", "回放"};


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_recommend);

    }

    @Override
    protected void initView() {
        super.initView();
        initTabLayout();
    }

    private void initTabLayout() {

        // Each navigation() call builds a new fragment instance: type 2 lists the notices, type 3
        // the replays.
        LiveRecommendFragment liveRecommendFragment1 = (LiveRecommendFragment) ARouter.getInstance().build("/fragment/live/recommend/recommend").withInt("type", 2).navigation();
        LiveRecommendFragment liveRecommendFragment2 = (LiveRecommendFragment) ARouter.getInstance().build("/fragment/live/recommend/recommend").withInt("type", 3).navigation();
        fragments.add(liveRecommendFragment1);
        fragments.add(liveRecommendFragment2);

        // The tab strip is linked before the adapter is set; TabLayout fills its tabs when
        // setAdapter runs below.
        tablayout.setupWithViewPager(viewpager);
        // With only two pages, this limit keeps both fragments alive while switching tabs.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                // Hands back the instances built in initTabLayout; FragmentPagerAdapter calls this
                // only when its fragment manager holds no fragment for that position yet.
                return fragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }


}
