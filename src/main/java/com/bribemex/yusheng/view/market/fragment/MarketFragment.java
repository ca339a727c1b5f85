package com.bribemex.yusheng.view.market.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.BannerBean;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.TopProductBean;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.market.adapter.HotRecommendAdapter;
import com.bribemex.yusheng.view.web.WebActivity;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

@Route(path = "/fragment/market")
public class MarketFragment extends CustomFragment implements TIMMessageListener {

    private static final String TAG = MarketFragment.class.getSimpleName();
    private TextView title_search_edit;
    private ImageView iv_cart;
    ImageView iv_notifiy;
    @BindView(R.id.br_top)
    AutoScrollViewPager br_top;
    List<BannerBean> topBannerList = new ArrayList<>();
    MyViewPagerAdapter topAdapter;
    @BindView(R.id.br_mid)
    AutoScrollViewPager br_mid;
    MyViewPagerAdapter midAdapter;
    @BindView(R.id.recycler_hot_recommend)
    PackRecyclerView recycler_hot_recommend;
    @BindView(R.id.home_fg_nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.headtop)
    RelativeLayout headtop;
    @BindView(R.id.searchbackground)
    QMUIRoundButton searchbackground;
    @BindView(R.id.market_fg_iv_lingquan)
    ImageView lingquan;
    @BindView(R.id.market_fg_iv_left)
    ImageView iv_left;
    @BindView(R.id.market_fg_iv_right)
    ImageView iv_right;
    private VectorDrawableCompat sousuoVector, xiaoxiVector, gouwucheVector;
    HotRecommendAdapter hotRecommendAdapter;
    @BindView(R.id.headtop_white)
    View headtop_white;
    @BindView(R.id.svg_sousuo)
    ImageView svg_sousuo;
    private int maxY, maxY2;
    MarketPresenter marketPresenter;
    List<BannerBean> midBannerList = new ArrayList<>();
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private Object iconWhite, iconGray;

