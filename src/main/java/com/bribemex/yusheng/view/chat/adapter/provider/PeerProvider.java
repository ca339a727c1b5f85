/*
 * Supplies the left-hand chat row, view type 0 with layout recycler_item_chat_left. After the base
 * class binds the message content, it loads the cover URL given at construction into the row's
 * avatar image on every bind. A long press on the row is consumed by returning true, and taps on
 * the row do nothing here.
 */
package com.bribemex.yusheng.view.chat.adapter.provider;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.util.Map;

public class PeerProvider extends BaseProvider {

    String cover;

    public PeerProvider(Map<TIMElemType, Class> holders, String cover) {
        super(holders);
        this.cover = cover;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder, TIMMessage data, int position) {
        super.convert(holder, data, position);
        QMUIRadiusImageView img = holder.getView(R.id.item_chat_cover);
        Glide.with(mContext).load(cover).into(img);
    }

    @Override
    public int layout() {
        return R.layout.recycler_item_chat_left;
    }

    @Override
    public boolean onLongClick(BaseViewHolder holder, TIMMessage data, int position) {
        return true;
    }

    @Override
    public void onClick(BaseViewHolder helper, TIMMessage data, int position) {
    }
}
