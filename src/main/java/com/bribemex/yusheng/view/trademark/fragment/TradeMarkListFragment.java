/*
 * Shows a paged grid of brands, four per row, optionally filtered by a type read from the fragment
 * arguments. The base fragment calls setContentLayout, initView, obtainData and initEvent;
 * obtainData wires the adapter and layout, and initEvent starts the first request. Each page comes
 * from brandList, using the page and load size tracked by the PackRecyclerView. The records are
 * appended to the adapter, and the empty view switches from a loading view to a no-data view that
 * retries when tapped.
 */
package com.bribemex.yusheng.view.trademark.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.BrandRetrofitManager;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.BrandListBean;
import com.bribemex.yusheng.net.bean.TradeMarkBean;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.trademark.adapter.TradeMarkListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradeMarkListFragment extends CustomFragment {

    PackRecyclerView recyclerView;
    /**
     * Stays null when no arguments were given; if arguments exist without "type", getInt yields 0.
     * Either value is passed unchanged to the request.
     */
    Integer type = null;
    List<TradeMarkBean> listTrade = new ArrayList<>();
    TradeMarkListAdapter adapter ;
    public TradeMarkListFragment() {
    }

    @Override
    protected int setContentLayout() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        return R.layout.fragment_trade_mark_list;
    }

    @Override
    protected void initView() {
        // Runs after the layout is inflated, since getView() must already return the fragment's
        // root.
        recyclerView = getView().findViewById(R.id.trademark_rv_list);
    }

    @Override
    protected void obtainData() {
        adapter = new TradeMarkListAdapter(R.layout.recycler_item_trademark);
        // The loading view is shown until the first response arrives.
        adapter.setEmptyView(recyclerView.loadDataView);
        // Each request asks for 20 records.
        recyclerView.setLoadSize(20);
        recyclerView.setAdapter(adapter);
        // The recycler view serves both as the load-more listener and as the list the adapter
        // watches for scrolling to the end.
        adapter.setOnLoadMoreListener(recyclerView, recyclerView);
        // A load-more event ignores its page and size arguments and calls getBrandList, which
        // reads both back from the recycler view.
        recyclerView.setLoadMoreListener((page, loadSize) -> getBrandList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // With four columns, an empty list lets its single empty-view item fill the whole row;
        // once there is data, each brand takes one cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = gridLayoutManager.getSpanCount();
                return adapter.getData().size() == 0 ? spanCount : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Tapping the no-data view shows the loading view again and repeats the request for the
        // current page.
        recyclerView.notDataView.setOnClickListener(v -> {
            adapter.setEmptyView(recyclerView.loadDataView);
            getBrandList();
        });
    }

    @Override
    protected void initEvent() {
        getBrandList();
    }

    public void getBrandList() {
        BrandRetrofitManager.INSTANCE.brandList(recyclerView.getPage(),recyclerView.getLoadSize(),type).subscribe(new HttpObserver<BrandListBean>() {
            @Override
            public void onNext(String msg, BrandListBean data) {
                // Total and received counts go back to the recycler view so that it can track
                // paging for later requests.
                recyclerView.setTotalSize(data.getTotal());
                recyclerView.setCurrentSzie(data.getRecords().size());
                // Records are appended, not replaced, so pages add up in the order they arrive.
                adapter.addData(data.getRecords());
                // If the list is still empty after a success, the no-data view is shown instead of
                // the loading one.
                adapter.setEmptyView(recyclerView.notDataView);
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure, the no-data view doubles as a retry button and the load-more footer
                // shows a failed state.
                adapter.setEmptyView(recyclerView.notDataView);
                adapter.loadMoreFail();
            }
        });
    }
}
