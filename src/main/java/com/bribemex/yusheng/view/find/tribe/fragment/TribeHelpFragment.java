/*
 * Shows one tribe's posts as a paged list with pull-to-refresh, fetched for the tribe and sort
 * type set by inittribe and inittype. Those setters must be called before initView, because
 * initRecycler fetches the first page at once and getTopBlog reads the tribe's id. The recycler
 * view keeps the current page and load size. Swipe refresh and dorefresh both reset to page 1, but
 * the swipe keeps the old rows until the reply arrives, while dorefresh clears them first.
 */
package com.bribemex.yusheng.view.find.tribe.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BlogListBean;
import com.bribemex.yusheng.net.bean.TribeBean;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.find.adapter.HostPostAdapter;

public class TribeHelpFragment extends CustomFragment {

    PackRecyclerView recycler;
    SwipeRefreshLayout refresh;

    public HostPostAdapter hpadapter;
    /**
     * blogpage stays 1 here; the error branch compares the recycler's page, which tracks the real page.
     */
    int blogpage = 1;
    int size = 10;
    /**
     * Sent to the server as a string; stays 0 if inittype is never called.
     */
    private int type;

    TribeBean.Records tribe;


    @Override
    protected void initView() {
        initRecycler();

    }

    @Override
    protected void initEvent() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recycler.setPage(1);
                getTopBlog();
            }
        });
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_topic;
    }


    private void initRecycler() {
        hpadapter = new HostPostAdapter(R.layout.recycler_item_topic_video);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(hpadapter);
        hpadapter.setEnableLoadMore(true);
        hpadapter.setOnLoadMoreListener(recycler, recycler);
        recycler.setLoadMoreListener(new PackRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int loadsize) {
                getTopBlog();
            }
        });
        // The loading view is the empty view until the first reply; tapping the no-data view swaps
        // it back and retries.
        hpadapter.setEmptyView(recycler.getLoadDataView());
        recycler.getNotDataView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hpadapter.setEmptyView(recycler.getLoadDataView());
                getTopBlog();
            }
        });
        getTopBlog();
    }


    private void getTopBlog() {
        // The last argument is -1L on every call.
        RetrofitManager.getInstance().getbloglist(recycler.getPage(), recycler.getLoadSize(),
                tribe.getTribeId(), type + "", -1L)
                .subscribe(new HttpObserver<BlogListBean>() {
                    @Override
                    public void onNext(String s, BlogListBean blogListBean) {
                        if (blogListBean.getRecords().size() == 0) {
                            // When a swipe refresh finds no posts, the old rows are cleared as
                            // well, so stale posts do not stay above the no-data view.
                            if (refresh.isRefreshing()) {
                                hpadapter.getData().clear();
                                hpadapter.notifyDataSetChanged();
                                refresh.setRefreshing(false);
                            }
                            hpadapter.setEmptyView(recycler.getNotDataView());
                            hpadapter.loadMoreEnd();
                            return;
                        }
                        recycler.setTotalSize(blogListBean.getTotal());
                        recycler.setCurrentSzie(blogListBean.getRecords().size());

                        // Clearing just before addData makes a refreshed page 1 replace the old
                        // rows instead of being appended after them.
                        if (refresh.isRefreshing()) {
                            hpadapter.getData().clear();
                            hpadapter.notifyDataSetChanged();
                            refresh.setRefreshing(false);
                        }

                        hpadapter.addData(blogListBean.getRecords());
                        hpadapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // A page 1 failure shows the no-data view, whose click handler retries;
                        // later pages mark load-more failed. The refresh spinner is stopped in
                        // either case.
                        if (recycler.getPage() == 1) {
                            hpadapter.setEmptyView(recycler.getNotDataView());
                        } else {
                            hpadapter.loadMoreFail();
                        }
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }

                        Logger.e(error);
                    }
                });
    }


    public void inittribe(TribeBean.Records tribe) {
        // Must be set before initView, since the first fetch dereferences it.
        this.tribe = tribe;
    }

    public void inittype(int type) {
        this.type = type;
    }

    /**
     * Drops the current rows at once and refetches from the first page.
     */
    public void dorefresh() {
        recycler.setPage(1);
        hpadapter.getData().clear();
        hpadapter.notifyDataSetChanged();
        hpadapter.setEmptyView(recycler.getLoadDataView());
        getTopBlog();
    }

}
