/*
 * Shows a single-choice list of specifications in a RecyclerView, in one of two modes: rental tank
 * specifications loaded by setData, or shop specifications loaded by setData_. Each loader
 * replaces its own list, sets the mode and redraws, and leaves the other list as it was. Tapping a
 * row clears every selected flag in the active list, toggles the tapped bean, stores it as the
 * current selection and passes the bean to the registered SpceListener.
 */
package com.bribemex.yusheng.view.live.widget;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.RentSelectBean;
import com.bribemex.yusheng.view.live.bean.LiveShopBean;

import java.util.ArrayList;
import java.util.List;

public class RentSpceAdapter extends RecyclerView.Adapter<RentSpceAdapter.MyViewHolder> {

    /**
     * Holds the beans passed to setData; selection flags are written onto these same objects, so
     * the caller's beans see them too.
     */
    ArrayList<RentSelectBean.TankSpecifications> specList = new ArrayList<>();

    ArrayList<LiveShopBean.SpecificationEntitys> specificationEntitys = new ArrayList<>();

    // 1: rental tank specifications (specList), 2: shop specifications (specificationEntitys)
    private int type = 1;
    /**
     * Current pick in mode 1, or null when nothing is selected; mode 2 uses selectShopSpce
     * instead.
     */
    private RentSelectBean.TankSpecifications selectSpce = null;
    private LiveShopBean.SpecificationEntitys selectShopSpce = null;


    /**
     * Switches to mode 1. selectSpce is not cleared here, so it can still point to a bean from an
     * earlier list.
     */
    public void setData(List<RentSelectBean.TankSpecifications> list) {
        specList.clear();
        specList.addAll(list);
        this.type = 1;
        notifyDataSetChanged();
    }

    public LiveShopBean.SpecificationEntitys getSelectShopSpce() {
        return selectShopSpce;
    }

    private SpceListener spceListener;

    public void setSpceListener(SpceListener spceListener) {
        this.spceListener = spceListener;
    }

    public RentSelectBean.TankSpecifications getSelectSpce() {
        return selectSpce;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_spac, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The mode decides which list backs the row; getItemCount keeps position inside that same
        // list.
        if (type == 1) {
            final RentSelectBean.TankSpecifications bean = specList.get(position);
            holder.textView.setText(bean.getTankDesc());
            holder.textView.setChecked(bean.getSelected());
            // Colour is set on every bind because holders are recycled and would otherwise keep a
            // previous row's colour.
            if (holder.textView.isChecked()) {
                holder.textView.setTextColor(Color.parseColor("#5b89f0"));
            } else {
                holder.textView.setTextColor(Color.parseColor("#333333"));
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // resetChecked has already cleared the bean's flag, but the view still shows
                    // the state from the last bind, so the toggle reads the view. Tapping an
                    // unchecked row selects it; tapping the checked row leaves nothing selected.
                    resetChecked();
                    boolean checked = !holder.textView.isChecked();
                    bean.setSelected(checked);
                    if (bean.getSelected()) {
                        selectSpce = bean;
                        Log.d("===ShaiXuan>", "Now规格:" + selectSpce.getId());
                    } else {
                        selectSpce = null;
                    }
                    // Rebinds all rows so the previously checked one is redrawn unchecked.
                    notifyDataSetChanged();
                    // The listener gets the bean even when the tap deselected it; getSelectSpce
                    // tells the two cases apart.
                    if (spceListener != null) {
                        spceListener.onClick(bean);
                    }
                }
            });
        } else if (type == 2) {
            final LiveShopBean.SpecificationEntitys bean = specificationEntitys.get(position);
            // Only shop rows get this selector background, and their unchecked text is white
            // instead of grey.
            holder.textView.setBackground(App.getInstance().getResources().getDrawable(R.drawable.selector_shop_item));
            holder.textView.setText(bean.getCommodityDescribe());
            holder.textView.setChecked(bean.isSelected());
            if (holder.textView.isChecked()) {
                holder.textView.setTextColor(Color.parseColor("#5b89f0"));
            } else {
                holder.textView.setTextColor(Color.WHITE);
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetSpecChecked();
                    // Same toggle as mode 1: resetSpecChecked has already cleared the bean, so the
                    // old state comes from the view.
                    boolean checked = !holder.textView.isChecked();
                    bean.setSelected(checked);
                    if (bean.isSelected()) {
                        selectShopSpce = bean;
                        Log.d("===ShaiXuan>", "Now规格:" + selectShopSpce.getId());
                    } else {
                        selectShopSpce = null;
                    }
                    notifyDataSetChanged();
                    if (spceListener != null) {
                        spceListener.onClick(bean);
                    }
                }
            });
        }
    }

    private void resetChecked() {
        for (int i = 0; i < specList.size(); i++) {
            specList.get(i).setSelected(false);
        }
        selectSpce = null;
        this.notifyDataSetChanged();
    }

    private void resetSpecChecked() {
        for (int i = 0; i < specificationEntitys.size(); i++) {
            specificationEntitys.get(i).setSelected(false);
        }
        selectShopSpce = null;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Mode 1 counts specList and mode 2 counts specificationEntitys; any other mode shows no
        // rows.
        if (type == 1) {
            return specList.size();
        } else if (type == 2) {
            return specificationEntitys.size();
        }
        return 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckedTextView textView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each row is a single checkable text view inflated from item_rent_spac.
            textView = itemView.findViewById(R.id.rent_select_spac);
        }
    }

    /**
     * The mode is set before refilling, so the redraw counts and binds the shop list.
     */
    public void setData_(List<LiveShopBean.SpecificationEntitys> specificationEntitys) {
        type = 2;
        this.specificationEntitys.clear();
        this.specificationEntitys.addAll(specificationEntitys);
        notifyDataSetChanged();
    }
}
