/*
 * Binds one page of gift beans into grid cells and both renders and sets their isSelect flags. A
 * selected cell gets a frame background, and a selected gift with giftType 2 also shows an extra
 * marker view. The price label depends on the dialog's static isGift flag, so the same adapter
 * shows prices on the gift tab and an owned label on the backpack tab. selectItem and clearSelect
 * rewrite the flags and then redraw the whole list.
 */
package com.bribemex.yusheng.view.widget.dialog.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.live.LiveGiftBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

public class GiftAdapter extends BaseRecyclerAdapter<LiveGiftBean> {
    public GiftAdapter(Context context, List<LiveGiftBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_gift;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LiveGiftBean item) {
        ViewGroup bgView = holder.getView(R.id.item_gift_ll_bg);
        View zjView = holder.getView(R.id.item_gift_iv_zuojia);
        if (item.isSelect) {
            bgView.setBackgroundResource(R.drawable.bg_live_kuang2);
            if (item.giftType==2){
                zjView.setVisibility(View.VISIBLE);
            }else {
                zjView.setVisibility(View.GONE);
            }

        } else {
            // Background resource 0 removes the frame, so a recycled cell does not keep the look
            // of an earlier selection.
            bgView.setBackgroundResource(0);
            zjView.setVisibility(View.GONE);


        }
        ImageView iv = holder.getView(R.id.item_gift_iv_gift);
        TextView tvYubi = holder.getView(R.id.item_gift_tv_yubi);
        tvYubi.setText(item.giftPrice +"Y币");
        PhotoUtils.loadImage(item.icon, iv);

        // GiftListBottomDialog.isGift is static, so this reads whichever tab the dialog last
        // switched to; false replaces the price with the owned label.
        if (!GiftListBottomDialog.isGift){
            tvYubi.setText("已拥有");
        }

    }


    //选中当前礼物
    public void selectItem(String id){
        // id must be non-null because equals is called on it. Every bean whose id matches is
        // selected and all others are cleared; for example, id "a" on [a, b] leaves only a
        // selected.
        for (int i = 0; i < getData().size(); i++) {
            if (id.equals(getData().get(i).id)){
                getData().get(i).isSelect = true;
            }else {
                getData().get(i).isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    //清除所有的选中
    public void clearSelect(){
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelect = false;

        }
        notifyDataSetChanged();
    }
}
