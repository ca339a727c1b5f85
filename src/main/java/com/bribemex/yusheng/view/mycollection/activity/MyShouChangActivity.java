/*
 * Collection screen with two tabs, one per fragment, held in a ViewPager under a TabLayout.
 * initView makes the status bar transparent, sizes a status spacer to the system status bar
 * height, then builds the pager. viewpager, tablayout, title and status come from
 * MyShouChangActivity_ViewBinding and must be bound before initView runs.
 */
package com.bribemex.yusheng.view.mycollection.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.mycollection.adapter.SoucangAdapter;
import com.bribemex.yusheng.view.mycollection.fragment.ShopSoucangFragment;
import com.bribemex.yusheng.view.mycollection.fragment.TieziSoucangFragment;
import com.bribemex.yusheng.view.widget.layout.TKWindowInsetLayout;

import java.util.Arrays;
import java.util.List;

@Route(path = "/activity/my/my_soucang")
public class MyShouChangActivity extends TitleActivity {


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_souchang);
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).autoDarkModeEnable(true).transparentStatusBar().init();
        initStatus();
        initViewPager();
    }

    private void initViewPager() {

        // frgs and frg_names are parallel lists: index 0 is the post fragment and its tab, index 1
        // the goods one. Both lists must keep the same length and order.
        frgs = Arrays.asList(new Fragment[]{new TieziSoucangFragment(), new ShopSoucangFragment()});
        frg_names = Arrays.asList("帖子", "商品");
        SoucangAdapter adapter = new SoucangAdapter(getSupportFragmentManager(), frgs, frg_names);
        viewpager.setAdapter(adapter);
        // Opens on the first tab.
        viewpager.setCurrentItem(0);
        // setupWithViewPager creates one tab per page, labelled by SoucangAdapter.getPageTitle,
        // and keeps the selected tab and the shown page in step.
        tablayout.setupWithViewPager(viewpager);
    }

    private void initStatus() {
        // A layout without R.id.v_status skips the sizing. getIdentifier returning 0, when the
        // platform has no status_bar_height dimension, also skips it.
        View status = this.findViewById(R.id.v_status);
        if (status != null) {
            int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarId > 0) {
                int topHeight = getResources().getDimensionPixelSize(statusBarId);
                ViewGroup.LayoutParams params = status.getLayoutParams();
                if (params == null)
                    params = new ViewGroup.LayoutParams(status.getWidth(), topHeight);
                params.height = topHeight;
                status.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void initEvent() {

    }



    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "收藏";
    }

    @Override
    protected void obtainData() {


    }

    TKWindowInsetLayout title;

    View status;


    private List<Fragment> frgs;
    private List<String> frg_names;

    ViewPager viewpager;

    TabLayout tablayout;

}
