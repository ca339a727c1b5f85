/*
 * Binds a grid of review media items. Items of type 1 are treated as video, showing a frame taken
 * by PhotoUtils under a play icon, and every other type is loaded as an image with Glide.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ListPicBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

public class ReviewDetailsResAdapter extends BaseRecyclerAdapter<ListPicBean> {


    public ReviewDetailsResAdapter(Context context, List<ListPicBean> data) {
        super(context, data);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ListPicBean item) {
        QMUIRadiusImageView qv = holder.getView(R.id.item_iv_res);
        ImageView player= holder.getImageView(R.id.item_iv_player);
        // type 1 is a video: show a frame plus the play icon
        if(item.getType()==1){
            player.setVisibility(View.VISIBLE);
            // Takes the preview frame from the video URL and draws it into the same rounded image
            // view that images use.
            PhotoUtils.loadVideoScreenshot(getContext(), item.getUrl(), qv, 1L);
        }else {
            // The play icon is hidden again here because a recycled view may still show it from a
            // video item.
            player.setVisibility(View.GONE);
            Glide.with(getContext()).load(item.getUrl()).into(qv);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_review_details_res;
    }
}
