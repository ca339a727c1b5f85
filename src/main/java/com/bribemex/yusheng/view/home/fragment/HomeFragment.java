package com.bribemex.yusheng.view.home.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.hzf.util.MediaUtil;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.hzf.util.widget.VerticalScrollTextView;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.net.bean.BlogListBean;
import com.bribemex.yusheng.net.bean.ReceptionBean;
import com.bribemex.yusheng.net.bean.ReceptiondailyBean;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean2;
import com.bribemex.yusheng.net.bean.live.LiveRecommendLocalBean;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasModel;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenter;
import com.bribemex.yusheng.net.encyclopedias.EncyclopediasPresenterImpl;
import com.bribemex.yusheng.net.live.show.LiveShowPresenter;
import com.bribemex.yusheng.net.live.show.LiveShowPresenterImpl;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.net.user.bean.UserInfoBean;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.find.adapter.HostPostAdapter;
import com.bribemex.yusheng.view.tiktok.TikTokActivity;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;
import com.bribemex.yusheng.view.widget.customview.BannerAdapter;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/fragment/home")
public class HomeFragment extends CustomFragment implements TIMMessageListener {
    @BindView(R.id.home_ll_information)
    LinearLayout home_ll_information;
    @BindView(R.id.home_rl_encyclopedias)
    RelativeLayout home_rl_encyclopedias;
    @BindView(R.id.home_rl_protection)
    RelativeLayout home_rl_protection;
    @BindView(R.id.home_rl_welfare)
    RelativeLayout home_rl_welfare;
    @BindView(R.id.home_ll_live)
    LinearLayout home_ll_live;
    @BindView(R.id.banner)
    AutoScrollViewPager banner;
    @BindView(R.id.home_fg_yugang)
    ImageView homeFgYugang;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.home_vp_top)
    PackRecyclerView home_vp_top;
    @BindView(R.id.home_fg_hot_recycler)
    PackRecyclerView homeFgHotRecycler;
    @BindView(R.id.search)
    ConstraintLayout search;
    @BindView(R.id.search_background)
    QMUIRoundButton searchbackground;
    @BindView(R.id.home_fg_baobei)
    ImageView homeFgBaobei;
    @BindView(R.id.scroll_text_view)
    VerticalScrollTextView scrollTextView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.msg_iv)
    ImageView msgIv;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;
    View loadDataView;
    View notDataView;
    View no_data_ll_no;
    @BindView(R.id.live_more)
    View liveMore;
    @BindView(R.id.aid)
    View aidView;
    @BindView(R.id.brand)
    View brandView;
    @BindView(R.id.headtop)
    RelativeLayout headtop;

    @BindView(R.id.vlog)
    ImageView vlog;
    @BindView(R.id.market_ll_welfare)
    LinearLayout marketLlWelfare;
    BannerAdapter bannerAdapter;

    EncyclopediasPresenter encylopediasPresenter;
    EncyclopediasModel.EncyclopediasBean bean=new EncyclopediasModel.EncyclopediasBean();
    MarketPresenter marketPresenter;

    List<BannerBean> bannerList=new ArrayList<>();


    public Adapter adapter;

    LiveShowPresenter liveShowPresenter;

    int page=1;
    int blogpage=1;
    int size=10;

    public HostPostAdapter hpadapter;

    public static UserInfoBean userInfoBean;

    @Override
    protected void initView() {
        // Registers this fragment for IM messages. onDestroy removes it again, so every add needs
        // that matching remove.
        TIMManager.getInstance().addMessageListener(this);
        // Both placeholder views are inflated against the list's parent so their layout params
        // match it. Passing false means they are not attached yet.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) home_vp_top.getParent(), false);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) home_vp_top.getParent(), false);
        no_data_ll_no = notDataView.findViewById(R.id.no_data_ll_no);
        searchbackground.setAlpha(0.4f);
        initRecycler();
    }

    private void initRecycler() {
        //热门
        adapter = new Adapter(R.layout.recycler_item_home_hot_live);
        homeFgHotRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        homeFgHotRecycler.setAdapter(adapter);
        adapter.setEnableLoadMore(true);

        adapter.setEmptyView(homeFgHotRecycler.getLoadDataView());

        //及本页数据设置为空时 点击重新加载
        homeFgHotRecycler.getNotDataView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setEmptyView(homeFgHotRecycler.getLoadDataView()); //设置加载页视图
                getOnePageData(); //加载一页
            }
        });





        hpadapter = new HostPostAdapter(R.layout.recycler_item_topic_video);
        hpadapter.setEnableLoadMore(true);
        // This listener does nothing. Passing home_vp_top attaches the adapter's load-more footer
        // to that list.
        hpadapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, home_vp_top);

        home_vp_top.setLayoutManager(new LinearLayoutManager(getContext()));
        home_vp_top.setAdapter(hpadapter);

        //加载更多监听器
        home_vp_top.setLoadMoreListener((loadPage, loadSize) -> getTopBlog());

        hpadapter.setEmptyView(home_vp_top.getLoadDataView());
        //及本页数据设置为空时 点击重新加载
        home_vp_top.getNotDataView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hpadapter.setEmptyView(home_vp_top.getLoadDataView()); //设置加载页视图
                dorefresh(); //刷新
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll offset equals child height minus viewport height, so
                // the next post page loads when the user reaches the exact bottom.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    getTopBlog();
                }
            }
        });


    }

    /**
     * 获取置顶滑块帖子
     */
    private void getTopBlog() {
        // blogpage is read and then incremented, so each call asks for the next page. dorefresh
        // resets it to 1 before calling here, so a refresh starts from page 1 again.
        RetrofitManager.getInstance().getbloglist(blogpage++,
                home_vp_top.getLoadSize(), -1L, "2", -1L).subscribe(new HttpObserver<BlogListBean>(){
            @Override
            public void onNext(String msg, BlogListBean bean) {
                // An empty page ends paging and shows the no-data view. The refresh spinner is not
                // stopped on this path.
                if (bean.getRecords().size() == 0) {
                    hpadapter.setEmptyView(home_vp_top.getNotDataView());
                    hpadapter.loadMoreEnd();
                    return;
                }
                if (home_vp_top != null) {
                    home_vp_top.setTotalSize(bean.getTotal());
                    home_vp_top.setCurrentSzie(bean.getRecords().size());
                }
                // When a pull-to-refresh is still showing, the old posts are cleared just before
                // the new page is added, so the list never holds stale and fresh items together.
                if (refresh != null&& refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                    hpadapter.getData().clear();
                }
                if (hpadapter!=null) {
                    hpadapter.addData(bean.getRecords());
                    hpadapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(int ec, String em) {
                if (home_vp_top != null && hpadapter != null) {
                    // A failure on the first page shows the tap-to-retry empty view. A failure on
                    // a later page only marks load-more as failed, so the posts already shown
                    // stay.
                    if (home_vp_top.getPage() == 1) { //当前页为第一页
                        hpadapter.setEmptyView(home_vp_top.getNotDataView());
                    } else hpadapter.loadMoreFail(); //加载更多错误
                    if (refresh.isRefreshing())
                        refresh.setRefreshing(false);
                    Logger.e(em);
                }
            }
        });
    }

    /**
     * 重新获加载第一页数据
     */
    private void getOnePageData() {
        // Always asks for page 1 with 5 items, whatever the current page is.
        liveShowPresenter.getLiveHomeRecommend(1,5);
    }

    @Override
    protected void obtainData() {
        encylopediasPresenter=new EncyclopediasPresenter(new EncyclopediasPresenterImpl(getContext()){
            @Override
            public void onReceptiondailySuccess(ReceptiondailyBean list) {
                List<ReceptionBean> re = list.getRecords();
                List<String> list1 = new ArrayList<>();
                for (ReceptionBean b : re) {
                    list1.add(b.getTitle());
                }
                if (scrollTextView!=null) {
                    scrollTextView.setDataSource(list1);
                    scrollTextView.startPlay();
                }
            }
        });
        // The page size and page number used for the daily reception request are set here. The
        // request itself is sent in initEvent.
        bean.setSize(size);
        bean.setCurrent(page);

        marketPresenter=new MarketPresenter(new MarketPresenterImpl(getContext()){
            @Override
            public void ongetBannerBackstageSuccess(List<BannerBean> list) {
                if (list == null || list.size() == 0) return;
                BannerBean bannerBean = new BannerBean();
                // Wrap the banner for looping: a copy of the last image goes in front and a copy
                // of the first at the end. Example: server images A,B,C become C',A,B,C,A', so the
                // pager can slide past either end onto a matching image.
                bannerBean.setBannerImg(list.get(list.size() - 1).getBannerImg());
                BannerBean bannerBean1 = new BannerBean();
                bannerBean1.setBannerImg(list.get(0).getBannerImg());
                // Insert at index 0 before appending at list.size(), so the end copy is added
                // after the front copy has already shifted the list.
                list.add(0, bannerBean);
                list.add(list.size(), bannerBean1);
                bannerList.clear();
                // The field now refers to the list passed into the callback, and the earlier list
                // is dropped. Clearing the old one first only matters if something else still
                // holds it.
                bannerList = list;
                initBanner();
            }

            @Override
            public void onBannerFail(int code, String message) {

            }
        });

        liveShowPresenter = new LiveShowPresenter(new LiveShowPresenterImpl(getContext()) {
            @Override
            public void getLiveHomeRecommendSuccess2(LiveRecommendBean2 bean) {
                // Live, notice and playback items are merged into one list tagged type 1, 2 and 3,
                // in that order. Each group has its own try, so a failure in one group still keeps
                // the items built before it.
                List<LiveRecommendLocalBean> list = new ArrayList<>();
                try {
                    for (LiveRecommendBean2.TrailerOrLiveListBean.RecordsBean b : bean.trailerOrLiveList.records) {
                        LiveRecommendLocalBean localBean = new LiveRecommendLocalBean();
                        localBean.type = 1;
                        localBean.grade = b.grade;
                        localBean.id = b.id;
                        localBean.liveCover = b.liveCover;
                        localBean.liveTitle = b.liveTitle;
                        localBean.liveType = b.liveType;
                        localBean.nickName = b.nickName;
                        localBean.pointPraise = b.pointPraise;
                        localBean.popularity = b.popularity;
                        localBean.portrait = b.portrait;
                        list.add(localBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    for (LiveRecommendBean2.LiveNoticeListBean b : bean.liveNoticeList) {
                        LiveRecommendLocalBean localBean = new LiveRecommendLocalBean();
                        localBean.type = 2;
                        localBean.backUrl = b.backUrl;
                        localBean.grade = b.grade;
                        localBean.id = b.id;
                        localBean.liveCover = b.liveCover;
                        localBean.liveTitle = b.liveTitle;
                        localBean.nickName = b.nickName;
                        localBean.portrait = b.portrait;
                        list.add(localBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    for (LiveRecommendBean2.LivePlayBackListBean b : bean.livePlayBackList) {
                        LiveRecommendLocalBean localBean = new LiveRecommendLocalBean();
                        localBean.type = 3;
                        localBean.backUrl = b.backUrl;
                        localBean.grade = b.grade;
                        localBean.id = b.id;
                        localBean.liveCover = b.liveCover;
                        localBean.liveTitle = b.liveTitle;
                        localBean.nickName = b.nickName;
                        localBean.portrait = b.portrait;
                        localBean.popularity = b.popularity;
                        list.add(localBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (homeFgHotRecycler != null) {
                    // Total and current size are both set to the merged list's size, so this list
                    // treats one fetch as the whole data set.
                    homeFgHotRecycler.setTotalSize(list.size());
                    homeFgHotRecycler.setCurrentSzie(list.size());
                }
                if (adapter != null) adapter.addData(list);
                // The whole live section is hidden when all three groups are empty.
                if (list.size() > 0)
                    home_ll_live.setVisibility(View.VISIBLE);
                else home_ll_live.setVisibility(View.GONE);
                if (adapter != null)adapter.loadMoreComplete();
                // This empty view only shows when the adapter has no items, so a non-empty result
                // stays visible.
                if (homeFgHotRecycler != null && homeFgHotRecycler.getNotDataView() != null) {
                    //直播列表一页数据加载完后为空显示空页面
                    adapter.setEmptyView(homeFgHotRecycler.getNotDataView());
                }
            }

            @Override
            public void getLiveHomeRecommendFail(int ec, String em) {
                if (adapter!=null) adapter.loadMoreFail();
            }


        });
        marketPresenter.getBannerBackstage();
        // dorefresh clears both adapters, so it must run after initRecycler has created them. It
        // also needs liveShowPresenter, which is set just above.
        dorefresh();

        new UserPresenter(new UserPresenterImpl(getContext()){
            @Override
            public void ongetUserInfoSuccess(UserInfoBean data) {
                // Stored in a static field, so it outlives this fragment and can be read from
                // other classes.
                userInfoBean=data;
            }
        }).getUserInfo(SPUtil.getUserId());
    }

    @Override
    public void onStart() {
        super.onStart();
        //回到主界面时
        //如果没有新消息标记 那么直接清空消息图标
        boolean state = SPUtil.getBoolean("is_new_message", false);
        if (!state) {
            msgIv.setImageResource(R.drawable.find_news);
            ivRedDot.setVisibility(View.GONE);
        }
        // Play only resumes once the reception data has arrived, since playing with no titles has
        // nothing to show.
        if (scrollTextView.getmDataSource()!=null&&scrollTextView.getmDataSource().size()>0)
        scrollTextView.startPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        scrollTextView.stopPlay();
    }

    @Override
    protected void initEvent() {
        home_rl_protection.setOnClickListener(v -> ARouter.getInstance().build("/activity/safe/protection").navigation());
        home_rl_welfare.setOnClickListener(v -> ARouter.getInstance().build("/activity/market/welfare/welfare_2").navigation());
        refresh.setOnRefreshListener(this::dorefresh);
        liveMore.setOnClickListener(v -> {
            EventBus.getDefault().post(new MainActivity.MainEvent(1));
        });
        aidView.setOnClickListener(v -> {
            ARouter.getInstance().
                    build("/activity/market/store/home")
                    .withString("storeId", "895")
                    .navigation();
        });
        brandView.setOnClickListener(v -> {
            ARouter.getInstance().build("/actvity/trad/mark").navigation();
        });

        vlog.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), TikTokActivity.class));
        });
        home_ll_information.setOnClickListener(v -> ARouter.getInstance().build("/activity/information/home").navigation());
        home_rl_encyclopedias.setOnClickListener(v -> ARouter.getInstance().build("/activity/encyclopedias/home").navigation());
        homeFgBaobei.setOnClickListener(v -> {
            ARouter.getInstance().build("/activity/baby/plan").navigation();
        });
        search.setOnClickListener(v -> {
            ARouter.getInstance().build("/activity/search").navigation();
        });
        homeFgYugang.setOnClickListener(v -> {
            ARouter.getInstance().build("/activity/rent").navigation();
        });
        msgIv.setOnClickListener(v -> {
            // A null or empty token counts as logged out and opens the login page instead of
            // messages.
            String token = SPUtil.getToken();
            if (token != null && !token.isEmpty()) {
                ARouter.getInstance().build("/activity/messages").navigation();
            } else {
                ARouter.getInstance().build("/activity/login").navigation();
            }
        });
        // Sent from initEvent, so obtainData must have created encylopediasPresenter and filled
        // bean before this runs.
        encylopediasPresenter.getReceptiondaily(bean);
    }



    /**
     * 刷新界面
     */
    private void dorefresh() {
        // Every paging counter goes back to 1 before the fetches, so both lists reload from their
        // first page.
        page=1;
        blogpage=1;
        home_vp_top.setPage(1);
        adapter.getData().clear();
        hpadapter.getData().clear();
        // Both adapters are notified here. The post list is refilled by getTopBlog's
        // addData.
        adapter.notifyDataSetChanged();
        hpadapter.notifyDataSetChanged();
        getOnePageData();//获取一页数据
        getTopBlog();//帖子
        // Stops the spinner straight after starting the requests. Because of this, getTopBlog's
        // check for an active refresh only matches if a refresh starts again before its reply
        // arrives.
        refresh.setRefreshing(false);
    }

    private void initBanner() {
        // A new adapter is built from the current bannerList every time new banner data arrives.
        bannerAdapter = new BannerAdapter(false, bannerList, getActivity());
        if (banner!=null) {
            banner.setPageMargin(0);
            banner.setAdapter(bannerAdapter);
            banner.setAutoPlay(true);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_home;
    }

    /**
     * 热门Adapter
     */
    public class Adapter extends BaseQuickAdapter<LiveRecommendLocalBean, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveRecommendLocalBean item) {
            QMUIRadiusImageView liveHeadIv = helper.getView(R.id.item_home_hot_live_iv_head);
            QMUIRadiusImageView liveCoverIv = helper.getView(R.id.item_home_hot_live_iv_cover);
            QMUIRoundButton liveNoticeBt = helper.getView(R.id.item_home_hot_live_bt_notice);
            TextView liveName = helper.getView(R.id.item_home_hot_live_tv_name);
            TextView liveDes = helper.getView(R.id.item_home_hot_live_tv_des);
            TextView liveValue = helper.getView(R.id.item_home_hot_live_tv_value);
            QMUIRoundButton liveTitleBt = helper.getView(R.id.item_home_hot_live_tv_title);
            ImageView liveDotIv = helper.getView(R.id.item_home_hot_live_iv_reddot);
            ImageView liveFireIv = helper.getView(R.id.item_home_hot_live_iv_fire);

            PhotoUtils.loadImage(item.portrait, liveHeadIv);
            PhotoUtils.loadImage(item.liveCover, liveCoverIv);
            liveName.setText(item.nickName);
            liveTitleBt.setText(item.liveTitle);

            liveNoticeBt.setText(getTypeName(item.type));
            if (item.type == 1) {
                liveDes.setText("直播中");
                // A null popularity counts as 0. A string that is not a number makes parseLong
                // throw.
                liveValue.setText(AppUtil.INSTANCE.getPopularity(Long.parseLong(item.popularity==null?"0":item.popularity)));
                showPopularityView(true, helper);
            } else if (item.type == 2) {
                liveDes.setText("预告");
                showPopularityView(false, helper);
            } else if (item.type == 3) {
                liveDes.setText("回放");
                liveValue.setText(AppUtil.INSTANCE.getPopularity(Long.parseLong(item.popularity==null?"0":item.popularity)));
                showPopularityView(true, helper);
            }
            helper.itemView.setOnClickListener(v -> {
                if (item.type == 1) {
                    ARouterUtils.startLivePullActivity(item.id);
                } else if (item.type == 2) {
                    ARouterUtils.startLiveNoticeActivity(item.id);
                } else if (item.type == 3) {
                    // Playback needs a non-empty backUrl. Without one, a toast is shown instead of
                    // trying to play.
                    if (item.backUrl != null && !item.backUrl.isEmpty()) {
                        MediaUtil.INSTANCE.playVideo(getActivity(), item.backUrl);
                    } else {
                        toast.show("视频地址为空");
                    }
                }
            });
        }

        private void showPopularityView(boolean isShow, BaseViewHolder helper) {
            if (isShow) {
                helper.getView(R.id.line).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_home_hot_live_iv_fire).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_home_hot_live_tv_value).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.line).setVisibility(View.GONE);
                helper.getView(R.id.item_home_hot_live_iv_fire).setVisibility(View.GONE);
                helper.getView(R.id.item_home_hot_live_tv_value).setVisibility(View.GONE);
            }
        }

        /**
         * Any type other than 1, 2 or 3 gets the unknown-type label.
         */
        private String getTypeName(int type) {
            String name = "未知类型";
            switch (type) {
                case 1:
                    name = "直播";
                    break;
                case 2:
                    name = "预告";
                    break;
                case 3:
                    name = "回放";
                    break;
            }
            return name;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(this);
    }


    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // The conversation list is reloaded before the flag is saved and the red dot shown. If
        // loading fails, only a toast appears and the dot stays as it was.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                SPUtil.putBoolean("is_new_message", true);
                msgIv.setImageResource(R.drawable.find_news);
                ivRedDot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
        // Returns false so that other message listeners also get these messages.
        return false;
    }

}
