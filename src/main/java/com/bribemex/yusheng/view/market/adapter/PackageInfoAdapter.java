/*
 * Lists logistics tracking entries, showing each entry's status and time in a
 * recycler_item_package_info row with a divider under it.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.LogisticsItemBean;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

public class PackageInfoAdapter extends BaseRecyclerAdapter<LogisticsItemBean> {

    public PackageInfoAdapter(Context context, List<LogisticsItemBean> data) {
        super(context, data);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LogisticsItemBean item) {
        // Only the last row hides its divider (with 5 entries, position 4), so no line trails the
        // final entry.
        if (position == getData().size() - 1){
            holder.getView(R.id.item_divider).setVisibility(View.INVISIBLE);
        }
        TextView itemTvDes = holder.getTextView(R.id.item_tv_des);
        TextView itemTvDate = holder.getTextView(R.id.item_tv_date);
        itemTvDes.setText(item.getStatus());
        itemTvDate.setText(item.getTime());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_package_info;
    }

}
