/*
 * A banner page for a carousel: initView finds the image view in the page layout, and updateUI
 * loads the item's bannerImg into it with Glide, using the context given to the constructor rather
 * than the view's own.
 */
package com.bribemex.yusheng.view.home.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.RentListBannerBean;

/**
 * 自动切换的图片
 */

public class HolderView extends Holder<RentListBannerBean> {
    private ImageView imageView;
    private Context context;

    public HolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.banner_image);
    }

    @Override
    public void updateUI(RentListBannerBean data) {
        Glide.with(context).load(data.bannerImg).into(imageView);
    }
}
