/*
 * Shows a list of appraisers and opens the expert details screen when a row is tapped. initView
 * installs the adapter; initEvent, which needs that adapter in place, attaches the click listener;
 * obtainData loads nothing.
 */
package com.bribemex.yusheng.view.market.fragment.identify;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.CustomFragment;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

/**
 * 鉴定师列表Fragment
 */
@Route(path = "/fragment/market/identify/appraiser")
public class AppraiserListFragment extends CustomFragment {
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_recycler;
    }

    RecyclerView recycler_common;

    @Override
    protected void initView() {
        recycler_common.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built with no data list and reports a fixed count of five, so five rows
        // of the expert item layout are shown; the row count comes only from getItemCount.
        recycler_common.setAdapter(new BaseRecyclerAdapter<Object>(getContext(), null) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.recycler_item_expert_identify;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, Object item) {

            }

            @Override
            public int getItemCount() {
                return 5;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }
        });
    }

    @Override
    protected void initEvent() {
        ((BaseRecyclerAdapter)recycler_common.getAdapter()).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // Every position opens the same details route, without passing anything about the
            // tapped row.
            @Override
            public void onItemClick(View view, int position) {
                //进入详情页面
                ARouter.getInstance().build("/activity/market/identify/expert_details")
                        .navigation();
            }
        });
    }

    @Override
    protected void obtainData() {

    }
}
