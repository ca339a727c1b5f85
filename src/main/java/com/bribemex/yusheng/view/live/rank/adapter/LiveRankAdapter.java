/*
 * Renders the list rows of a live leaderboard whose first entry is shown elsewhere, so row numbers
 * start at 2. Each row shows a head image, a name coloured by VIP level, and a value labelled by
 * board type (10, 20, otherwise the third label). It also has a follow button that sends a follow
 * or unfollow request depending on the entry's isFans flag. The first two rows get a crown; every
 * row gets a filled number badge built from the shared states array, and all rows share a lazily
 * loaded font.
 */
package com.bribemex.yusheng.view.live.rank.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.live.LiveHomeRankBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;

import java.util.List;

public class LiveRankAdapter extends BaseQuickAdapter<LiveHomeRankBean, BaseViewHolder> {

    /**
     * The given list is handed to the base adapter as the row data.
     */
    public LiveRankAdapter(int layoutResId, @Nullable List<LiveHomeRankBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * Set once by the constructor; it only selects the value label prefix.
     */
    int type;

    @Override
    protected void convert(BaseViewHolder helper, LiveHomeRankBean item) {
        QMUIRoundButton btNum = helper.getView(R.id.item_rank_bt_num);
        QMUIRoundButton bt_attention = helper.getView(R.id.item_rank_bt_attention);
        ImageView ivCrown = helper.getView(R.id.item_rank_iv_crown);
        ImageView ivHead = helper.getView(R.id.item_rank_iv_head);
        TextView tvValue = helper.getView(R.id.item_rank_tv_value);
        TextView tvName = helper.getView(R.id.layout_name_and_lv_tv_name);
        TextView tvLv = helper.getView(R.id.layout_name_and_lv_tv_lv);

        PhotoUtils.loadHeadImage(item.getHeadPic(), ivHead);

        if (item.getVipLevel() > 0) {
            tvName.setTextColor(Color.parseColor("#E21C15"));
        } else {
            tvName.setTextColor(Color.parseColor("#333333"));
        }
        tvName.setText(item.getNickName());

        if (type == 10) {
            tvValue.setText("土豪值 " + MyUtils.getPeopleNum2(item.getVal()));
        } else if(type == 20) {
            tvValue.setText("活跃值 " + MyUtils.getPeopleNum2(item.getVal()));
        } else {
            tvValue.setText("人气值 " + MyUtils.getPeopleNum2(item.getVal()));
        }

        if (item.getIsFans() == 0) {
            // Press-alpha feedback is on only while the entry is not followed.
            bt_attention.setChangeAlphaWhenPress(true);
            bt_attention.setText("＋关注");
        } else {
            bt_attention.setChangeAlphaWhenPress(false);
            bt_attention.setText("已关注");
        }
        // Adapter position 0 is the second entry overall, because the header took the first.
        // Positions 0 and 1 show crowns and later rows hide the crown.
        if (helper.getAdapterPosition() == 0) {
            int[] colors = new int[]{Color.rgb(208, 208, 208)};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            QMUIRoundButtonDrawable bgHollowDrawable = new QMUIRoundButtonDrawable();
            bgHollowDrawable.setBgData(colorStateList);
            QMUIViewHelper.setBackgroundKeepingPadding(btNum, bgHollowDrawable);
            ivCrown.setVisibility(View.VISIBLE);
            ivCrown.setImageResource(R.drawable.ic_crown_2);
        } else if (helper.getAdapterPosition() == 1) {
            int[] colors = new int[]{Color.rgb(200, 177, 151)};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            QMUIRoundButtonDrawable bgHollowDrawable = new QMUIRoundButtonDrawable();
            bgHollowDrawable.setBgData(colorStateList);
            QMUIViewHelper.setBackgroundKeepingPadding(btNum, bgHollowDrawable);
            ivCrown.setVisibility(View.VISIBLE);
            ivCrown.setImageResource(R.drawable.ic_crown_3);
        } else {
            int[] colors = new int[]{Color.rgb(208, 208, 208)};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            QMUIRoundButtonDrawable bgHollowDrawable = new QMUIRoundButtonDrawable();
            bgHollowDrawable.setBgData(colorStateList);
            QMUIViewHelper.setBackgroundKeepingPadding(btNum, bgHollowDrawable);
            ivCrown.setVisibility(View.GONE);
        }

        // Loaded on the first bind and reused by every later row of this adapter.
        if (textFont == null) {
            textFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/BRLNSB.TTF");
        }
        btNum.setTypeface(textFont);

        // The +2 offsets the 0-based position and the header entry, so position 0 shows "2" and
        // position 3 shows "5".
        int n = helper.getAdapterPosition() + 2;
        btNum.setText("" + (n));

        // The click opens the profile screen with this row's user id as "userID".
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/Personal/Information").
                        withLong("userID", item.getUserId()).navigation();
            }
        });
        bt_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, so after a successful request the next click
                // sends the opposite one.
                if (item.getIsFans() == 0) {
                    RetrofitManager.getInstance().addFans(item.getUserId()).subscribe(new HttpObserver<String>() {
                        @Override
                        public void onNext(String s, String data) {
                            toast.show("关注成功");
                            bt_attention.setChangeAlphaWhenPress(false);
                            bt_attention.setText("已关注");
                            item.setIsFans(1);
                            // Rebinds the row so convert redraws the button from the updated flag.
                            // The position is read when the response arrives.
                            notifyItemChanged(helper.getLayoutPosition());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // On failure the flag and button stay unchanged; only a toast is
                            // shown.
                            toast.show("关注失败："+msg);
                        }
                    });
                } else {
                    RetrofitManager.getInstance().rmFans(item.getUserId()).subscribe(new HttpObserver<String>() {
                        @Override
                        public void onNext(String s, String data) {
                            toast.show("取消关注成功");
                            bt_attention.setChangeAlphaWhenPress(true);
                            bt_attention.setText("＋关注");
                            item.setIsFans(0);
                            notifyItemChanged(helper.getLayoutPosition());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            toast.show("取消关注失败："+msg);
                        }
                    });
                }
            }
        });
    }

    /**
     * A single state spec, state_enabled, paired with the one colour in each ColorStateList that
     * convert builds for the number badge.
     */
    int[][] states = new int[][]{
            new int[]{android.R.attr.state_enabled},
    };
    /**
     * Null until the first convert call loads it from assets.
     */
    Typeface textFont;
}
