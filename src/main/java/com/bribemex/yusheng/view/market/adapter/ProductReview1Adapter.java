/*
 * Shows product reviews in recycler_item_product_comment rows. Each row shows the review's comment
 * text. When the review has pictures, it also shows the first picture as a cover with a count of
 * all pictures. Rows are filled by bindData, which the base adapter calls with each item.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ListPicBean;
import com.bribemex.yusheng.net.user.bean.ProductDetailsReview;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

public class ProductReview1Adapter extends BaseRecyclerAdapter<ProductDetailsReview> {


    public ProductReview1Adapter(Context context, List<ProductDetailsReview> data) {
        super(context, data);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ProductDetailsReview item) {

        holder.getImageView(R.id.item_review_iv_headimg); //头像
        ImageView cover = (ImageView) holder.getImageView(R.id.item_review_iv_cover);
        holder.getTextView(R.id.item_review_tv_name);
        TextView des = (TextView) holder.getTextView(R.id.item_review_tv_des);
        TextView count = (TextView) holder.getTextView(R.id.item_review_tv_count);
        RelativeLayout photoLayout = (RelativeLayout) holder.getView(R.id.item_review_rl_photo);

        // A null or empty picture list hides the photo area. The else branch sets it visible again
        // for a recycled view.
        if (item.getListPic() == null || item.getListPic().size() == 0) {
            photoLayout.setVisibility(View.GONE);
        } else {
            photoLayout.setVisibility(View.VISIBLE);
            // Each picture entry is cast to ListPicBean and only the first is loaded. The count
            // shows the list size, so 3 pictures show as 3张.
            Glide.with(getContext()).load(((ListPicBean) item.getListPic().get(0)).getUrl()).into(cover);
            count.setText(item.getListPic().size() + "张");
        }

        // Runs for every row whether or not it has pictures, and getList() must not be null or
        // this call throws.
        des.setText(item.getList().getCommComment());

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_product_comment;
    }
}
