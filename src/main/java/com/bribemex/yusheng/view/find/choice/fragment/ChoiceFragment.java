/*
 * Builds the featured page of the find section: a looping image banner, a horizontal strip of PK
 * entries and three tabbed topic lists. Its view fields are filled by ChoiceFragment_ViewBinding,
 * and initView uses them to fetch the banner, build the tabs and wire the PK strip, so the views
 * must be bound before it runs. obtainData refills the shared pklistten list in place and notifies
 * the adapter that was built over that same list. refresh forwards to the three TopicFragment
 * pages, which exist only after initTabLayout has run.
 */
package com.bribemex.yusheng.view.find.choice.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.net.bean.DarenBean;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.find.choice.activity.PKActivity;
import com.bribemex.yusheng.view.find.topic.fragment.TopicFragment;
import com.bribemex.yusheng.view.market.adapter.PKListAdapter;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;
import com.bribemex.yusheng.view.widget.customview.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fragment/find/choice")
public class ChoiceFragment extends CustomFragment implements View.OnClickListener {
    AutoScrollViewPager banner;
    BannerAdapter bannerAdapter;
    /**
     * Replaced with the list received in getfindBanner rather than refilled.
     */
    List<BannerBean> bannerList = new ArrayList<>();
    ConstraintLayout iv_topic_3;
    /**
     * Backing list handed to pklistAdapter, so it must only be cleared and refilled; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<DarenBean.Records> pklistten = new ArrayList<>();
    RecyclerView pk_list_ten;
    private PKListAdapter pklistAdapter;
    ViewPager viewpager;
    TabLayout tablayout;
    List<Fragment> fragments = new ArrayList<>();
    TopicFragment fg1, fg3, fg4;
    /**
     * Indexed by pager position, so its order must match the order fg1, fg3 and fg4 are added to
     * fragments.
     */
    String[] titles = new String[]{"推荐", "最新", "最热"};
    AppBarLayout appBarLayout;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_choice;
    }

    @Override
    protected void initView() {

        getfindBanner();
        initTabLayout();
        initPKListRecycler();

    }

    private void initPKListRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pk_list_ten.setLayoutManager(linearLayoutManager);

        pklistAdapter = new PKListAdapter(getContext(), pklistten);
        pk_list_ten.setAdapter(pklistAdapter);

        // Touching the list behaves like tapping the PK entry
        pk_list_ten.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    iv_topic_3.performClick();
                }
                return false;
            }
        });
    }

    @Override
    protected void obtainData() {
        RetrofitManager.getInstance().getPKlistTen().subscribe(new HttpObserver<DarenBean>() {
            @Override
            public void onNext(String MSG, DarenBean pklistten) {
                // A null body or null records leaves the previous items shown; otherwise old items
                // are replaced rather than appended, so repeated calls do not duplicate entries.
                if (pklistten != null && pklistten.getRecords() != null) {
                    ChoiceFragment.this.pklistten.clear();
                    ChoiceFragment.this.pklistten.addAll(pklistten.getRecords());
                    pklistAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The concatenation always passes a String, which reads null when msg is null.
                Toast.makeText(getContext(), "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initEvent() {
        iv_topic_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the PK entry is handled; any other view does nothing.
            case R.id.choice_fg_iv_topic_3: {
                startActivity(new Intent(getContext(), PKActivity.class));
            }
            break;
        }
    }


    private void getfindBanner() {
        RetrofitManager.getInstance().getfindBanner().subscribe(new HttpObserver<List<BannerBean>>() {
            @Override
            public void onNext(String MSG, List<BannerBean> bannerList) {
                // A null or empty list leaves the banner without an adapter.
                if (bannerList != null && !bannerList.isEmpty()) {
                    // Pad with copies of the last and first image so the banner can loop
                    BannerBean bannerBean1 = new BannerBean();
                    bannerBean1.setBannerImg(bannerList.get(bannerList.size() - 1).getBannerImg());
                    BannerBean bannerBean2 = new BannerBean();
                    bannerBean2.setBannerImg(bannerList.get(0).getBannerImg());
                    bannerList.add(0, bannerBean1);
                    // Index size() appends at the end, after the first copy has already been
                    // inserted at the front.
                    bannerList.add(bannerList.size(), bannerBean2);

                    ChoiceFragment.this.bannerList = bannerList;
                    bannerAdapter = new BannerAdapter(false, ChoiceFragment.this.bannerList, getActivity());
                    banner.setPageMargin(0);
                    banner.setAdapter(bannerAdapter);
                    banner.setAutoPlay(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Logger.e(msg);
            }
        });
    }

    /**
     * Throws NullPointerException if called before initTabLayout has created the pages.
     */
    public void refresh() {
        fg1.Refresh();
        fg3.Refresh();
        fg4.Refresh();
    }

    private void initTabLayout() {

        fg1 = new TopicFragment();
        fg3 = new TopicFragment();
        fg4 = new TopicFragment();

        // Type strings 0, 1 and 2 pair with titles 推荐, 最新 and 最热 by position.
        fg1.inittype("0");
        fg3.inittype("1");
        fg4.inittype("2");

        fragments.add(fg1);
        fragments.add(fg3);
        fragments.add(fg4);

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        tablayout.setupWithViewPager(viewpager);
        // With three pages, a limit of 3 keeps every page within range, so no page is torn down
        // when switching tabs.
        viewpager.setOffscreenPageLimit(3);
        // Tab labels come from getPageTitle, so titles must have at least as many entries as
        // fragments.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int posi) {
                return fragments.get(posi);
            }

            @Override
            public CharSequence getPageTitle(int posi) {
                return titles[posi];
            }
        });
    }

}
