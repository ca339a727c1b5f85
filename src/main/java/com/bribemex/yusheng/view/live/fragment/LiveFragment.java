/*
 * Builds the live tab's home screen: a looping banner, a horizontal rank strip, and four tabbed
 * lists, all under one pull-to-refresh layout. initView creates the four tab pages. obtainData
 * then creates the rank adapter and the market presenter, and requests the banner, the rank lists
 * and the user's live state. Presenter callbacks fill the banner and store liveState, which later
 * decides where the apply/manage button leads. A pull refresh resets the shared type counter and
 * reloads every tab page and the rank strip.
 */
package com.bribemex.yusheng.view.live.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean;
import com.bribemex.yusheng.net.live.show.LiveShowPresenter;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.live.adapter.LiveRankAdapter;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;
import com.bribemex.yusheng.view.widget.customview.BannerAdapter;
import com.bribemex.yusheng.view.widget.customview.VpSwipeRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/livetab")
public class LiveFragment extends CustomFragment{

    QMUIRoundButton searchbackground;//头部搜索的背景
    AutoScrollViewPager banner;
    RecyclerView recycler;
    TabLayout tablayout;
    ViewPager viewpager;
    VpSwipeRefreshLayout refresh;
    ConstraintLayout search;
    AppBarLayout appBarLayout;
    TextView apply_anchor;
    ImageView live_fg_message;
    CoordinatorLayout coordinatorLayout;
    RelativeLayout headtop;
    LiveRankAdapter adapter;//RV仿banner
    LiveShowPresenter liveShowPresenter;
    MarketPresenter marketPresenter;
    BannerAdapter bannerAdapter;

    /**
     * Holds the padded banner list; each banner success replaces it with a new list rather than
     * changing it.
     */
    List<BannerBean> bannerList =new ArrayList<>();
    /**
     * The four tab pages in tab order; instantiateItem swaps entries for restored instances.
     */
    List<Fragment> fragments=new ArrayList<>();
    /**
     * Tab titles indexed by pager position; getPageTitle indexes it directly, so it must stay as
     * long as fragments.
     */
    String[] titles=new String[]{"热门","预告","回放","PK"};
    /**
     * Last live state from the server. It is -1 until onLiveState answers, and liveManager sends
     * -1 to its default case.
     */
    private Integer liveState = -1;

    @Override
    protected void initView() {
        initTabLayout();
        searchbackground.setAlpha((float) 0.4);

    }

    @Override
    protected void obtainData() {
        // initPresenter creates marketPresenter, so it must run before initData calls getIsLive on
        // it.
        initPresenter();
        initData();
    }

    private void initData() {
        marketPresenter.getIsLive();
    }

