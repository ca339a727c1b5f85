/*
 * Fills each list row from one serve entry: it hides the row's close view, shows the serve name as
 * the title, and loads the picture into the image with Glide, using the layout id passed to the
 * constructor.
 */
package com.bribemex.yusheng.view.shopmanager.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.UnderLineInfoBean;

public class ShopServiceAdapter extends BaseQuickAdapter<UnderLineInfoBean.Serve, BaseViewHolder> {
    public ShopServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnderLineInfoBean.Serve data) {
        helper.getView(R.id.close).setVisibility(View.GONE);
        helper.setText(R.id.title,data.getServe());
        Glide.with(mContext).load(data.getPic()).into((ImageView) helper.getView(R.id.img));
    }
}
