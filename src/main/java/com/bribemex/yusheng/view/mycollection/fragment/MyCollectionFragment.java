/*
 * Shows a two-page screen where a tab strip and a swipeable pager switch between two
 * MyFollowRecyclekFragment lists, typed TieziTab and PlayBack. initView builds the child fragments
 * and the pager adapter. initEvent makes the back icon close the hosting activity, and obtainData
 * does nothing here. The tab listener restyles the selected tab with an inflated TextView and
 * removes that view when the tab loses selection.
 */
package com.bribemex.yusheng.view.mycollection.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.CustomFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionFragment extends CustomFragment {
    /**
     * Page titles by position. getPageTitle indexes this array, so it needs one entry per
     * fragment, in the same order as fragments.
     */
    String[] titles={"帖子","回放"};
    MyFollowRecyclekFragment fg1;
    MyFollowRecyclekFragment fg2;
    /**
     * Pages in pager order, filled once by initTabLayout and read by getCount and getItem.
     */
    List<Fragment> fragments=new ArrayList<>();
    @BindView(R.id.collection_tl_navigation)
    TabLayout collection_tl_navigation;
    @BindView(R.id.collection_vp_content)
    ViewPager collection_vp_content;
    @BindView(R.id.collection_iv_back)
    ImageView collection_iv_back;

    @Override
    protected void initView() {
        initTabLayout();
    }

    @Override
    protected void initEvent() {
        collection_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole hosting activity instead of popping this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_my_collection;
    }
    private void initTabLayout() {
        // Neither child gets arguments here, so each keeps userID at its default of 0.
        fg1=new MyFollowRecyclekFragment();
        fg2=new MyFollowRecyclekFragment();
        fragments.add(fg1);
        fragments.add(fg2);
        // The type must be set before the child's obtainData picks its adapter. Setting it here,
        // before the pager attaches the child, keeps that order.
        fg1.initType(MyFollowRecyclekFragment.TieziTab);
        fg2.initType(MyFollowRecyclekFragment.PlayBack);
        collection_tl_navigation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Inflated with no parent, so the layout root's params are dropped. The text is
                // copied from the tab title that came from getPageTitle.
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.title_text_layout, null);
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view returns the tab to its default look, so only the
                // selected tab has the inflated style.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        collection_tl_navigation.setupWithViewPager(collection_vp_content);
        // With two pages, a limit of 2 keeps both children alive, so switching tabs doesn't
        // destroy one and rerun its setup.
        collection_vp_content.setOffscreenPageLimit(2);
        // getItem returns the prebuilt instances instead of creating new ones. The child manager
        // ties the pages to this fragment's lifecycle.
        FragmentPagerAdapter adapter=new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        adapter.getItem(0);
        // Set after setupWithViewPager, so the TabLayout picks up the adapter and builds its tabs
        // from getPageTitle.
        collection_vp_content.setAdapter(adapter);
    }

}
