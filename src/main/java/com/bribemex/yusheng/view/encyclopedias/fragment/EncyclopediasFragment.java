/*
 * Hosts three tabbed pages of encyclopedia articles, each a NoviceRecommendationFragment with type
 * "1", "2" or "3", in a ViewPager linked to a TabLayout. initView builds the pages and the pager
 * adapter, so the tab and pager fields must already be bound by EncyclopediasFragment_ViewBinding.
 * changefishType and searchbk pass a fish type filter or a title search key to all three pages,
 * and each page then reloads from its first page. Both methods need initView to have run first,
 * because fg1 to fg3 stay null until then.
 */
package com.bribemex.yusheng.view.encyclopedias.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.CustomFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 科普百合fragment
 */
public class EncyclopediasFragment extends CustomFragment {
    TabLayout encyclopedias_tl_fg;

    ViewPager encyclopedias_vp_viewPager;

    /**
     * Tab labels indexed by page position; getPageTitle indexes this array directly, so it must
     * match the fragments list in order and length.
     */
    String[] titles = {"\u65b0\u624b\u63a8\u8350", "\u65e5\u5e38\u9972\u517b", "\u8fdb\u9636\u9ad8\u624b"};

    List<Fragment> fragments = new ArrayList<>();
    String mykey;


    NoviceRecommendationFragment fg1;
    NoviceRecommendationFragment fg2;
    NoviceRecommendationFragment fg3;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_encyclopedias;
    }

    @Override
    protected void initView() {
        //设置viewpager,tablayout
        initTabLayout();
    }

    private void initTabLayout() {

        fg1 = new NoviceRecommendationFragment();
        fg2 = new NoviceRecommendationFragment();
        fg3 = new NoviceRecommendationFragment();
        fragments.add(fg1);
        fragments.add(fg2);
        fragments.add(fg3);
        // Each page's type is set here, before the pager creates its view, because that page's
        // obtainData copies the type into its request once.
        fg1.initType("1");
        fg2.initType("2");
        fg3.initType("3");
        // 设置tab和tab之间的监听事件  就是实现三个方法
        encyclopedias_tl_fg.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //TabLayout和ViewPage关联起来，这样是切换的，1，2，3 都是新手推荐fragment  从0开始
        encyclopedias_tl_fg.setupWithViewPager(encyclopedias_vp_viewPager);
        // A limit of 3 keeps up to three pages on each side of the current one, so with three
        // pages every page stays alive once created.
        encyclopedias_vp_viewPager.setOffscreenPageLimit(3);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instances, so fg1 to fg3 are the same objects the pager
                // shows.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        adapter.getItem(0);
        encyclopedias_vp_viewPager.setAdapter(adapter);
    }


    /**
     * 切换鱼的类型，刷新页面
     *
     * @param fishType
     */
    public void changefishType(String fishType) {
        // Each page resets to its first page and reloads with the new filter; "-1" clears the fish
        // type filter (see initfishType).
        fg1.initfishType(fishType);
        fg2.initfishType(fishType);
        fg3.initfishType(fishType);
    }

    /**
     * 科普百合内搜索功能
     *
     * @param key
     */
    public void searchbk(String key) {
        // mykey keeps the last key searched, and all three pages receive that same key.
        mykey = key;
        fg1.searchTitle(mykey);
        fg2.searchTitle(mykey);
        fg3.searchTitle(mykey);

    }


}
