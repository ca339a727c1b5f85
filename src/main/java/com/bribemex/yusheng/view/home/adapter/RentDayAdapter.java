/*
 * Shows lease options as checkable text rows and keeps at most one of them selected. setData
 * replaces the rows, and binding paints each row from its bean's isSelected flag, caching a
 * selected bean in selectDay. A tap clears every flag through resetChecked, then toggles the
 * tapped bean and passes it to the DayListener. getSelectDay reads the cached choice first and
 * falls back to scanning the flags, so a caller can ask for the choice at any time.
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
import com.bribemex.yusheng.view.home.activity.listener.DayListener;
import com.bribemex.yusheng.view.home.bean.RentSelectBean;

import java.util.ArrayList;
import java.util.List;

public class RentDayAdapter extends RecyclerView.Adapter<RentDayAdapter.MyViewHolder> {

    /**
     * Replaced wholesale by setData; each bean's isSelected flag decides how its row is drawn.
     */
    ArrayList<RentSelectBean.Leases> dayList = new ArrayList<>();
    private DayListener dayListener;

    /**
     * Cached choice, null when nothing is picked. It is set by a tap or when a bean that is
     * already flagged gets bound.
     */
    private RentSelectBean.Leases selectDay = null;

    public void setData(List<RentSelectBean.Leases> tmplist) {
        dayList.clear();
        dayList.addAll(tmplist);
        notifyDataSetChanged();
    }

    /**
     * Example: a preselected bean from setData that has not been bound yet leaves selectDay null,
     * so the loop returns the first flagged bean; with no flags at all the result is null.
     */
    public RentSelectBean.Leases getSelectDay() {
        if (selectDay != null)
            return selectDay;

        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.get(i).isSelected) {
                return dayList.get(i);
            }
        }

        return selectDay;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rent_spac, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {

        final RentSelectBean.Leases bean = dayList.get(i);

        myViewHolder.textView.setText(bean.getLeaseDesc());
        myViewHolder.textView.setChecked(bean.isSelected);
        // Captures a preselected bean so getSelectDay can return it without any tap.
        if (bean.isSelected) {
            selectDay = bean;
        }

        // The colour follows the checked state set just above, so it always matches
        // bean.isSelected.
        if (myViewHolder.textView.isChecked()) {
            myViewHolder.textView.setTextColor(Color.parseColor("#5b89f0"));
        } else {
            myViewHolder.textView.setTextColor(Color.parseColor("#333333"));
        }

        myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetChecked();
                // resetChecked has cleared the flags, but this view still shows its state from
                // before the tap because notifyDataSetChanged rebinds later. The negation
                // therefore toggles: tapping a checked row leaves nothing selected, and tapping an
                // unchecked row makes it the only selection.
                bean.isSelected = !myViewHolder.textView.isChecked();


                if (bean.isSelected) {
                    selectDay = bean;
                    Log.d("===ShaiXuan>", "Now规格:" + selectDay.getLeaseId());
                } else {
                    selectDay = null;
                }
                notifyDataSetChanged();
                // The listener also gets the bean when it was just deselected, so it has to read
                // isSelected itself.
                if (dayListener != null)
                    dayListener.onClick(bean);
            }
        });
    }

    /**
     * Clears every flag and the cached choice, then redraws all rows; each tap calls it first.
     */
    public void resetChecked() {
        for (int i = 0; i < dayList.size(); i++) {
            dayList.get(i).isSelected = false;
        }
        selectDay = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dayList.size();
    }

    public void setDayListener(DayListener dayListener) {
        this.dayListener = dayListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatCheckedTextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.rent_select_spac);
        }
    }
}
