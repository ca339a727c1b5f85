/*
 * Shows a list of image URLs, one image per row, loaded with Glide. Tapping an image opens the
 * big-photo viewer over the whole list, starting at the tapped image's position.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.util.PhotoUtils;

import java.util.List;

public class FengcaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The URL list comes from the caller. A null list shows no rows.
     */
    private List<String> datas;

    public FengcaiAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_fengcai, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerHolder recyclerHolder = (RecyclerHolder) holder;
        recyclerHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return this.datas == null ? 0 : this.datas.size();
    }

    public class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_detail)
        ImageView image_detail;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder and reads the position only at tap time.
            // This lets recycled holders open the right image without rebinding.
            image_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoUtils.showBigPhotoList(context, datas, getLayoutPosition());
                }
            });
        }

        public void setData(int position) {
            String url = datas.get(position);
            // Each bind starts a new load into the reused view, which takes the place of the image
            // the row showed before.
            Glide.with(context).load(url).into(image_detail);
        }
    }
}
