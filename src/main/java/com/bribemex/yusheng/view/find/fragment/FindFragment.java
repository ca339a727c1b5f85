/*
 * Hosts the find section as two swipeable tabs, a ChoiceFragment and a TribeFragment, both created
 * through ARouter routes, under a search icon that opens the search screen. It registers with the
 * default EventBus in initView and unregisters in onDestroy; each RefreshBlogEvent it receives is
 * passed on to the ChoiceFragment's refresh. The selected tab is drawn with an inflated black
 * TextView, which is removed again when the tab loses selection.
 */
package com.bribemex.yusheng.view.find.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.common.event.RefreshBlogEvent;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.find.choice.fragment.ChoiceFragment;
import com.bribemex.yusheng.view.find.tribe.fragment.TribeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/fragment/find/tab")
public class FindFragment extends CustomFragment {
    ImageView ivSearch;
    ViewPager viewpager;
    TabLayout tablayout;
    List<Fragment> fragments = new ArrayList<>();

    ChoiceFragment fg1;
    TribeFragment fg2;

    /**
     * Labels for fg1 and fg2 by pager position.
     */
    String[] titles = new String[]{"精选", "部落"};

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        initTitleBar();
        initTabLayout();
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/activity/search")
                        .navigation();
            }
        });
        // Registered after initTabLayout, so fg1 is already set when the first event arrives.
        EventBus.getDefault().register(this);
    }


    /**
     * MAIN delivers the event on the UI thread whatever thread posted it, so the refresh below
     * runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RefreshBlogEvent event) {
        fg1.refresh();
        Logger.e(event.getMSG());
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void obtainData() {
    }

    private void initTabLayout() {
        // navigation() on a fragment route returns a new instance of the class registered under
        // that path; the cast assumes the path maps to ChoiceFragment, as its @Route does.
        fg1 = (ChoiceFragment) ARouter.getInstance()
                .build("/fragment/find/choice")
                .navigation();
        fg2 = (TribeFragment) ARouter.getInstance()
                .build("/fragment/find/tribe")
                .navigation();
        fragments.add(fg1);
        fragments.add(fg2);

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.title_text_layout, null);
                view.setText(tab.getText());
                view.setTextColor(getResourceColor(R.color.black, null));
                // Swapping in this view is what styles the selected tab; onTabUnselected sets it
                // back to null so the default view returns.
                tab.setCustomView(view);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tablayout.setupWithViewPager(viewpager);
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

    private void initTitleBar() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops holding this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
