/*
 * Fills each CollectionBean row by loading one fixed image address into item_iv_tribe, so every
 * row shows the same picture and none of the item's fields are read.
 */
package com.bribemex.yusheng.view.mycollection.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.CollectionBean;
import com.bribemex.yusheng.util.PhotoUtils;

public class TribeFollowAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {

    public TribeFollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean item) {
        PhotoUtils.loadImage("https://assets.example/img_topic.png",
                (ImageView) helper.getView(R.id.item_iv_tribe));
    }
}
