/*
 * Binds one row of the gift ranking list, where each item is that row's rank number. Ranks 1 to 3
 * show a medal image in place of the number and use a red value color; every other rank shows its
 * number as text, hides the medal and uses black.
 */
package com.bribemex.yusheng.view.live.gift.rank;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;

import java.util.List;

public class GiftRankAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * 同时初始化布局文件与数据
     *
     * @param layoutResId 布局文件
     * @param data        初始化数据
     */
    public GiftRankAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView ivMedal = (ImageView) helper.getView(R.id.item_gift_rank_iv_123);
        TextView tvNum = (TextView) helper.getView(R.id.item_gift_rank_tv_number);
        TextView tvName = (TextView) helper.getView(R.id.item_gift_rank_tv_name);
        TextView tvValue = (TextView) helper.getView(R.id.item_gift_rank_tv_value);

        // Medal rows hide the number and use the red value color; because rows are recycled,
        // both views are made visible again here before one of them is hidden.
        ivMedal.setVisibility(View.VISIBLE);
        tvNum.setVisibility(View.VISIBLE);
        // Comparing the Integer with an int unboxes it, so a null item would throw
        // NullPointerException.
        if (item == 1) {
            ivMedal.setImageResource(R.drawable.ic_medal_1);
            tvNum.setVisibility(View.GONE);
            tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.red_e6));
        } else if (item == 2) {
            ivMedal.setImageResource(R.drawable.ic_medal_2);
            tvNum.setVisibility(View.GONE);
            tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.red_e6));
        } else if (item == 3) {
            ivMedal.setImageResource(R.drawable.ic_medal_3);
            tvNum.setVisibility(View.GONE);
            tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.red_e6));
        } else {
            // Every other value lands here, including 0 or negatives; for example, item 7 shows
            // "7", hides the medal and colors the value black.
            tvNum.setText("" + item);
            ivMedal.setVisibility(View.GONE);
            tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_33));
        }

    }
}
