/*
 * Shows a two-page screen where a tab strip and pager switch between two MyFollowRecyclekFragment
 * lists, typed FriendTab and StoreTab. Both lists receive this fragment's own arguments. initView
 * builds the pages and adapter, and initEvent makes the back icon finish the hosting activity. The
 * selected tab is restyled with an inflated TextView, and unselected tabs go back to the default
 * look.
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

public class MyFollowFragment extends CustomFragment {
    /**
     * Titles read by position in getPageTitle. This array must stay the same length and order as
     * fragments.
     */
    String[] titles={"鱼友","店铺"};
    MyFollowRecyclekFragment fg1;
    MyFollowRecyclekFragment fg2;
    /**
     * Pages in pager order, filled once by initTabLayout.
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
                // Closes the whole activity instead of only this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_my_follow;
    }
    private void initTabLayout() {
        fg1=new MyFollowRecyclekFragment();
        // Both children share the Bundle this fragment was given, and each reads its "userID" long
        // from it. If this fragment has no arguments, the children keep userID at 0.
        fg1.setArguments(getArguments());
        fg2=new MyFollowRecyclekFragment();
        fg2.setArguments(getArguments());
        fragments.add(fg1);
        fragments.add(fg2);
        // initType has to run before the child's obtainData, because that is where the type picks
        // the adapter.
        fg1.initType(MyFollowRecyclekFragment.FriendTab);
        fg2.initType(MyFollowRecyclekFragment.StoreTab);
        collection_tl_navigation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Inflated with no parent and filled with the tab's own title text from
                // getPageTitle.
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.title_text_layout, null);
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view restores the default tab look, so only one tab is
                // styled at a time.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        collection_tl_navigation.setupWithViewPager(collection_vp_content);
        // A limit of 2 covers both pages, so neither child is destroyed when the user switches
        // tabs.
        collection_vp_content.setOffscreenPageLimit(2);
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
        // Set after setupWithViewPager, so the TabLayout builds its tabs from this adapter's
        // titles.
        collection_vp_content.setAdapter(adapter);
    }
}
