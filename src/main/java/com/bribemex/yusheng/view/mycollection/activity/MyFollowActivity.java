/*
 * Screen on the route below that shows one of three lists in the R.id.mycollection_fl_frag
 * container, chosen by followType. followType and userID arrive as Intent extras through the
 * generated injector, and title and status are bound by MyFollowActivity_ViewBinding. initView
 * first makes the status bar transparent and sizes status spacers to the system status bar height,
 * then adds one fragment carrying userID in its arguments.
 */
package com.bribemex.yusheng.view.mycollection.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.mycollection.fragment.MyFollowFragment;
import com.bribemex.yusheng.view.mycollection.fragment.MyFollowRecyclekFragment;
import com.bribemex.yusheng.view.widget.layout.TKWindowInsetLayout;

@Route(path = "/activity/my/my_follow")
public class MyFollowActivity extends TitleActivity {


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_collection);
    }

    @Override
    protected void initView() {
        super.initView();
        // A transparent status bar lets content draw beneath it, so the spacer sizing below keeps
        // the layout clear of it.
        ImmersionBar.with(this).autoDarkModeEnable(true).transparentStatusBar().init();
        initStatus();


        Bundle bundle = new Bundle();
        // Both fragment types get userID from these arguments, and it is 0 when no extra was
        // given.
        bundle.putLong("userID",userID);


        // type: 0 关注 1 发布的帖子 2 收藏的帖子
        if (followType == 0 ) {
            // For the follow list the title bar is hidden, and the bound status spacer is sized in
            // its place by showStatus below.
            title.setVisibility(View.GONE);
            myFollowFragment =  new MyFollowFragment();
            myFollowFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the transaction not being kept on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.mycollection_fl_frag, myFollowFragment).commitAllowingStateLoss();

            showStatus();
        }
        // The three checks exclude each other, and a followType outside 0 to 2 adds no fragment,
        // leaving the container empty.
        if (followType == 1) {
            myCollectionFragment = new MyFollowRecyclekFragment();
            myCollectionFragment.setArguments(bundle);
            // initType runs before the commit, so the tab kind is already set when the fragment is
            // added.
            myCollectionFragment.initType(MyFollowRecyclekFragment.TieziTab);
            getSupportFragmentManager().beginTransaction().add(R.id.mycollection_fl_frag, myCollectionFragment).commitAllowingStateLoss();
        }
        if (followType == 2) {
            myCollectionFragment = new MyFollowRecyclekFragment();
            myCollectionFragment.setArguments(bundle);
            myCollectionFragment.initType(MyFollowRecyclekFragment.FavoriteTab);
            getSupportFragmentManager().beginTransaction().add(R.id.mycollection_fl_frag, myCollectionFragment).commitAllowingStateLoss();
        }


    }

    /**
     * Sets the bound status view's height to the platform status_bar_height dimension.
     * getIdentifier returns 0 when that resource is absent, which skips the change. This needs
     * status to be bound first.
     */
    private void showStatus() {
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            int topHeight = getResources().getDimensionPixelSize(statusBarId);
            ViewGroup.LayoutParams params = status.getLayoutParams();
            // A view that is not yet laid out may have no layout params, so new ones are made with
            // the target height.
            if (params == null)
                params = new ViewGroup.LayoutParams(status.getWidth(), topHeight);
            params.height = topHeight;
            status.setLayoutParams(params);
        }
    }

    /**
     * Does the same sizing as showStatus, but on the R.id.v_status view looked up here, and does
     * nothing when the layout has no such view.
     */
    private void initStatus() {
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
        return "帖子";
    }

    @Override
    protected void obtainData() {


    }

    /**
     * Set by the Intent injector; 0 when no extra was given, which selects the follow list.
     */
    int followType;
    long userID;



   MyFollowFragment myFollowFragment;
    MyFollowRecyclekFragment myCollectionFragment;

    TKWindowInsetLayout title;

    View status;

}
