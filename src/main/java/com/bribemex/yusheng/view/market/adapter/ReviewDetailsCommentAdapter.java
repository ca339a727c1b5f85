/*
 * Fills one comment row from a CommentBean with the author's avatar, name, time and text, a
 * reply-count button, and short previews of up to two replies from the bean's grandSon list. The
 * layout id comes in through the constructor and goes to the library base class.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.CommentBean;

import java.util.List;

public class ReviewDetailsCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public ReviewDetailsCommentAdapter(int layoutResId, List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        QMUIRadiusImageView qvIcon = helper.getView(R.id.item_comment_iv_cover);
        QMUIRoundButton button = helper.getView(R.id.item_comment_bt_count);
        TextView name = helper.getView(R.id.item_comment_tv_name);
        TextView time = helper.getView(R.id.item_comment_tv_time);
        TextView tv1 = helper.getView(R.id.item_comment_tv_1);
        TextView tv2 = helper.getView(R.id.item_comment_tv_2);
        TextView tvDes = helper.getView(R.id.item_comment_tv_des);
        Glide.with(mContext).load(item.getHeadPic()).into(qvIcon);
        // A count of zero hides the button with INVISIBLE, which keeps its space in the layout.
        // The count text is still set on the next line in either case.
        if (item.getGrandSonCount() == 0) {
            button.setVisibility(View.INVISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
        }

        button.setText(item.getGrandSonCount() + "条回复");
        name.setText(item.getPositive());
        time.setText(item.getCreateTime());
        tvDes.setText(item.getCommComment());

        // show at most the first two replies
        if (item.getGrandSon() == null || item.getGrandSon().size() == 0) {

            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);

        } else if (item.getGrandSon().size() == 1) {

            // Each preview reads as the reply's name field, then ": ", then its comment text.
            tv1.setText(item.getGrandSon().get(0).getPositive() + ": " + item.getGrandSon().get(0).getCommComment());
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);

        } else {
            tv1.setText(item.getGrandSon().get(0).getPositive() + ": " + item.getGrandSon().get(0).getCommComment());
            tv2.setText(item.getGrandSon().get(1).getPositive() + ": " + item.getGrandSon().get(1).getCommComment());
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
        }

    }
}
