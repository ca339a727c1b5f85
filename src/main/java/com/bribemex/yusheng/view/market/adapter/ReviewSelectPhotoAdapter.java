/*
 * Shows a ReviewBean's path list as a grid of thumbnails with delete icons. The last entry is
 * always the slot for adding media, which opens the selection dialog on AddProductReviewActivity.
 * Deleting a thumbnail removes it from the adapter's data and removes the same index from one of
 * the bean's two parallel lists, chosen by the bean's selectType.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.ReviewBean;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;
import com.bribemex.yusheng.view.market.activity.review.AddProductReviewActivity;

public class ReviewSelectPhotoAdapter extends BaseRecyclerAdapter<String> {
    int mPos;
    ReviewBean bean;

    public ReviewSelectPhotoAdapter(Context context,ReviewBean bean,int pos) {
        super(context, bean.getPaths());
        this.bean=bean;
        mPos=pos;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final String path) {
        // the last item is the "add photo or video" slot
        if (position == getData().size() - 1) {
            // Casts the context to AddProductReviewActivity, so the adapter must be created with
            // that activity as its context or the tap throws ClassCastException.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AddProductReviewActivity)getContext()).showSelectDialog();
                }
            });
            holder.getTextView(R.id.item_des).setText("选择图片或视频");
            // Returns early so the add slot gets neither a thumbnail nor a delete listener.
            return;
        }

        Glide.with(getContext()).load(path).
                into(holder.getImageView(R.id.item_show));
        holder.getImageView(R.id.item_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes from the adapter first, then removes the same index from list1 when
                // selectType is 0 and from list2 otherwise, so that list must stay index-aligned
                // with the shown thumbnails.
                delete(position);
                if(bean.getSelectType()==0){
                    bean.getList1().remove(position);
                }else {
                    bean.getList2().remove(position);
                }

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The last position gets view type 1 (add-slot layout) and all others get type 2. For
        // example, with three entries, positions 0 and 1 are thumbnails and position 2 is the add
        // slot.
        if (position == getData().size() - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.recycler_item_add_product_img2;
        } else {
            return R.layout.recycler_item_add_product_img;
        }
    }
}
