/*
 * Shows a list of records as logo images, one per row inflated from item_fengca_82, and opens
 * FengcaiActivity with the tapped record. Each RecyclerHolder is bound through ButterKnife in its
 * constructor and, as an inner class, reads the adapter's context and datas. onBindViewHolder only
 * asks the holder to load the logo for its position.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ZhanshangBean;
import com.bribemex.yusheng.view.market.fragment.welfare.FengcaiActivity;

import java.io.Serializable;
import java.util.List;

public class ZhangLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ZhanshangBean.RecordsBean> datas;

    public ZhangLogAdapter(Context context, List<ZhanshangBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_fengca_82, parent, false);
        return new RecyclerHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    public class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_detail)
        ImageView image_detail;


        public RecyclerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is set once per holder and reads getLayoutPosition when tapped, so it
            // follows whichever record the recycled holder currently shows.
            image_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent fengcai = new Intent(context, FengcaiActivity.class);
                    // The record must be Serializable, or this cast throws ClassCastException.
                    fengcai.putExtra("bean", (Serializable) datas.get(getLayoutPosition()));
                    context.startActivity(fengcai);
                }
            });
        }

        public void setData(int position) {
            Glide.with(context)
                    .load(datas.get(position).logoImg)
                    .into(image_detail);
        }
    }
}
