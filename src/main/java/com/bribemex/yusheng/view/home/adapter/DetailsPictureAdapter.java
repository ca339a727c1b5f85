/*
 * Shows a detail page's pictures in a RecyclerView, one image per entry. setData replaces the
 * whole set, and Glide loads each picture URL into its row.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.glide.GlideOptions;
import com.bribemex.yusheng.net.bean.FishDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class DetailsPictureAdapter extends RecyclerView.Adapter<DetailsPictureAdapter.MyViewHolder> {
    /**
     * Owned by the adapter; setData copies entries in, so the caller's list can change afterwards
     * without affecting the rows.
     */
    private List<FishDetailsBean.DataBean.InfoPicsBean> list = new ArrayList<>();
    public void setData(List<FishDetailsBean.DataBean.InfoPicsBean> list){
        // Clearing first makes setData a full replacement rather than an append; a null argument
        // would make addAll throw.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public DetailsPictureAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout parameters
        // without adding it to the parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.details_picture, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailsPictureAdapter.MyViewHolder holder, int position) {
        // The launcher logo shows as a placeholder until the picture has loaded.
        Glide.with(holder.picture.getContext())
                .load(list.get(position).getPicUrl())
                .apply(new GlideOptions().placeholder(R.mipmap.ic_launcher_logo))
                .into(holder.picture);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         ImageView picture;
        public MyViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.item_picture);
        }
    }
}
