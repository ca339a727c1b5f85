/*
 * Shows the tank size options as checkable text rows and keeps at most one selected. The checked
 * flag on each bean drives its row. A click clears all flags through resetChecked, toggles the
 * tapped bean, records it in selectSize and redraws, so getSelectSize returns the chosen size or
 * null.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribemex.yusheng.MVP.bean.GetScreenBean;
import com.bribemex.yusheng.R;

import java.util.ArrayList;
import java.util.List;

public class FishSizeAdapter extends RecyclerView.Adapter<FishSizeAdapter.MyViewHolder> {
    private List<GetScreenBean.DataBean.TankSizeBean> sizeBeans = new ArrayList<>();
    private GetScreenBean.DataBean.TankSizeBean selectSize = null;

    public GetScreenBean.DataBean.TankSizeBean getSelectSize() {
        return selectSize;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder，返回每一项的布局
        View inflate = LayoutInflater.from
                (parent.getContext()).inflate(R.layout.fish_item_color, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        final GetScreenBean.DataBean.TankSizeBean data = sizeBeans.get(i);
        viewHolder.color.setText(data.getSizeDesc());
        // The bean's flag is reapplied on every bind because recycled rows keep the state of
        // whatever they last showed.
        viewHolder.color.setChecked(data.getChecked());


        if (viewHolder.color.isChecked()) {
            viewHolder.color.setTextColor(Color.parseColor("#5b89f0"));
        } else {
            viewHolder.color.setTextColor(Color.parseColor("#333333"));
        }
        viewHolder.color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resetChecked clears every flag and selectSize first, so at most one size stays
                // selected after the click.
                resetChecked();
                // The row has not been redrawn yet, so negating its on-screen state toggles it.
                // With sizes A (checked) and B, tapping B selects B only, and tapping A selects
                // nothing.
                data.setChecked(!viewHolder.color.isChecked());
                if (data.getChecked()) {
                    selectSize = data;
                    Log.d("===ShaiXuan>", "NowColor:" + selectSize.getSizeDesc());
                } else {
                    selectSize = null;
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Public, so the choice can be cleared from outside; it drops the stored size and redraws all
     * rows unchecked.
     */
    public void resetChecked() {
        for (int i = 0; i < sizeBeans.size(); i++) {
            sizeBeans.get(i).setChecked(false);
        }
        selectSize = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sizeBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckedTextView color;

        public MyViewHolder(View itemView) {
            super(itemView);
            color =  itemView.findViewById(R.id.fent_fish_color);
        }
    }

    /**
     * Copies the given entries into the adapter's own list, replacing any earlier ones, and
     * redraws.
     */
    public void setData(List<GetScreenBean.DataBean.TankSizeBean> list) {
        sizeBeans.clear();
        sizeBeans.addAll(list);
        notifyDataSetChanged();
    }
}
