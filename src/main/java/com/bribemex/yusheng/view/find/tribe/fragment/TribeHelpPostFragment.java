/*
 * Shows one tribe's header (name, icon, counts, up to three chief avatars and follow state) above
 * two tabs. Each tab is a TribeHelpFragment listing that tribe's posts with type 1 or 2. inittribe
 * must run before initView, which reads the tribe throughout and hands the same object to both
 * tabs. The follow row sends enterTribe and, on success, flips isAdd on that shared object and
 * redraws the icon. The post button in initEvent uses bottomView, which initView creates, so
 * initView must come first.
 */
package com.bribemex.yusheng.view.find.tribe.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.TribeBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.find.widget.FatieBottomView;

import java.util.ArrayList;
import java.util.List;

public class TribeHelpPostFragment extends CustomFragment {

    @BindView(R.id.tribehele_vp_viewPager)
    ViewPager tribehele_vp_viewPager;
    @BindView(R.id.tribehelp_tl_fg)
    TabLayout tablayout;
    @BindView(R.id.tribe_ll_notice)
    LinearLayout tribe_ll_notice;
    @BindView(R.id.tribe_iv_tribepic)
    ImageView tribepic;
    @BindView(R.id.tribe_iv_chief1HeadPic)
    QMUIRadiusImageView tribe_iv_chief1HeadPic;
    @BindView(R.id.tribe_iv_chief2HeadPic)
    QMUIRadiusImageView tribe_iv_chief2HeadPic;
    @BindView(R.id.tribe_iv_chief3HeadPic)
    QMUIRadiusImageView tribe_iv_chief3HeadPic;
    @BindView(R.id.tribe_tv_tribeName)
    TextView tribe_tv_tribeName;
    @BindView(R.id.tribe_ll_applychief)
    LinearLayout tribe_ll_applychief;

    @BindView(R.id.tribe_ll_follow)
    LinearLayout tribe_ll_follow;
    @BindView(R.id.tribe_iv_follow)
    ImageView tribe_iv_follow;

    @BindView(R.id.tribe_tv_blogCount)
    TextView tribe_tv_blogCount;
    @BindView(R.id.tribe_tv_hot)
    TextView tribe_tv_hot;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.find_iv_fatie)
    QMUIRadiusImageView fatieIv;

    /**
     * Shared by reference with both child fragments, so the follow handler's change to isAdd
     * reaches them too.
     */
    private TribeBean.Records tribe;
    private FatieBottomView bottomView;
    private boolean isfollow = false;


    TribeHelpFragment fg2, fg3;
    /**
     * Titles are matched by position, so index i names fragments.get(i); both lists must keep the
     * same order and length.
     */
    String[] titles = {"最新", "最热"};
    List<Fragment> fragments = new ArrayList<>();
    String imgUrl = "https://assets.example/img_topic.png";


    private void initTabLayout() {
        // Each child gets its tribe and type before it is attached, since its initView starts
        // loading at once.
        fg2 = new TribeHelpFragment();
        fg3 = new TribeHelpFragment();
        fg2.inittribe(tribe);
        fg3.inittribe(tribe);
        fg2.inittype(1);
        fg3.inittype(2);
        fragments.add(fg2);
        fragments.add(fg3);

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
        tablayout.setupWithViewPager(tribehele_vp_viewPager);
        // With two pages, a limit of 2 keeps both tab fragments in memory instead of destroying
        // the one off screen.
        tribehele_vp_viewPager.setOffscreenPageLimit(2);
        // The fragment manager comes from getChildFragmentManager, so the pages are attached to
        // this fragment rather than its host.
        tribehele_vp_viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

    }


    @Override
    protected void initView() {
        initTabLayout();

        bottomView = new FatieBottomView();

        tribe_tv_tribeName.setText(tribe.getTribeName());
        // The icon loads only for a non-empty URL; otherwise the layout's image stays.
        if (tribe.getTribeIcon() != null && tribe.getTribeIcon().length() != 0)
            PhotoUtils.loadImage(tribe.getTribeIcon(), tribepic);
        tribe_tv_blogCount.setText(MyUtils.getPeopleNum2(tribe.getBlogCount()));
        // Check mark when already joined, plus sign otherwise; the follow handler uses the same
        // mapping.
        tribe_iv_follow.setImageResource(tribe.getIsAdd() ? R.drawable.ic_gou_white : R.drawable.ic_add_white);
        tribe_tv_hot.setText(MyUtils.getPeopleNum2(tribe.getHot()));

        // Each chief avatar is loaded and made visible only when its URL is non-empty; a missing
        // one keeps the visibility the layout gives it.
        if (null != tribe.getChief1HeadPic() && tribe.getChief1HeadPic().length() != 0) {
            PhotoUtils.loadImage(tribe.getChief1HeadPic(), tribe_iv_chief1HeadPic);
            tribe_iv_chief1HeadPic.setVisibility(View.VISIBLE);
        }
        if (null != tribe.getChief2HeadPic() && tribe.getChief2HeadPic().length() != 0) {
            PhotoUtils.loadImage(tribe.getChief2HeadPic(), tribe_iv_chief2HeadPic);
            tribe_iv_chief2HeadPic.setVisibility(View.VISIBLE);
        }
        if (null != tribe.getChief3HeadPic() && tribe.getChief3HeadPic().length() != 0) {
            PhotoUtils.loadImage(tribe.getChief3HeadPic(), tribe_iv_chief3HeadPic);
            tribe_iv_chief3HeadPic.setVisibility(View.VISIBLE);
        }
        // The apply-chief row is hidden for a chief and shown for anyone else.
        if (tribe.whetherChief) {
            tribe_ll_applychief.setVisibility(View.GONE);
        } else {
            tribe_ll_applychief.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        fatieIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet goes on the activity's fragment manager, not on this fragment's child
                // manager.
                bottomView.show(getActivity().getSupportFragmentManager());
            }
        });

        tribe_ll_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tribe_ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same enterTribe call is sent whether or not the tribe is joined. Only a
                // successful reply flips the local flag and icon, and an error leaves both
                // unchanged.
                RetrofitManager.getInstance().enterTribe(tribe.getTribeId()).subscribe(new HttpObserver() {
                    @Override
                    public void onNext(String s, Object o) {

                        tribe.setIsAdd(!tribe.getIsAdd());

                        tribe_iv_follow.setImageResource(tribe.getIsAdd() ? R.drawable.ic_gou_white : R.drawable.ic_add_white);

                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
            }
        });

        tribe_ll_applychief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tribe id is passed, as a long extra.
                ARouter.getInstance().build("/activity/find/tribe/apply/chief")
                        .withLong("tribeId", tribe.getTribeId()).navigation();
            }
        });
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_tribe_help_post;
    }

    /**
     * Stores the object as given, without a copy; it is later passed to both tabs and changed by
     * the follow handler.
     */
    public void inittribe(TribeBean.Records tribe) {

        this.tribe = tribe;
    }
}
