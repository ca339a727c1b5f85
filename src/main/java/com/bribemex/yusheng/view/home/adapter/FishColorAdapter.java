/*
 * Shows the tank colour options as checkable text rows and keeps at most one selected. Each bean's
 * checked flag drives its row. A click clears every flag through resetChecked, sets the tapped
 * bean from the row's old on-screen state, stores it in selectColor and redraws. getSelectColor
 * therefore reports the current choice or null.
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

public class FishColorAdapter extends RecyclerView.Adapter<FishColorAdapter.ColorHolder> {
    private ArrayList<GetScreenBean.DataBean.TankColoursBean> tankColours = new ArrayList<>();
    private GetScreenBean.DataBean.TankColoursBean selectColor = null;

    public void setData(List<GetScreenBean.DataBean.TankColoursBean> list) {
        tankColours.clear();
        tankColours.addAll(list);
        notifyDataSetChanged();
    }

    public GetScreenBean.DataBean.TankColoursBean getSelectColor() {
        return selectColor;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fish_item_color, null);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        final GetScreenBean.DataBean.TankColoursBean cBean = tankColours.get(position);
        holder.color.setText(cBean.getColourDesc());
        // Each bind restores the checked state from the bean, since recycled rows keep whatever
        // state they showed before.
        holder.color.setChecked(cBean.getChecked());
        // Checked rows get the highlight colour, the others the plain text colour.
        if (holder.color.isChecked()){
            holder.color.setTextColor(Color.parseColor("#5b89f0"));
        }else{
            holder.color.setTextColor(Color.parseColor("#333333"));
        }
        holder.color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetChecked();
                // resetChecked has cleared the beans but not yet redrawn this row, so the view
                // still shows the pre-click state. Tapping an unchecked row checks it alone;
                // tapping the checked row leaves nothing selected.
                cBean.setChecked(!holder.color.isChecked());
                if (cBean.getChecked()){
                    selectColor= cBean;
                    Log.d("===ShaiXuan>","NowColor:"+selectColor.getId());
                }else{
                    selectColor= null;
                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Public, so the choice can be cleared from outside; it notifies the adapter so every row
     * redraws unchecked.
     */
    public void  resetChecked(){
        for (int i = 0; i < tankColours.size(); i++) {
            tankColours.get(i).setChecked(false);
        }
        selectColor = null;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return tankColours.size();
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        AppCompatCheckedTextView color;
        public ColorHolder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.fent_fish_color);
        }
    }
}
