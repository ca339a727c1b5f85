/*
 * initView builds every tab's fragment from its route and shows the first one that exists,
 * initEvent wires the tab buttons and the EventBus subscription, and obtainData starts the message
 * service and restores the chat login. Every tab switch, whether from a tap or from a MainEvent,
 * goes through selectTab, which keeps exactly one fragment visible and its button selected.
 * current and fragments are the only state the methods share.
 */
package com.bribemex.yusheng;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.view.base.base.BaseActivity;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: the bottom tabs home, live, discover, market and me, each a fragment fetched
 * by its route.
 */
@Route(path = "/activity/main")
public class MainActivity extends BaseActivity {

    /**
     * Parallel to TAB_IDS: index i routes to the page of button i, so both arrays keep the same
     * order and length. For example, index 3 is the market tab.
     */
    private static final String[] TAB_ROUTES = {
            "/fragment/home", "/activity/livetab", "/fragment/find/tab", "/fragment/market", "/fragment/me"};
    private static final int[] TAB_IDS = {
            R.id.main_tab_home, R.id.main_tab_live, R.id.main_tab_find, R.id.main_tab_market, R.id.main_tab_me};

    /**
     * A slot stays null when its route yields no fragment; that tab's button is then hidden and
     * selectTab ignores it.
     */
    private final Fragment[] fragments = new Fragment[TAB_ROUTES.length];
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;

    /** Asks the main screen to show the tab at position. */
    public static class MainEvent {
        private final int position;

        public MainEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        for (int i = 0; i < TAB_ROUTES.length; i++) {
            fragments[i] = (Fragment) ARouter.getInstance().build(TAB_ROUTES[i]).navigation();
            findViewById(TAB_IDS[i]).setVisibility(fragments[i] == null ? View.GONE : View.VISIBLE);
        }
        // Picks the first tab that has a page. If none has one, nothing is shown and current stays
        // -1.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                selectTab(i);
                break;
            }
        }
    }

    @Override
    protected void initEvent() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int position = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
        }
        // Registered here and unregistered in onDestroy, so MainEvent posts reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void obtainData() {
        // shows new chat messages as notifications while the main screen is not in front
        startService(new Intent(this, MessageService.class));
        // a session kept from an earlier start signs in to chat again
        if (SPUtil.getUserId() != 0 && TIMManager.getInstance().getLoginUser() == null) {
            RegisterPresenter.loginIM(SPUtil.getUserId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only between onResume and onPause, so any reader of it learns whether
        // this screen is in front.
        SPUtil.putBoolean("is_open_mian", true);
    }

    @Override
    protected void onPause() {
        SPUtil.putBoolean("is_open_mian", false);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        // ThreadMode.MAIN runs this on the main thread even when the event is posted from
        // elsewhere. The position must be 0 to 4; new MainEvent(3) opens the market tab.
        selectTab(event.getPosition());
    }

    public void selectTab(int position) {
        // Tapping the tab already shown does nothing, and a tab without a page is ignored.
        // position must lie within 0 to 4, or the array access throws.
        if (position == current || fragments[position] == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of removing keeps the old page's views and state for when its tab is
        // picked again.
        if (current >= 0) {
            transaction.hide(fragments[current]);
            findViewById(TAB_IDS[current]).setSelected(false);
        }
        // A page is added to the container only the first time; later visits just show it again.
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.main_fl_content, fragments[position]);
        }
        // at once, so that the tab's page is there when the tap returns
        transaction.commitNowAllowingStateLoss();
        findViewById(TAB_IDS[position]).setSelected(true);
        current = position;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
