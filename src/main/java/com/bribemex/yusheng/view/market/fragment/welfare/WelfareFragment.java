/*
 * Shows a fixed banner image above a list of welfare items that loads one page at a time and
 * supports pull-to-refresh. obtainData builds a MarketPresenter around an anonymous
 * MarketPresenterImpl whose callbacks receive each page. getOnePageData requests the current page
 * and then advances the page counter. On success, the refreshing flag decides whether the page
 * replaces the list or is appended to it. The injected type value is copied into the row adapter
 * and decides whether rows read as a sale or as a trial. onWelfareSuccess uses adapter and
 * refresh, so initView and the view binding must be done before a response arrives.
 */
package com.bribemex.yusheng.view.market.fragment.welfare;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.PageBean;
import com.bribemex.yusheng.net.bean.WelfareBean;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.widget.customview.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

@Route(path = "/fragment/market/welfare/welfare")
public class WelfareFragment extends CustomFragment {


    /**
     * Filled by the generated ARouter injector from the "type" argument. Its value is copied into
     * the Adapter in initView, so later changes don't reach the rows.
     */
    @Autowired
    int type;
    List<WelfareBean> welfareList = new ArrayList<>();
    MarketPresenter marketPresenter;
    Adapter adapter;
    /**
     * Holds the next page to request. It starts at 1 and getOnePageData increments it after each
     * request, so after the first load it is 2.
     */
    int page = 1;
    /**
     * Number of records requested per page.
     */
    int size = 10;


    @BindView(R.id.recycler_welfare)
    RecyclerView recycler_welfare;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.nestview)
    NestedScrollView nestview;
    @BindView(R.id.welfare_iv_1)
    ImageView iv_1;

    @Override
    protected void initView() {
        adapter = new Adapter(R.layout.recycler_item_welfare, welfareList, type);
        recycler_welfare.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_welfare.setAdapter(adapter);
        // Nested scrolling is turned off for the list, so scroll gestures are left to its parent
        // scroll view.
        recycler_welfare.setNestedScrollingEnabled(false);

        PhotoUtils.loadImage("https://assets.example/banner/index/WechatIMG10.jpeg",iv_1);
    }

    @Override
    protected void obtainData() {

        // The anonymous MarketPresenterImpl overrides are where welfare results arrive, so all
        // list updates happen in these two methods.
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()) {
            @Override
            public void onWelfareSuccess(PageBean<List<WelfareBean>> bean) {
                // A refresh always restarts at page 1, so its result replaces the old rows.
                // Otherwise the page is a continuation and is appended, e.g. page 2's 10 records
                // follow page 1's.
                if (refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                    adapter.setNewData(bean.getRecords());

                }else {
                    adapter.addData(bean.getRecords());

                }
            }

            // On failure page is moved back so the failed page is requested again, and any
            // refresh in progress is ended.
            @Override
            public void onWelfareFail(int code, String msg) {
                // e.g. a request for page 3 has already left page at 4, so this brings it back to
                // 3.
                page--;
                refresh.setRefreshing(false);
            }
        });

        // Loads page 1 as soon as the presenter exists.
        getOnePageData();


    }

    /**
     * Sends the current page number and then increments it, so page always names the page that
     * comes after the one just requested.
     */
    private void getOnePageData(){
        marketPresenter.getWelfare(page,size,type);
        page ++;
    }

    /**
     * Resetting to 1 and leaving the layout in its refreshing state makes onWelfareSuccess replace
     * the list instead of appending.
     */
    private void onRefresh(){
        page = 1;
        getOnePageData();
    }


    @Override
    protected void initEvent() {
        refresh.handleTargetOffset(nestview);

        refresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The qualified call is needed because this anonymous listener has its own
                // onRefresh. An unqualified call would call itself.
                WelfareFragment.this.onRefresh();
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_welfare;
    }


    /**
     * Binds each WelfareBean into a recycler_item_welfare row: store info, product info, and two
     * buttons that open routed screens.
     */
    private class Adapter extends BaseQuickAdapter<WelfareBean, BaseViewHolder> {

        public Adapter(int layoutResId, @Nullable List<WelfareBean> data, int type) {
            super(layoutResId, data);
            this.type = type;
        }

        int type;

        @Override
        protected void convert(BaseViewHolder helper, final WelfareBean item) {


            QMUIRadiusImageView iv_store_logo = helper.getView(R.id.item_iv_store_logo);
            TextView tv_store_name = helper.getView(R.id.item_tv_store_name);
            QMUIRoundButton bt_store_go = helper.getView(R.id.item_bt_store_go);
            TextView tv_store_address = helper.getView(R.id.item_tv_store_address);

            // The address is province, city and area joined by single spaces.
            tv_store_address.setText(item.getShopAreaIdCityProvince() + " " + item.getShopAreaIdCity() + " " + item.getShopAreaId()
            );
            tv_store_name.setText(item.getShopName());


            TextView tv_product_title = helper.getView(R.id.item_tv_product_title);
            QMUIRoundButton tv_product_buy = helper.getView(R.id.item_tv_product_buy);
            TextView tv_product_price = helper.getView(R.id.item_tv_product_price);
            TextView tv_product_des = helper.getView(R.id.item_tv_product_des);
            ImageView iv_product_cover = helper.getView(R.id.item_iv_product_cover);


            tv_product_title.setText(item.getCommodityTitle());

            // The fans price is the default. The else branch below overwrites it with zero for
            // non-zero type.
            tv_product_price.setText("¥" + item.getFansPrice());
            // type 0 shows the original price and stock with a buy label. Any other type shows a
            // trial label instead.
            if (type == 0){
                tv_product_des.setText("原价:" + "¥" + item.getCommodityPrice() + "  库存:" + item.getStock());
                tv_product_buy.setText("立即抢购");
            }else {
                tv_product_price.setText("¥0.00");
                tv_product_des.setText("原价:" + "¥" + item.getCommodityPrice() + "  已抢:" + "80%");
                tv_product_buy.setText("点击试用");
            }

            // Glide loads the cover and the store logo straight from the item's URLs.
            Glide.with(mContext).load(item.getCoverPic()).into(iv_product_cover);
            Glide.with(mContext).load(item.getShopLogo()).into(iv_store_logo);

            bt_store_go.setChangeAlphaWhenPress(true);
            tv_product_buy.setChangeAlphaWhenPress(true);
            // Opens the store home route with the item's shopId as "storeId".
            bt_store_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/activity/market/store/home")
                            .withString("storeId", item.getShopId())
                            .navigation(mContext);
                }
            });

            // Opens the product details route with the item's commodityId as "productId".
            tv_product_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/activity/market/product_details")
                            .withString("productId",item.getCommodityId())
                            .navigation(mContext);

                }
            });

        }
    }
}
