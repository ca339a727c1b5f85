/*
 * Lists the user's own identification records in a two-column grid, and opens the detail screen
 * with type 1 when a tile is tapped. initView builds the adapter and sets it on the recycler.
 * initEvent then reads that adapter back to attach the click handler, so initView has to run
 * first. The grid shows a fixed four tiles of the record item layout, with nothing bound to them.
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

@Route(path = "/activity/market/identify/my_identify")
/**
 * 我的鉴定
 */
public class MyIdentifyActivity extends TitleActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_have_title_and_recycler);
    }

    @Override
    protected void initEvent() {
        // Relies on initView having set the adapter already; before that getAdapter gives null and
        // the next call throws.
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recycler.getAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View viewroot, int position) {
                // The position is not passed on, so every tile opens the same detail screen, which
                // type 1 gives the own-entry layout and the short title.
                ARouter.getInstance().build("/activity/market/identify/identify_details").withInt("type",1).navigation();
            }
        });
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Two columns, so the four tiles fill two rows.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The item count is fixed below rather than taken from the null data list. Both bind
        // methods are empty, so each tile shows the item layout as inflated.
        recycler.setAdapter(new BaseRecyclerAdapter(getContext(), null) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, Object data) {

            }

            @Override
            public int getItemCount() {
                // Four tiles whatever the data holds.
                return 4;
            }

            @Override
            public int getItemLayoutId(int position) {
                // Every position uses the same record item layout, so there is one view type.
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
        return "我的鉴定";
    }


}
