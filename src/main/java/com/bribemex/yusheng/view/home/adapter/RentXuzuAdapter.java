/*
 * Lists the renewal entries of one rent order, one row per renewal. Each row shows the renewal
 * length and amount on the first line and its pay time on the second. setData either appends to
 * the held list or replaces it, then redraws everything.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.home.bean.RentOrderInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RentXuzuAdapter extends RecyclerView.Adapter<RentXuzuAdapter.XuzuViewHolder>{
    private ArrayList<RentOrderInfoBean.TTankOrderRenewalEntity> list =new ArrayList<>();
    /**
     * With isClear false the new entries go after the existing ones, so calling again with the
     * same data duplicates the rows.
     */
    public void setData(List<RentOrderInfoBean.TTankOrderRenewalEntity> rentOders,boolean isClear) {
        if(isClear){
            list.clear();
        }
        list.addAll(rentOders);
        notifyDataSetChanged();
    }

    @Override
    public XuzuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_xuzu, parent, false);
        return new XuzuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(XuzuViewHolder holder, int position) {

        RentOrderInfoBean.TTankOrderRenewalEntity info = list.get(position);
        // The lease value is a number of months, as the order lists show it.
        holder.headTime.setText("续租"+ info.getTankLease()+"个月（￥"+info.getDiscountAmount()+"）");
        // The pay time is shown exactly as getPayTime returns it, with no formatting.
        holder.endTime.setText(info.getPayTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class XuzuViewHolder extends RecyclerView.ViewHolder{
        TextView headTime;
        TextView endTime;
        View item;
        public XuzuViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            headTime = item.findViewById(R.id.item_head_time);
            endTime = item.findViewById(R.id.item_end_time);
        }
    }
}
