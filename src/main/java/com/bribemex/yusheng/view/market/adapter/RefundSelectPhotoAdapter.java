/*
 * Shows refund photos as a list whose last data item is a footer rather than a photo.
 * getItemViewType gives the last position type 1 and the rest type 2, and getItemLayoutId turns
 * these into two layouts. bindData shows the footer's string as text and loads every other string
 * as an image URL with a delete tap target.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

public class RefundSelectPhotoAdapter extends BaseRecyclerAdapter<String> {

    public RefundSelectPhotoAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 1 is the footer; any other value, including 2, gets the photo layout.
        if (viewType == 1) {
            return R.layout.recycler_item_add_product_img2;
        }
        return R.layout.recycler_item_add_product_img;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, String item) {
        if (position == getData().size() - 1) {
            TextView itemDes = holder.getTextView(R.id.item_des);
            itemDes.setText(item);
        } else {
            ImageView itemShow = holder.getImageView(R.id.item_show);
            Glide.with(getContext()).load(item).into(itemShow);
            holder.getImageView(R.id.item_cha).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the position captured when this row was bound.
                    delete(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last item is the "add photo" footer
        if (position == getData().size() - 1) {
            return 1;
        }
        return 2;
    }
}
