/*
 * Shows tank colour options for a rental as checkable rows with at most one chosen, and reports
 * each tap to an optional ColorListener. The selected flag on each bean drives the rows. Binding a
 * bean that is already selected records it in selectDay, and a tap clears all flags, toggles the
 * tapped bean and redraws. getSelectDay returns the stored choice, or scans the list when nothing
 * has been stored.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.home.activity.listener.ColorListener;
import com.bribemex.yusheng.view.home.bean.RentSelectBean;

import java.util.ArrayList;
import java.util.List;

public class RentColorAdapter extends RecyclerView.Adapter<RentColorAdapter.MyViewHolder> {
    ArrayList<RentSelectBean.Tcolor> dayList = new ArrayList<>();
    private RentSelectBean.Tcolor selectDay = null;

    public void setData(List<RentSelectBean.Tcolor> list) {
        dayList.clear();
        dayList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Falls back to the first bean whose flag is set, which covers a preselected colour from
     * setData before any row has been bound; it returns null when none is set.
     */
    public RentSelectBean.Tcolor getSelectDay() {
        if (selectDay != null) {
            return selectDay;
        }
        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.get(i).isSelected()) {
                return dayList.get(i);
            }
        }
        return selectDay;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckedTextView textView;


        public MyViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.rent_select_spac);


        }
    }

    @Override
    public RentColorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder，返回每一项的布局
        View inflate = LayoutInflater.from
                (parent.getContext()).inflate(R.layout.item_rent_spac, parent, false);
        return new RentColorAdapter.MyViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final RentSelectBean.Tcolor bean = dayList.get(position);
        holder.textView.setText(bean.getColourDesc());
        holder.textView.setChecked(bean.isSelected());
        // Binding picks up a selection that arrived with the data, so selectDay matches the flags
        // without a click.
        if (bean.isSelected()) {
            selectDay = bean;
        }
        if (holder.textView.isChecked()) {
            holder.textView.setTextColor(Color.parseColor("#5b89f0"));
        } else {
            holder.textView.setTextColor(Color.parseColor("#333333"));
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetChecked();
                // resetChecked has not redrawn this row yet, so the view still shows the pre-click
                // state. Tapping an unselected colour selects it alone; tapping the selected one
                // leaves none selected.
                bean.setSelected(!holder.textView.isChecked());
                if (bean.isSelected()) {
                    selectDay = bean;
                    Log.d("===ShaiXuan>", "Now颜色:" + selectDay.getColourDesc());
                } else {
                    selectDay = null;
                }
                notifyDataSetChanged();
                // The listener gets the bean whether the tap selected or deselected it, so
                // isSelected tells it which happened.
                if (dayListener != null) {
                    dayListener.onClick(bean);
                }
            }
        });
    }

    public void resetChecked() {
        for (int i = 0; i < dayList.size(); i++) {
            dayList.get(i).setSelected(false);
        }
        selectDay = null;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dayList.size();
    }

    /**
     * Optional; while it is null, taps still update the selection but notify nobody.
     */
    private ColorListener dayListener;

    public void setDayListener(ColorListener dayListener) {
        this.dayListener = dayListener;
    }
}
