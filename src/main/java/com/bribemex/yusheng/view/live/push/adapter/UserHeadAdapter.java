/*
 * Fills each row of the given layout with one TIMUserProfile, loading its face URL with Glide into
 * the rounded image view item_live_user_head.
 */
package com.bribemex.yusheng.view.live.push.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.tencent.imsdk.TIMUserProfile;

public class UserHeadAdapter extends BaseQuickAdapter<TIMUserProfile, BaseViewHolder> {

    public UserHeadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMUserProfile item) {
        QMUIRadiusImageView iv = helper.getView(R.id.item_live_user_head);
        // Glide loads asynchronously and cancels any earlier load into a recycled view.
        Glide.with(mContext).load(item.getFaceUrl()).into(iv);
    }


}
