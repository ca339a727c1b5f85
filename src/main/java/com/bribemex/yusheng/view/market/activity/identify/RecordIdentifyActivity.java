/*
 * Lists past identification records in a two-column grid, and opens the detail screen with type 2
 * when a tile is tapped. initView sets up the grid adapter, and initEvent fetches that same
 * adapter to hang the click handler on it, so initView must come first. Four tiles of the record
 * item layout are shown, and no data is bound into them.
 */
package com.bribemex.yusheng.view.market.activity.identify;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

@Route(path = "/activity/market/identify/record_identify")
/**
 * 历史鉴定
 */
public class RecordIdentifyActivity extends TitleActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_have_title_and_recycler);
    }

    @Override
    protected void initEvent() {
        // Needs the adapter from initView; if it is not set yet, the cast gives null and setting
        // the listener throws.
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recycler.getAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View viewroot, int position) {
                // Every tile leads to the same screen, since position is ignored; type 2 selects
                // the other-entry layout and the longer detail title.
                ARouter.getInstance().build("/activity/market/identify/identify_details").withInt("type",2).navigation();
            }
        });
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // A span count of 2 lays the four tiles out as two rows of two.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // getItemCount below decides the size, not the null data list. Both bind methods do
        // nothing, so the tiles appear exactly as their layout inflates.
        recycler.setAdapter(new BaseRecyclerAdapter(getContext(), null) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, Object data) {

            }

            @Override
            public int getItemCount() {
                // Always four, independent of any data.
                return 4;
            }

            @Override
            public int getItemLayoutId(int position) {
                // One layout for all positions, the same one the own-records list uses.
                return R.layout.recycler_item_identify_record;
            }


        });

    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "历史鉴定";
    }


}
