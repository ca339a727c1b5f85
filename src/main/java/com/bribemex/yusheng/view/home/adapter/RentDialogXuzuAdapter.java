/*
 * Shows renewal lease options as checkable text rows, with at most one selected, using the same
 * row layout as the day picker. setData replaces the list. A tap clears all selections, toggles
 * the tapped bean and passes it to the XuzuSelectListener. selectBean changes only through taps
 * and resetChecked, so flags already set in the data are drawn checked but getSelectBean does not
 * return them until the user taps.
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
import com.bribemex.yusheng.view.home.activity.listener.XuzuSelectListener;
import com.bribemex.yusheng.view.home.bean.XuzuInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RentDialogXuzuAdapter extends RecyclerView.Adapter<RentDialogXuzuAdapter.DialogViewHolder> {

    private ArrayList<XuzuInfoBean.Leases> list = new ArrayList<>();

    private XuzuInfoBean.Leases selectBean = null;
    private XuzuSelectListener listener = null;

    public void setData(List<XuzuInfoBean.Leases> tmplist) {
        list.clear();
        list.addAll(tmplist);
        notifyDataSetChanged();
    }

    /**
     * Null until a tap selects a row, and null again after resetChecked or after a tap that
     * deselects.
     */
    public XuzuInfoBean.Leases getSelectBean() {
        return selectBean;
    }

    public void setListener(XuzuSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_spac, parent, false);
        return new DialogViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DialogViewHolder holder, int i) {

        final XuzuInfoBean.Leases bean = list.get(i);

        holder.textView.setText(bean.getLeaseDesc());
        holder.textView.setChecked(bean.isSelected());

        // Checked rows get the accent colour and the others get the plain one, matching the flag
        // bound just above.
        if (holder.textView.isChecked()) {
            holder.textView.setTextColor(Color.parseColor("#5b89f0"));
        } else {
            holder.textView.setTextColor(Color.parseColor("#333333"));
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetChecked();
                // The view still shows its pre-tap state because the rebinding requested through
                // resetChecked happens later, so the negation toggles: a checked row ends
                // unselected, and an unchecked one becomes the only selection.
                bean.setSelected(!holder.textView.isChecked());


                if (bean.isSelected()) {
                    selectBean = bean;
                    Log.d("===ShaiXuan>", "Now续租时间:" + selectBean.getLeaseId());
                } else {
                    selectBean = null;
                }
                notifyDataSetChanged();
                // Called with the bean whether the tap selected it or deselected it.
                if (listener != null)
                    listener.onSelect(bean);
            }
        });
    }

    public void resetChecked() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        selectBean = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class DialogViewHolder extends RecyclerView.ViewHolder {

        AppCompatCheckedTextView textView;

        public DialogViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.rent_select_spac);
        }
    }
}
