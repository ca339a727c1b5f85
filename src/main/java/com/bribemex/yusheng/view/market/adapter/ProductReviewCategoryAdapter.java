/*
 * Shows review category labels where exactly one is highlighted. The parallel isClick list starts
 * with the first label marked and sets each row's text color in bindData; setSelectStatePosition
 * moves the mark and redraws all rows.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductReviewCategoryAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Sized once in the constructor, with one entry even when data is empty, so the data must not
     * grow afterward or the index calls below go out of range.
     */
    List<Boolean> isClick = new ArrayList<>();

    public ProductReviewCategoryAdapter(Context context, List<String> data) {
        super(context, data);
        isClick.add(true);
        for (int i=1; i<data.size(); i++) {
            isClick.add(false);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_review_category;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, String item) {
        QMUIRoundButton qrb = holder.getView(R.id.qrbt_name);
        qrb.setText(item);
        if (isClick.get(position)) {
            qrb.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_5b));
        } else {
            qrb.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black_33));
        }
    }

    public void setSelectStatePosition(int position) {
        for (int i=0; i<getData().size(); i++) {
            isClick.set(i, false);
        }
        // e.g. with three labels, setSelectStatePosition(2) leaves [false, false, true].
        isClick.set(position, true);
        notifyDataSetChanged();
    }

}
