/*
 * Shows one paged list of live entries whose kind is fixed by type, fetched ten at a time through
 * LiveShowPresenter. initView builds the adapter with type and wires load-more, so the recycler's
 * page number drives getOnePageData. obtainData creates the presenter, whose callbacks append each
 * page and report totals to the recycler, then loads page 1. LiveFragment also calls
 * getNewPageData on pull refresh. Tapping an item routes by type, and tapping the no-data view
 * retries.
 */
package com.bribemex.yusheng.view.live.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.MediaUtil;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.bean.live.LiveRecommendBean;
import com.bribemex.yusheng.net.live.show.LiveShowPresenter;
import com.bribemex.yusheng.net.live.show.LiveShowPresenterImpl;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.live.adapter.LiveRecommendAdapter;
import com.bribemex.yusheng.view.live.widget.ShopDialog;

/**
 * 直播间外层的fragment
 */
@Route(path = "/fragment/live/recommend/recommend")
public class LiveRecommendFragment extends CustomFragment{
    PackRecyclerView recycler;

    LiveRecommendAdapter adapter;

    int type; //1为热门2为预告3为回放4为PK
    LiveShowPresenter liveShowPresenter;

    /**
     * Current page, counted from 1; load-more sets it and getNewPageData resets it.
     */
    int page=1;
    int size=10;

    @Override
    protected void initView() {
        // The adapter receives type at construction, so type must already hold its injected value
        // when initView runs.
        adapter = new LiveRecommendAdapter(R.layout.recycler_item_recommend,type);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Starts with the loading view; the presenter callbacks swap it for the no-data view.
        adapter.setEmptyView(recycler.getLoadDataView());
        adapter.setOnLoadMoreListener(recycler,recycler);
        recycler.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int pageCount) {
                // Stores the requested page before fetching, because getOnePageData reads the
                // field.
                LiveRecommendFragment.this.page =page;
                getOnePageData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(type == 1){
                    ARouterUtils.startLivePullActivity(((LiveRecommendBean.Records)LiveRecommendFragment.this.adapter.getData().get(position)).getId());
                }
                if(type == 2){
                    ARouterUtils.startLiveNoticeActivity(((LiveRecommendBean.Records)LiveRecommendFragment.this.adapter.getData().get(position)).getId());
                }
                if(type == 3){
                    // Type 3 plays the replay URL only when it is non-null and non-empty;
                    // otherwise a toast is shown.
                    if(((LiveRecommendBean.Records)LiveRecommendFragment.this.adapter.getData().get(position)).getBackUrl()!=null&&!((LiveRecommendBean.Records)LiveRecommendFragment.this.adapter.getData().get(position)).getBackUrl().isEmpty()){
                        MediaUtil.INSTANCE.playVideo(getActivity(),((LiveRecommendBean.Records)LiveRecommendFragment.this.adapter.getData().get(position)).getBackUrl());
                    }else {
                        toast.show("视频异常");
                    }

                }
                if(type == 4){
                    ARouterUtils.startLivePullActivity(((LiveRecommendBean.Records)LiveRecommendFragment.this.adapter.getData().get(position)).getId());
                }
                // Runs after every click, whichever branch was taken.
                ShopDialog.Companion.setAnchor(false);
            }
        });
    }

    @Override
    protected void obtainData() {
        liveShowPresenter = new LiveShowPresenter(new LiveShowPresenterImpl(getContext()){
            @Override
            public  void getLiveHomeRecommendSuccess(final LiveRecommendBean bean){
                // Reports the server total and this page's record count to the recycler before
                // appending.
                recycler.setTotalSize(bean.getTotal());
                recycler.setCurrentSzie(bean.getRecords().size());
                adapter.addData(bean.getRecords());
                adapter.loadMoreComplete();
                // The adapter shows this empty view only while its list is empty, so setting it
                // after data arrives hides nothing.
                adapter.setEmptyView(recycler.getNotDataView());
            }
            @Override
            public void getLiveHomeRecommendFail(int code,String msg){
                adapter.loadMoreFail();
                adapter.setEmptyView(recycler.getNotDataView());
            }
            @Override
            public  void getPckList(final LiveRecommendBean bean){
                recycler.setTotalSize(bean.getTotal());
                recycler.setCurrentSzie(bean.getRecords().size());
                adapter.addData(bean.getRecords());
                adapter.loadMoreComplete();
                adapter.setEmptyView(recycler.getNotDataView());
            }
            @Override
            public void getPckListFail(int code,String msg){
                adapter.loadMoreFail();
                adapter.setEmptyView(recycler.getNotDataView());
            }
        });
        // Needs liveShowPresenter, so it runs only after the presenter is built above.
        getNewPageData();
    }

    @Override
    protected void initEvent() {
        recycler.getNotDataView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Retries the current page number, not page 1, and shows the loading view while it
                // waits.
                getOnePageData();
                adapter.setEmptyView(recycler.getLoadDataView());
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_live_recommend;
    }

    private void getOnePageData() {
       liveShowPresenter.getLiveHomeRecommend(type,page,size);
    }
    public void getNewPageData() {
        // Resets both the local page and the recycler's own counter, so the two agree on page 1.
        page =1;
        recycler.setPage(1);
        // Clears before fetching so the first page does not append to old rows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getOnePageData();
    }
}
