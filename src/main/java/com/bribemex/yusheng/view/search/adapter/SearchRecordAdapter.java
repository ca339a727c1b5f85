/*
 * Shows search records as round buttons labelled with the record's content or, when
 * MyUtils.isEmpty reports the content empty, with its field value; it shares its item layout with
 * SearchHistoryRecordAdapter.
 */
package com.bribemex.yusheng.view.search.adapter;

import android.content.Context;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.SearchRecordBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

public class SearchRecordAdapter extends BaseRecyclerAdapter<SearchRecordBean> {
    public SearchRecordAdapter(Context context, List<SearchRecordBean> data) {
        super(context, data);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SearchRecordBean item) {
        QMUIRoundButton item_qrbt_record = (QMUIRoundButton) holder.getView(R.id.item_qrbt_record);
        // Example: a record with empty content and field "shoes" shows "shoes"; one with content
        // "red shoes" shows that whatever its field holds.
        if (MyUtils.isEmpty(item.getContent())){
            item_qrbt_record.setText(item.getField());
        }else {
            item_qrbt_record.setText(item.getContent());
        }
        item_qrbt_record.setChangeAlphaWhenPress(true);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // One layout serves every viewType.
        return R.layout.recycler_item_search_record;
    }
}
