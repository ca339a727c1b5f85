/*
 * Pages rental orders into a load-more recycler through getRentListInfo, filtered by the injected
 * state value. It follows the same initView, obtainData and initEvent flow as RentManagerFragment.
 * It differs in its route, its request and the adapter's seller flag, which is false. A tap on the
 * no-data view retries the current page.
 */
package com.bribemex.yusheng.view.home.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.home.adapter.RentListAdapter;
import com.bribemex.yusheng.view.home.bean.RentListInfoBean;

@Route(path = "/fragment/rent/order/item")
public class RentOrderFragment extends CustomFragment{
    PackRecyclerView recycler_order;

    View notDataView;
    View loadDataView;
    private RentListAdapter adapter;
    @Autowired int state;
    @Autowired int type;

    @Override
    protected void initView() {
        notDataView=getLayoutInflater().inflate(R.layout.view_no_data,null);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, null);
        adapter = new RentListAdapter(R.layout.item_rent_list);
        adapter.setEmptyView(loadDataView);
        adapter.setSeller(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_order.setLayoutManager(manager);
        recycler_order.setAdapter(adapter);
        adapter.setOnLoadMoreListener(recycler_order, recycler_order);
        recycler_order.setLoadMoreListener((page, loadSize) -> {
            toGetList();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void obtainData() {
        Logger.e("state : " + state);
        toGetList();
    }

    /**
     * Success appends the records and reports the total and count to the recycler. Failure shows
     * the message as a toast and marks load-more as failed. Both paths then set the no-data view
     * as the empty view.
     */
    private void toGetList() {
        RetrofitManager.getInstance().getRentListInfo(recycler_order.getPage(), recycler_order.getLoadSize(), state, new HttpObserver<RentListInfoBean>() {
            @Override
            public void onNext(String msg, RentListInfoBean rentListInfoBean) {
                recycler_order.setTotalSize(rentListInfoBean.getTotal());
                recycler_order.setCurrentSzie(rentListInfoBean.getRecords().size());
                adapter.addData(rentListInfoBean.getRecords());
                adapter.loadMoreComplete();
                adapter.setEmptyView(notDataView);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                adapter.loadMoreFail();
                adapter.setEmptyView(notDataView);
            }
        });

    }

    @Override
    protected void initEvent() {
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry is sent first and the loading view set right after it; the callback
                // later puts notDataView back.
                toGetList();
                adapter.setEmptyView(loadDataView);

            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_rent_order;
    }
}
