/*
 * Shows a pageable list of coupons and lets the user claim one. initView builds the adapter, the
 * loading and no-data views and the load-more and pull-to-refresh hooks; obtainData creates the
 * presenters whose callbacks fill the list and report claims; initEvent starts the first load.
 * Every list request sends type and page, and page advances only after a non-empty response, so
 * refresh and retry reset it to 1 while load-more reuses it.
 */
package com.bribemex.yusheng.view.market.fragment.coupon;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.CouponBean;
import com.bribemex.yusheng.net.market.MarketPresenter;
import com.bribemex.yusheng.net.market.MarketPresenterImpl;
import com.bribemex.yusheng.net.user.UserPresenter;
import com.bribemex.yusheng.net.user.UserPresenterImpl;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.base.fragment.BaseFragment;
import com.bribemex.yusheng.view.market.adapter.CouponCenterAdapter;
import com.bribemex.yusheng.view.widget.customview.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券领取页面
 */
@Route(path = "/fragment/market/coupon/coupon")
public class CouponListFragment extends CustomFragment {
    /**
     * Coupon category sent with each list request; the router can overwrite it from the arguments,
     * and value 2 marks every returned coupon as already received.
     */
    @Autowired
    int type = 1;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_coupon_list;
    }

    RecyclerView recycler_coupon;
    RefreshLayout refresh;
    CouponCenterAdapter couponAdapter;
    MarketPresenter marketPresenter;
    UserPresenter userPresenter;

    View notDataView;
    View loadDataView;

    /**
     * Next page to request, starting at 1; a full page of 10 followed by a page of 4 leaves it at
     * 3 and ends load-more.
     */
    int page = 1;
    int size = 10;
    @Override
    protected void initView() {
        // The parent is passed only for layout parameters; false keeps both views detached so the
        // adapter can install them as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, (ViewGroup) recycler_coupon.getParent(),false);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, (ViewGroup) recycler_coupon.getParent(),false);

        List<CouponBean> couponBeans = new ArrayList<>();
        couponAdapter = new CouponCenterAdapter(couponBeans,this);

        //recycler初始化
        recycler_coupon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        recycler_coupon.setAdapter(couponAdapter);
        // The loading view stands in for the list until the first response swaps in data or the
        // no-data view.
        couponAdapter.setEmptyView(loadDataView);


        //加载更多
        couponAdapter.setEnableLoadMore(true);
        couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getOnePageData();
            }
        },recycler_coupon);

        //刷新
        refresh.handleTargetOffset(recycler_coupon);
        refresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewPageData();
            }
        });
    }

    @Override
    protected void obtainData() {
        marketPresenter = new MarketPresenter(new MarketPresenterImpl(getContext()){
            @Override
            public void onGetCouponListSuccess(List<CouponBean> couponBeans) {
                // Both callbacks stop the refresh spinner, since a pull-to-refresh may have
                // triggered the request.
                if(refresh != null && refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                }
                couponAdapter.loadMoreComplete();
                if(null == couponBeans){
                    return;
                }
                if(type == 2){
                    //type 2 的优惠券都标记为已领取
                    for (int i = 0; i < couponBeans.size(); i++) {
                        couponBeans.get(i).setReceive(true);
                    }
                }
                if(page == 1){
                    // An empty first page shows the no-data view and returns before page is
                    // incremented, so the next request asks for page 1 again.
                    if(couponBeans.size() == 0){
                        couponAdapter.setNewData(new ArrayList<>());
                        couponAdapter.setEmptyView(notDataView);
                        return;
                    }
                    couponAdapter.setNewData(couponBeans);
                }else {
                    couponAdapter.addData(couponBeans);
                }
                page = page + 1;
                // A page shorter than size switches load-more off; when the last page is exactly
                // full, the following empty page does this instead.
                if(couponBeans.size() < size){
                    couponAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onGetCouponListFail(int code, String msg) {
                if(refresh != null && refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                }
                // Any failure, including one from load-more, replaces the list with an empty one
                // and shows the no-data view.
                couponAdapter.setNewData(new ArrayList<>());
                couponAdapter.setEmptyView(notDataView);
            }
        });

        userPresenter = new UserPresenter(new UserPresenterImpl(getContext()){
            @Override
            public void onGetCouponSuccess(String msg) {
                // couponId holds the id stored by the most recent getCoupon call, telling the
                // adapter which row to mark as received.
                couponAdapter.setReceiveSuccess(couponId);
                showTipDialog(BaseFragment.TIP_SUCCESS,"领取成功");
            }

            @Override
            public void onGetCouponFail(int code, String msg) {
                showTipDialog(BaseFragment.TIP_FAIL,"领取失败");
            }
        });
    }



    @Override
    protected void initEvent() {
        // Relies on initView having inflated notDataView and obtainData having created
        // marketPresenter; the retry tap shows the loading view and restarts from page 1.
        notDataView.findViewById(R.id.no_data_ll_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponAdapter.setEmptyView(loadDataView);
                getNewPageData();
            }
        });
        getNewPageData();
    }

    private void getOnePageData(){
        marketPresenter.getCouponList(type,page,size);
    }

    /**
     * Used by first load, refresh and retry; load-more calls getOnePageData directly to continue
     * from the current page.
     */
    private void getNewPageData() {
        page = 1;
        getOnePageData();
    }

    String couponId;

    /**
     * 领取优惠券
     * @param couponId  id of coupon will get
     */
    public void getCoupon(String couponId){
        // Remembered so onGetCouponSuccess, which receives only a message, knows which coupon to
        // mark.
        this.couponId = couponId;
        userPresenter.getCoupon(couponId);
    }
}