    @Override
    protected void initView() {
        // The title bar views are looked up first because the scroll listener in initEvent tints
        // them.
        initTitleBar();
        //设置消息监听
        TIMManager.getInstance().addMessageListener(this);
        PhotoUtils.loadImage("https://assets.example/ade824e2-78f8-49e8-a3d0-f93c510aacc7.png",lingquan);
        searchbackground.setAlpha(0.4F);
        hotRecommendAdapter = new HotRecommendAdapter(R.layout.recycler_item_hot_recommend);
        recycler_hot_recommend.setLayoutManager(new GridLayoutManager(getContext(), 2, OrientationHelper.VERTICAL, false));
        recycler_hot_recommend.setAdapter(hotRecommendAdapter);
        hotRecommendAdapter.setOnLoadMoreListener(recycler_hot_recommend, recycler_hot_recommend);
        // This listener reads the page and size from the recycler rather than from its own
        // arguments.
        recycler_hot_recommend.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int loadSize) {
                marketPresenter.getTopRecommendedProducts(recycler_hot_recommend.getPage(),
                        recycler_hot_recommend.getLoadSize());
            }
        });
    }

    @Override
    protected void obtainData() {
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()) {
            @Override
            public void ongetBannerInfoSuccess(List<BannerBean> data) {
                // An empty or null result leaves the middle banner unset, because there is no
                // first or last item to copy around the list.
                if (data == null || data.size() == 0) {

                    return;
                }
                // The banner list is padded so it reads [last, a, b, ..., last item, first]: a
                // copy of the final image goes in front and a copy of the first at the end. With
                // three banners A, B, C the adapter receives [C, A, B, C, A], five pages. The
                // copies carry only the image, so tapping one finds no route and does nothing.
                BannerBean bannerBean0 = new BannerBean();
                bannerBean0.setBannerImg(data.get(data.size() - 1).getBannerImg());
                BannerBean bannerBean1 = new BannerBean();
                bannerBean1.setBannerImg(data.get(0).getBannerImg());
                // Insert the front copy before adding at the end; both copies were built from the
                // unpadded list, so this order keeps them pointing at the real first and last
                // items.
                data.add(0, bannerBean0);
                data.add(data.size(), bannerBean1);
                midBannerList = data;
                initBannerMid();
            }

            @Override
            public void ongetBannerShopBackstageSuccess(List<BannerBean> data) {
                if (data == null || data.size() == 0) {
                    return;
                }
                // Same padding as the middle banner: [last, items..., first]. With one banner X
                // the pager shows [X, X, X].
                BannerBean bannerBean0 = new BannerBean();
                bannerBean0.setBannerImg(data.get(data.size() - 1).getBannerImg());
                BannerBean bannerBean1 = new BannerBean();
                bannerBean1.setBannerImg(data.get(0).getBannerImg());
                data.add(0, bannerBean0);
                data.add(data.size(), bannerBean1);
                topBannerList = data;
                initBannerTop();
            }

            @Override
            public void onBannerFail(int code, String msg) {

            }

            @Override
            public void onTopProductSuccess(PageBean<List<TopProductBean>> pageBean) {
                // The total count and the size of this batch are handed to the recycler so it can
                // decide whether more pages remain.
                recycler_hot_recommend.setTotalSize(pageBean.getTotal());
                recycler_hot_recommend.setCurrentSzie(pageBean.getRecords().size());
                hotRecommendAdapter.loadMoreComplete();
                // A pull to refresh replaces the list with the new records; any other result is a
                // further page and is appended.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                    hotRecommendAdapter.setNewData(pageBean.getRecords());
                } else {
                    hotRecommendAdapter.addData(pageBean.getRecords());
                }
            }

            @Override
            public void onTopProductFail(int code, String msg) {
                hotRecommendAdapter.loadMoreFail();
            }
        });
        // The first product page is requested with the recycler's current page, which starts the
        // list before either banner has loaded.
        marketPresenter.getTopRecommendedProducts(recycler_hot_recommend.getPage(),
                recycler_hot_recommend.getLoadSize());
        marketPresenter.getBannerInfo();
        marketPresenter.getBannerShopBackstage();
    }

    private void initBannerMid() {
        // The middle banner uses rounded corners and a 50px page margin; the top banner uses
        // square corners and no margin.
        midAdapter = new MyViewPagerAdapter(true, midBannerList, getActivity());
        br_mid.setPageMargin(50);
        br_mid.setAdapter(midAdapter);
        br_mid.setAutoPlay(true);
    }

    @Override
    protected void initEvent() {
        // The white header starts fully transparent and becomes opaque as the page scrolls.
        headtop_white.setAlpha(0f);
        // maxY is the scroll distance over which the header fades in. maxY2, twice that, is where
        // tinting stops.
        maxY = ScreenUtils.dip2px(getActivity(), 261);
        maxY2 = maxY * 2;
        sousuoVector = VectorDrawableCompat.create(getResources(), R.drawable.ic_sousuo_svg, getActivity().getTheme());
        gouwucheVector = VectorDrawableCompat.create(getResources(), R.drawable.ic_gouwuche_svg, getActivity().getTheme());
        xiaoxiVector = VectorDrawableCompat.create(getResources(), R.drawable.ic_xiaoxi_svg, getActivity().getTheme());

        iconWhite = getResources().getColor(R.color.mall_icon_white);
        iconGray = getResources().getColor(R.color.mall_icon_gray);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(TAG, "scrollX: " + scrollX + " scrollY: " + scrollY + " oldScrollX: " + oldScrollX + " oldScrollY: " + oldScrollY);
                float percent;
                // percent runs from 0 at the top to 1 at maxY, which is 261dp. Past that it keeps
                // growing, up to just under 2 before the range check below stops updating.
                percent = scrollY / (float) maxY;
                // ArgbEvaluator takes boxed Integer colors, which is why iconWhite and iconGray
                // are stored as Object. The cast back to int relies on both values being color
                // ints.
                Object evaluate = argbEvaluator.evaluate(percent, iconWhite, iconGray);
                int color = (int) evaluate;
                // Tinting stops once scrolling reaches maxY2, twice maxY. Between maxY and maxY2
                // the percent is above 1, which setAlpha clamps, while the color is evaluated
                // beyond gray.
                if (Math.abs(scrollY) < maxY2) {
                    Log.e(TAG, "范围内: " + percent);
                    headtop_white.setAlpha(percent);
                    title_search_edit.setTextColor(color);
                    sousuoVector.setTint(color);
                    gouwucheVector.setTint(color);
                    xiaoxiVector.setTint(color);
                    // The tinted vectors are set again and invalidated on every scroll step so
                    // that the new tint shows.
                    svg_sousuo.setImageDrawable(sousuoVector);
                    iv_notifiy.setImageDrawable(xiaoxiVector);
                    iv_cart.setImageDrawable(gouwucheVector);
                    svg_sousuo.invalidate();
                    iv_notifiy.invalidate();
                    iv_cart.invalidate();
                }
                //加载更多  如果滑动到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The page number is advanced before the request, so the request asks for the
                    // following page.
                    recycler_hot_recommend.setPage(recycler_hot_recommend.getPage() + 1);
                    marketPresenter.getTopRecommendedProducts(recycler_hot_recommend.getPage(),
                            recycler_hot_recommend.getLoadSize());
                }
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and empties the adapter's list in place. The new
                // records then replace it in onTopProductSuccess, because refresh.isRefreshing()
                // is still true at that point.
                recycler_hot_recommend.setPage(1);
                hotRecommendAdapter.getData().clear();
                marketPresenter.getTopRecommendedProducts(recycler_hot_recommend.getPage(),
                        recycler_hot_recommend.getLoadSize());
            }
        });
    }

    @OnClick({R.id.ll_transport, R.id.market_fg_rl_qicai, R.id.market_fg_rl_yugang,
            R.id.market_fg_rl_yaoshui, R.id.market_fg_rl_siliao, R.id.market_fg_rl_huoti,
            R.id.market_fg_rl_pinpai, R.id.market_ll_identify, R.id.market_fg_iv_lingquan,
            R.id.market_fg_iv_left, R.id.market_fg_iv_right
    })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_transport://物流
                ARouter.getInstance().build("/activity/market/store/home").withString("storeId", "895").navigation();
                break;
            case R.id.market_fg_rl_qicai://气彩
                ARouter.getInstance().build("/activity/search/result").withInt("searchType", 23).navigation();
                break;
            case R.id.market_fg_rl_yugang://鱼缸
                ARouter.getInstance().build("/activity/search/result").withInt("searchType", 25).navigation();
                break;
            case R.id.market_fg_rl_yaoshui://药水
                ARouter.getInstance().build("/activity/search/result").withInt("searchType", 27).navigation();
                break;
            case R.id.market_fg_rl_siliao://饲料
                ARouter.getInstance().build("/activity/search/result").withInt("searchType", 29).navigation();
                break;
            case R.id.market_fg_rl_huoti://活体
                ARouter.getInstance().build("/activity/search/result").withInt("searchType", 19).navigation();
                break;
            case R.id.market_fg_rl_pinpai://品牌
                ARouter.getInstance().build("/actvity/trad/mark").navigation();
                break;
            case R.id.market_ll_identify://租摆鉴定
                ARouter.getInstance().build("/activity/rent").navigation();
                break;
            case R.id.market_fg_iv_lingquan://领券中心
                ARouter.getInstance().build("/activity/market/coupon/coupon_center").navigation();
                break;
            case R.id.market_fg_iv_left://左福利专区
                ARouter.getInstance().build("/activity/market/welfare/welfare").withInt("type", 0).navigation();
                break;
            case R.id.market_fg_iv_right://右福利专区
                ARouter.getInstance().build("/activity/market/welfare/welfare_2").withInt("type", 0).navigation();
                break;
        }
    }

    private void initBannerTop() {
        topAdapter = new MyViewPagerAdapter(false, topBannerList, getContext());
        br_top.setPageMargin(0);
        br_top.setAdapter(topAdapter);
        br_top.setAutoPlay(true);
    }

    public class MyViewPagerAdapter extends PagerAdapter {
        List<BannerBean> beanList = new ArrayList<>();
        boolean isRadius = false;
        Context context;

        public MyViewPagerAdapter(boolean isRadius, List<BannerBean> beanList, Context context) {
            this.beanList = beanList;
            this.isRadius = isRadius;
            this.context = context;
        }

        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page view is inflated for each position. The view itself is the key object,
            // which matches isViewFromObject and the cast in destroyItem.
            View view = View.inflate(getContext(), R.layout.view_banner_img_market, null);
            QMUIRadiusImageView imageView = view.findViewById(R.id.banner_img);
            if (isRadius) {
                imageView.setCornerRadius(20);
            }
            PhotoUtils.loadImage(beanList.get(position).getBannerImg(), imageView);
            container.addView(view);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner with no route, including the padding copies, ignores taps.
                    if (beanList.get(position).getBannerRoute() == null ||
                            beanList.get(position).getBannerRoute().length() == 0) {
                        return;
                    }
                    String route = beanList.get(position).getBannerRoute();
                    // Any route starting with "http" opens in WebActivity. Every other route is
                    // treated as a store link.
                    if (route.startsWith("http")) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", route);
                        v.getContext().startActivity(intent);
                    } else {
                        if (route == null || route.isEmpty()) {
                            return;
                        }
                        // the store id follows a fixed 36-character prefix
                        if (route.length() <= 36) {
                            return;
                        }
                        String id = route.substring(36);
                        ARouter.getInstance().build("/activity/market/store/home")
                                .withString("storeId", id).navigation();
                    }
                }
            });

            return view;
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_market;
    }

    private void initTitleBar() {
        title_search_edit = (TextView) getRootView().findViewById(R.id.home_tv_search);
        iv_cart = (ImageView) getRootView().findViewById(R.id.top_title_3_iv_1);
        iv_notifiy = (ImageView) getRootView().findViewById(R.id.top_title_3_iv_2);
        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/activity/market/shopping_cart").navigation();
            }
        });
        iv_notifiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored token the message icon leads to login instead of the message
                // list.
                if (SPUtil.getToken() == null || SPUtil.getToken().isEmpty()) {
                    ARouter.getInstance().build("/activity/login").navigation();
                    return;
                }
                ARouter.getInstance().build("/activity/messages").navigation();
            }
        });
        // The search text is not focusable so that a tap opens the search screen rather than
        // typing in place.
        title_search_edit.setFocusable(false);
        title_search_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/activity/search").withBoolean("isMarket", true).navigation();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The unread icon comes from the persisted flag, so it survives leaving and reopening the
        // fragment. onNewMessages sets the flag to true, and nothing here clears it.
        boolean ifNewMessage = SPUtil.getBoolean("is_new_message", false);
        if (!ifNewMessage) {
            iv_notifiy.setImageResource(R.drawable.xiaoxi);
        } else {
            iv_notifiy.setImageResource(R.drawable.youxiaoxi);
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        //加载会话
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                SPUtil.putBoolean("is_new_message", true);
                iv_notifiy.setImageResource(R.drawable.youxiaoxi);
            }

            @Override
            public void onError(String module, int errCode, String desc) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
        // Returning false lets other message listeners receive these messages as well.
        return false;
    }
}