    private void initPresenter() {
        adapter = new LiveRankAdapter(R.layout.recycler_item_live_rank);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        recycler.setAdapter(adapter);
        //添加点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter shadows the field, so the rank adapter is reached through
                // LiveFragment.this; the type tagged in getLiveTopList chooses the rank page.
                ARouterUtils.startLiveRankActivity(((LiveHomeRankBean)LiveFragment.this.adapter.getData().get(position)).getType());
            }
        });
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()){

            @Override
            public void onBannerSuccess(List<BannerBean> bannerBeanList) {
                // Pads the list for endless looping: a copy of the last image goes in front and a
                // copy of the first at the end, so [A,B,C] becomes [C',A,B,C,A']. Only the image
                // is copied into each padding item. A null or empty list changes nothing.
                if(bannerBeanList!=null&&bannerBeanList.size()!=0){
                    BannerBean bannerBean =new BannerBean();
                    bannerBean.setBannerImg(bannerBeanList.get(bannerBeanList.size()-1).getBannerImg());
                    BannerBean bannerBean1 = new BannerBean();
                    bannerBean1.setBannerImg(bannerBeanList.get(0).getBannerImg());
                    bannerBeanList.add(0, bannerBean);
                    bannerBeanList.add(bannerBeanList.size(), bannerBean1);
                    bannerList=bannerBeanList;
                   initBanner();//添加无限轮播
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onLiveState(Integer state) {
                liveState = state;
                // Any state other than 0 shows the apply label; 0 shows the management label.
                if(liveState != 0) {
                    apply_anchor.setText("申请直播");
                }else{
                    apply_anchor.setText("直播管理");
                }
            }

            @Override
            public void onBannerFail(int code, String msg) {
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
        marketPresenter.getBanner();
        getLiveTopList();
    }

    private void getLiveTopList() {
        // Clearing first keeps a refresh from appending the new batches after the old ones.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // concatArray subscribes to the three requests one after another, so responses arrive in
        // the order 30, 10, 20, and the counter tags their items 0, 10 and 20 in that order.
        Observable.concatArray(
                RetrofitManager.getInstance().getLiveHomeRank(30,1,1),
                RetrofitManager.getInstance().getLiveHomeRank(10,1,1),
                RetrofitManager.getInstance().getLiveHomeRank(20,1,1))
                .subscribe(new HttpObserver<List<LiveHomeRankBean>>() {
                    @Override
                    public void onNext(String msg,List<LiveHomeRankBean> bean) {
                        List<LiveHomeRankBean> list = new ArrayList<>();
                       for(LiveHomeRankBean b:bean){
                            b.setType(type);
                            list.add(b);
                        }
                        // Advancing once per response relies on type starting at 0, which the
                        // field initialiser and onRefresh both ensure.
                        type+=10;
                        adapter.addData(list);
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast.show("错误：" + msg);
                        if(refresh != null && refresh.isRefreshing()){
                            refresh.setRefreshing(false);
                        }
                    }
                });
    }
    /**
     * Counter shared by getLiveTopList's callback and onRefresh.
     */
    int type = 0;
    @Override
    protected void initEvent() {
        live_fg_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing or empty token sends the user to login instead of the message list.
                if(SPUtil.getToken()==null||SPUtil.getToken().isEmpty()){
                    ARouter.getInstance().build("/activity/login").navigation();
                }else {
                    ARouter.getInstance().build("/activity/messages").navigation();
                }
            }
        });
        //下拉刷新
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before getLiveTopList so the new batches are tagged from 0 again.
                type=0;
                ((LiveRecommendFragment)fragments.get(0)).getNewPageData();
                ((LiveRecommendFragment)fragments.get(1)).getNewPageData();
                ((LiveRecommendFragment)fragments.get(2)).getNewPageData();
                ((LiveRecommendFragment)fragments.get(3)).getNewPageData();
                getLiveTopList();
                // Clears the spinner after 100 ms whatever the requests do, so it cannot stay up
                // if no callback stops it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }
                }, 100);
            }
        });

        //跳转内容
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ARouter.getInstance().build("/activity/search").navigation();
            }
        });
        //下拉刷新冲突设置
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
               // The offset is 0 only when the app bar is fully expanded. Refresh is enabled just
               // then, so pulling down while the bar is partly collapsed scrolls the bar instead
               // of starting a refresh.
               if (i >= 0){
                   refresh.setEnabled(true);
               }else {
                   refresh.setEnabled(false);
               }
            }
        });
        apply_anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLivePermission();
            }
        });
    }


    @Override
    protected int setContentLayout() {
        return R.layout.fragment_live;
    }

    public void checkLivePermission() {
               // Acts on the state cached by onLiveState, not on a fresh request.
               liveManager(liveState);
    }
    private void liveManager(Integer type){
        switch (type){
            // The first time after approval the result page is shown, later the manager opens.
            case 0: if(SPUtil.getBoolean("is_first_live",true)){
                // The flag is cleared before navigating, so the result page shows once per stored
                // preference.
                SPUtil.putBoolean("is_first_live",false);
                ARouter.getInstance().build("/activity/live/apply/auth_result").withInt("state",0).navigation();
            } else{
                ARouterUtils.startLiveManagerActivity();
            }
                break;
            // State 1 shows a failure tip, 2 an in-progress tip, and 3 opens character selection;
            // -1 and any other value fall to default.
            case 1: showTipDialog(TIP_FAIL, "服务器异常");
                break;
            case 2: showTipDialog(TIP_MESSAGE, "申请中");
                break;
            case 3: ARouter.getInstance().build("/activity/live/apply/select_character").navigation();
                break;
            default:
                showTipDialog(TIP_MESSAGE, "请稍后再试");
        }
    }
    /**
     * 提供给外部改变tab的实现方法
     */
    public void changeTab(int position) {
        // Positions 0 to 3 map to the four tabs in titles order.
        viewpager.setCurrentItem(position);
    }

    /**
     * Banner添加无限轮播
     */
    private void initBanner(){
        // A new adapter is built on every banner success, because bannerList is replaced rather
        // than changed.
        bannerAdapter =new BannerAdapter(false,bannerList,this);
        banner.setPageMargin(0);
        banner.setAdapter(bannerAdapter);
        banner.setAutoPlay(true);
    }
    /**
     * 初始化TabLayout
     */
    private void initTabLayout(){
        // Each page is the same routed fragment with a different type argument, 1 to 4, matching
        // the titles order.
        LiveRecommendFragment outsideFragment = (LiveRecommendFragment) ARouter.getInstance().build("/fragment/live/recommend/recommend").withInt("type", 1).navigation();
        LiveRecommendFragment toutsideFragment = (LiveRecommendFragment) ARouter.getInstance().build("/fragment/live/recommend/recommend").withInt("type", 2).navigation();
        LiveRecommendFragment troutsideFragment = (LiveRecommendFragment) ARouter.getInstance().build("/fragment/live/recommend/recommend").withInt("type", 3).navigation();
        LiveRecommendFragment FuutsideFragment = (LiveRecommendFragment) ARouter.getInstance().build("/fragment/live/recommend/recommend").withInt("type", 4).navigation();
        fragments.add(outsideFragment);
        fragments.add(toutsideFragment);
        fragments.add(troutsideFragment);
        fragments.add(FuutsideFragment);
        // Called before setAdapter. TabLayout listens for the pager's adapter change and fills its
        // tabs once the adapter below is set.
        tablayout.setupWithViewPager(viewpager);
        // A limit of 4 exceeds the three neighbours any page can have, so all four pages stay
        // created and onRefresh can reload each one.
        viewpager.setOffscreenPageLimit(4); // FragmentPager适配器
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the pager reuses restored fragments, so onRefresh's casts must
                // reach them.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {

                // Relies on titles having an entry for every position getCount allows.
                return titles[position];
            }
        });

    }




}
