/*
 * Binds each ReviewBean to one row of a product review form, with a product cover, five star
 * icons, a rating label, a text box for the review and a nested grid of chosen photos. The bean
 * holds the row's state, so the row can be rebuilt from it whenever a recycled view is bound
 * again. A star tap writes a score of 2, 4, 6, 8 or 10 into the bean, and the bind code reads that
 * score back to paint the stars. Typed text goes into the bean's message through a watcher that is
 * swapped on each bind. The photo grid gets its own adapter built on the same bean.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.ReviewBean;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * Row adapter over the list of ReviewBean passed in. The base class is given the context and the
 * list.
 */
public class ReviewAdapter extends BaseRecyclerAdapter<ReviewBean> {


    public ReviewAdapter(Context context, List<ReviewBean> data) {
        super(context, data);
    }

    /**
     * Runs on every bind of a row, including binds into recycled views. Every listener is assigned
     * again here and captures this call's item, so a view never writes into a bean it showed
     * earlier.
     */
    @Override
    public void bindData(RecyclerViewHolder holder, int position, ReviewBean item) {
        ImageView ivStar1 = holder.getImageView(R.id.iv_star_1);
        ImageView ivStar2 = holder.getImageView(R.id.iv_star_2);
        ImageView ivStar3 = holder.getImageView(R.id.iv_star_3);
        ImageView ivStar4 = holder.getImageView(R.id.iv_star_4);
        ImageView ivStar5 = holder.getImageView(R.id.iv_star_5);
        ImageView ivCover = holder.getImageView(R.id.iv_cover);
        TextView tvDes = holder.getTextView(R.id.tv_des);
        EditText editText = holder.getEditText(R.id.et_review);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view_photo);
        // Loads the cover image into the row with Glide, using the adapter's context.
        Glide.with(getContext()).load(item.getGoodsCover()).into(ivCover);
        // The five star listeners share one pattern: tapping star N paints stars 1 to N yellow and
        // the rest gray, sets the matching label and stores a score of 2N. For example, star 3
        // gives three yellow stars and a score of 6. The score is stored in the bean so that the
        // chain below can restore it on a later bind.
        ivStar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first star logs its click.
                Logger.e("onClick 1");
                ivStar1.setImageResource(R.drawable.ic_star_yellow);
                ivStar2.setImageResource(R.drawable.ic_star_gray);
                ivStar3.setImageResource(R.drawable.ic_star_gray);
                ivStar4.setImageResource(R.drawable.ic_star_gray);
                ivStar5.setImageResource(R.drawable.ic_star_gray);
                tvDes.setText("很差");
                item.setScore(2);
            }
        });
        ivStar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_yellow);
                ivStar2.setImageResource(R.drawable.ic_star_yellow);
                ivStar3.setImageResource(R.drawable.ic_star_gray);
                ivStar4.setImageResource(R.drawable.ic_star_gray);
                ivStar5.setImageResource(R.drawable.ic_star_gray);
                tvDes.setText("较差");
                item.setScore(4);

            }
        });
        ivStar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_yellow);
                ivStar2.setImageResource(R.drawable.ic_star_yellow);
                ivStar3.setImageResource(R.drawable.ic_star_yellow);
                ivStar4.setImageResource(R.drawable.ic_star_gray);
                ivStar5.setImageResource(R.drawable.ic_star_gray);
                tvDes.setText("一般");
                item.setScore(6);
            }
        });
        ivStar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_yellow);
                ivStar2.setImageResource(R.drawable.ic_star_yellow);
                ivStar3.setImageResource(R.drawable.ic_star_yellow);
                ivStar4.setImageResource(R.drawable.ic_star_yellow);
                ivStar5.setImageResource(R.drawable.ic_star_gray);
                tvDes.setText("好");
                item.setScore(8);

            }
        });
        ivStar5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStar1.setImageResource(R.drawable.ic_star_yellow);
                ivStar2.setImageResource(R.drawable.ic_star_yellow);
                ivStar3.setImageResource(R.drawable.ic_star_yellow);
                ivStar4.setImageResource(R.drawable.ic_star_yellow);
                ivStar5.setImageResource(R.drawable.ic_star_yellow);
                tvDes.setText("很好");
                item.setScore(10);

            }
        });
        // Rebuilds the star display from the stored score, because the view may still show the
        // stars of an earlier item.
        if (item.getScore() == 2) {
            ivStar1.setImageResource(R.drawable.ic_star_yellow);
            ivStar2.setImageResource(R.drawable.ic_star_gray);
            ivStar3.setImageResource(R.drawable.ic_star_gray);
            ivStar4.setImageResource(R.drawable.ic_star_gray);
            ivStar5.setImageResource(R.drawable.ic_star_gray);
            tvDes.setText("很差");
        } else if (item.getScore() == 4) {
            ivStar1.setImageResource(R.drawable.ic_star_yellow);
            ivStar2.setImageResource(R.drawable.ic_star_yellow);
            ivStar3.setImageResource(R.drawable.ic_star_gray);
            ivStar4.setImageResource(R.drawable.ic_star_gray);
            ivStar5.setImageResource(R.drawable.ic_star_gray);
            tvDes.setText("较差");
        } else if (item.getScore() == 6) {
            ivStar1.setImageResource(R.drawable.ic_star_yellow);
            ivStar2.setImageResource(R.drawable.ic_star_yellow);
            ivStar3.setImageResource(R.drawable.ic_star_yellow);
            ivStar4.setImageResource(R.drawable.ic_star_gray);
            ivStar5.setImageResource(R.drawable.ic_star_gray);
            tvDes.setText("一般");
        } else if (item.getScore() == 8) {
            ivStar1.setImageResource(R.drawable.ic_star_yellow);
            ivStar2.setImageResource(R.drawable.ic_star_yellow);
            ivStar3.setImageResource(R.drawable.ic_star_yellow);
            ivStar4.setImageResource(R.drawable.ic_star_yellow);
            ivStar5.setImageResource(R.drawable.ic_star_gray);
            tvDes.setText("好");
        } else {
            ivStar1.setImageResource(R.drawable.ic_star_yellow);
            ivStar2.setImageResource(R.drawable.ic_star_yellow);
            ivStar3.setImageResource(R.drawable.ic_star_yellow);
            ivStar4.setImageResource(R.drawable.ic_star_yellow);
            ivStar5.setImageResource(R.drawable.ic_star_yellow);
            tvDes.setText("很好");
        }

        // Set before the watcher below is added on this bind. The watcher from the previous bind
        // of a recycled EditText is removed first, so it does not get this text.
        Object oldWatcher = editText.getTag(R.id.et_review);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Runs while no watcher is attached, so loading the stored message does not write back
        // into any bean.
        editText.setText(item.getMessage());

        // Each bind adds one watcher and keeps it in the view's tag so the next bind removes it,
        // so edits only write into the bean of the item currently bound to this view.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the whole text into the bean after each change, so the bean always holds
                // the latest text.
                item.setMessage(s.toString());

            }
        };
        editText.addTextChangedListener(watcher);
        // Stores the watcher under the EditText's id as the tag key, which is the key read back at
        // the start of the next bind.
        editText.setTag(R.id.et_review, watcher);

        // the trailing empty path is the "add photo" slot
        if(item.getPaths().size()==0){
            // The entry is added only when the list is empty, so an item with chosen photos keeps
            // its list as it is.
            item.getPaths().add("");
        }
        // Builds a five-column grid with a fresh adapter on each bind, passing the bean and the
        // row's position.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(new ReviewSelectPhotoAdapter(getContext(), item, position));
        // Turns off nested scrolling so the inner grid does not scroll by itself inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return R.layout.recycler_item_add_product_review;

    }
}
