/*
 * Shows each saved search history row as a round button labelled with its content field, using the
 * same item layout as SearchRecordAdapter.
 */
package com.bribemex.yusheng.view.search.adapter;

import android.content.Context;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.db.domain.SearchHistoryTable;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

public class SearchHistoryRecordAdapter extends BaseRecyclerAdapter<SearchHistoryTable> {
    public SearchHistoryRecordAdapter(Context context, List<SearchHistoryTable> data) {
        super(context, data);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SearchHistoryTable item) {
        QMUIRoundButton item_qrbt_record = (QMUIRoundButton) holder.getView(R.id.item_qrbt_record);
        item_qrbt_record.setText(item.content);
        // Gives the button transparency feedback while pressed.
        item_qrbt_record.setChangeAlphaWhenPress(true);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The same layout is returned for every viewType, so the list has a single row type.
        return R.layout.recycler_item_search_record;
    }
}
