/*
 * An adapter shows the picked pictures as rounded thumbnails, each with a small delete icon. Glide
 * loads each picture's URL. Tapping the icon removes that picture from the adapter's own data.
 */
package com.bribemex.yusheng.view.baby.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.BannerPicBean;

public class BabyPicsAdapter extends BaseQuickAdapter<BannerPicBean, BaseViewHolder> {

    Context context;

    public BabyPicsAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BannerPicBean item) {
        QMUIRadiusImageView itemShow = helper.getView(R.id.item_show);
        ImageView itemCha = helper.getView(R.id.item_cha);
        // Glide is bound to the context passed to the constructor, so loading follows that
        // context's lifecycle.
        Glide.with(context).load(item.getPicUrl()).into(itemShow);

        itemCha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed by the holder's current position, and then every row is
                // rebound.
                remove(helper.getPosition());
                notifyDataSetChanged();
            }
        });
    }
}
