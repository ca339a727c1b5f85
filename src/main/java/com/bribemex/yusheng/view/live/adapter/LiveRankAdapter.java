/*
 * Binds one ranking entry per row. It colours the nickname by VIP level, loads the head image, and
 * picks the row background and label from the entry's numeric type.
 */
package com.bribemex.yusheng.view.live.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean;
import com.bribemex.yusheng.util.PhotoUtils;

public class LiveRankAdapter extends BaseQuickAdapter<LiveHomeRankBean, BaseViewHolder> {
    public LiveRankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveHomeRankBean item) {
        LinearLayout llBg = baseViewHolder.getView(R.id.item_live_rank_ll_bg);
        TextView tvPeopleName = baseViewHolder.getView(R.id.item_live_rank_tv_name);
        // Both branches set the colour, so a recycled row never keeps the red of a previous VIP
        // entry; a VIP level of 0 or below gives white.
        if (item.getVipLevel() > 0) {
            tvPeopleName.setTextColor(Color.parseColor("#E21C15"));
        } else {
            tvPeopleName.setTextColor(Color.WHITE);
        }
        ImageView imgTouXiang = baseViewHolder.getView(R.id.item_live_rank_iv_head);
        TextView tvType = baseViewHolder.getView(R.id.item_live_rank_tv_type);

        tvPeopleName.setText(item.getNickName());
        PhotoUtils.loadHeadImage(item.getHeadPic(), imgTouXiang);
        //设置类型
        if (item.getType() == 10) {
            // Type 10 gets the rank-3 background, 20 gets the rank-2 background, and every other
            // value, including 0, falls through to the rank-1 background and label.
            llBg.setBackgroundResource(R.drawable.bg_rank_3_radius_5);
            tvType.setText("土豪榜");
        } else if (item.getType() == 20) {
            llBg.setBackgroundResource(R.drawable.bg_rank_2_radius_5);
            tvType.setText("活跃榜");
        } else {
            llBg.setBackgroundResource(R.drawable.bg_rank_1_radius_5);
            tvType.setText("人气榜");
        }
    }
}
