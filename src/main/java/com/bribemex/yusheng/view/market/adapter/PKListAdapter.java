/*
 * Shows a list of DarenBean.Records in which each row displays only the record's head picture.
 * onCreateViewHolder inflates item_pk_list_ten, and the holder binds its avatar view through
 * ButterKnife. onBindViewHolder passes the position to the holder, which reads the record from the
 * adapter's list and loads the picture with Glide.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.DarenBean;

import java.util.List;

/**
 * 达人PK列表适配器
 */

public class PKListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<DarenBean.Records> datas;

    public PKListAdapter(Context context, List<DarenBean.Records> datas) {
        this.context = context;
        this.datas = datas;
    }

    //创建
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_pk_list_ten,parent,false);
        return new RecyclerHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerHolder) holder).setData(position);

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return datas != null ? datas.size() : 0;
    }


    public class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_live_user_head)
        QMUIRadiusImageView item_live_user_head;


        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the outer adapter's list at pos, so that list must still hold the index when the
         * row is bound.
         */
        public void setData(int pos) {
            DarenBean.Records records = datas.get(pos);
            Glide.with(context).load(records.getHeadPic()).into(item_live_user_head);
        }
    }
}
