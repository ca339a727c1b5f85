/*
 * Pages seller-side rental orders into a load-more recycler, filtered by the state value injected
 * from the route. initView builds the adapter plus its loading and no-data views. obtainData sends
 * the first request, and initEvent turns the no-data view into a retry button; both rely on what
 * initView created. Every reply, success or error, sets the no-data view as the adapter's empty
 * view.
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

@Route(path = "/fragment/rent/manager/order/item")
public class RentManagerFragment extends CustomFragment {
    
    /**
     * Filled by RentManagerFragment_ViewBinding, which must run before initView uses it.
     */
    PackRecyclerView recycler_order;
    
    /**
     * Both views are inflated without a parent and used only as the adapter's empty view.
     */
    View notDataView;
    View loadDataView;
    private RentListAdapter adapter;
    /**
     * Filled from the route arguments by the generated Autowired class; state goes with every list
     * request.
     */
    @Autowired int state;
    @Autowired int type;
    
    @Override
    protected void initView() {
        notDataView = getLayoutInflater().inflate(R.layout.view_no_data, null);
        loadDataView = getLayoutInflater().inflate(R.layout.view_loading_data, null);
        adapter = new RentListAdapter(R.layout.item_rent_list);
        adapter.setEmptyView(loadDataView);
        // Sets the seller flag on the shared row adapter; RentOrderFragment sets it to false.
        adapter.setSeller(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        
        recycler_order.setLayoutManager(manager);
        recycler_order.setAdapter(adapter);
        adapter.setOnLoadMoreListener(recycler_order, recycler_order);
        // The lambda ignores page and loadSize; toGetList reads both from the recycler itself.
        recycler_order.setLoadMoreListener((page, loadSize) -> {
            toGetList();
        });
    }
    
    @Override
    protected void obtainData() {
        Logger.e("state : " + state);
        toGetList();
    }
    
    private void toGetList() {
        RetrofitManager.getInstance()
            .getRentManagerListInfo(recycler_order.getPage(), recycler_order.getLoadSize(), state, new HttpObserver<RentListInfoBean>() {
                @Override
                public void onNext(String msg, RentListInfoBean rentListInfoBean) {
                    recycler_order.setTotalSize(rentListInfoBean.getTotal());
                    recycler_order.setCurrentSzie(rentListInfoBean.getRecords().size());
                    adapter.addData(rentListInfoBean.getRecords());
                    adapter.loadMoreComplete();
                    // notDataView replaces the loading view set in initView after every reply.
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
                toGetList();
                // The loading view shows while the retry is pending, and the reply or the error
                // puts notDataView back.
                adapter.setEmptyView(loadDataView);
                
            }
        });
    }
    
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_rent_order;
    }
    
}
