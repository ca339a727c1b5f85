/*
 * Lists the tank lease options as plain text rows, reusing the colour item layout, without
 * tracking any selection.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribemex.yusheng.MVP.bean.GetScreenBean;
import com.bribemex.yusheng.R;

import java.util.List;

public class FishLeasesAdapter extends RecyclerView.Adapter<FishLeasesAdapter.ViewHolder> {
    private Context context;
    private List<GetScreenBean.DataBean.TankLeasesBean> leasesBeanList;
    /**
     * Reassigned on every onCreateViewHolder call, so it holds only the latest holder.
     */
    private ViewHolder holder;

    public FishLeasesAdapter(Context context, List<GetScreenBean.DataBean.TankLeasesBean> leasesBeanList) {
        this.context = context;
        this.leasesBeanList = leasesBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the parent's layout parameters are not applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.fish_item_color, null);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.color.setText(leasesBeanList.get(position).getLeaseDesc());

    }

    @Override
    public int getItemCount() {
        // The list is the caller's own reference, so its size is read live; a null list passed to
        // the constructor would throw here.
        return leasesBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView color;

        public ViewHolder(View view) {
            super(view);
            color = view.findViewById(R.id.fent_fish_color);
        }
    }
}
