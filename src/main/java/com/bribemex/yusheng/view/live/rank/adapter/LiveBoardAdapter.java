/*
 * Renders contribution-board rows: the rank from the row position, the user id as the name, the
 * contribution as the grade, and the head image loaded with Glide. The first three rows get a
 * medal and an orange-red grade. Later rows clear the medal and restore the grade's original
 * colour. That colour is saved in a view tag the first time the view is bound.
 */
package com.bribemex.yusheng.view.live.rank.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.live.bean.LiveBoardBean;

public class LiveBoardAdapter extends BaseQuickAdapter<LiveBoardBean.Records, BaseViewHolder> {

    /**
     * Rows come from whatever data is later handed to the base adapter; none is given here.
     */
    public LiveBoardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBoardBean.Records item) {
        //根排名
        TextView mTvRankNum = helper.getView(R.id.board_tv_num);
        //当前姓名
        TextView mTvRankName = helper.getView(R.id.board_tv_name);
        TextView mTvRankGrade = helper.getView(R.id.board_tv_grade);
        ImageView mIvRankHead = helper.getView(R.id.board_iv_head);
        ImageView mIvRankNum = helper.getView(R.id.board_iv_num);
        //获取当前排名
        mTvRankNum.setText(helper.getLayoutPosition() + 1 + "");
        mTvRankName.setText(item.getUserId());
        mTvRankGrade.setText(item.getContribution());
        // The tag is saved only once per view, before any recolouring, so a recycled view restores
        // the layout's colour rather than a medal colour.
        if (mTvRankGrade.getTag(R.id.board_tv_grade) == null) {
            mTvRankGrade.setTag(R.id.board_tv_grade, mTvRankGrade.getTextColors());
        }
        Glide.with(mContext).load(item.getHeadPic()).into(mIvRankHead);
        // Only the first three rows set a medal and colour; other rows clear the medal and restore
        // the grade's original colour.
        switch (helper.getLayoutPosition()) {
            case 0:
                mIvRankNum.setImageResource(R.drawable.ic_medal_1);
                mTvRankGrade.setTextColor(Color.parseColor("#f04b16"));
                break;
            case 1:
                mIvRankNum.setImageResource(R.drawable.ic_medal_2);
                mTvRankGrade.setTextColor(Color.parseColor("#f04b16"));
                break;
            case 2:
                mIvRankNum.setImageResource(R.drawable.ic_medal_3);
                mTvRankGrade.setTextColor(Color.parseColor("#f04b16"));
                break;
            default:
                mIvRankNum.setImageDrawable(null);
                // Reads back the ColorStateList saved in the tag above.
                mTvRankGrade.setTextColor((ColorStateList) mTvRankGrade.getTag(R.id.board_tv_grade));
                break;
        }
    }
}
