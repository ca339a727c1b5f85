/*
 * Shows a single-choice list of specification chips in one of two modes. Type 1 shows rent sizes
 * passed to setData, and type 2 shows shop specifications passed to setData_. Each setter replaces
 * its own list, switches the mode and refreshes, and getItemCount and binding read only the list
 * for the current mode. A tap clears every selection in that list, toggles the tapped item,
 * records it as the current choice, redraws and tells the optional listener.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.home.activity.listener.SpceListener;
import com.bribemex.yusheng.view.home.bean.RentSelectBean;
import com.bribemex.yusheng.view.live.bean.LiveShopBean;

import java.util.ArrayList;
import java.util.List;

public class RentSpceAdapter extends RecyclerView.Adapter<RentSpceAdapter.MyViewHolder>{
    ArrayList<RentSelectBean.Tsize> specList = new ArrayList<>();
    ArrayList<LiveShopBean.SpecificationEntitys> specificationEntitys = new ArrayList<>();
    private SpceListener spceListener;
    /**
     * Only setData sets it to 1 and only setData_ sets it to 2; the other list keeps its old items
     * but is not shown.
     */
    private int type = 1;//1:租赁二级规格,2.购物车二级规格

    public void setData(List<RentSelectBean.Tsize> list){
        specList.clear();
        specList.addAll(list);
        type = 1;
        notifyDataSetChanged();
    }

    public LiveShopBean.SpecificationEntitys getSelectShopSpce() {
        return selectShopSpce;
    }

    public void setSpceListener(SpceListener spceListener) {
        this.spceListener = spceListener;
    }

    private RentSelectBean.Tsize selectSpce =null;
    private LiveShopBean.SpecificationEntitys selectShopSpce=null;
    /**
     * Returns the cached choice, or else the first item flagged as selected, so a preselected size
     * is found even before its row is bound; returns null when nothing is selected.
     */
    public RentSelectBean.Tsize getSelectSpce() {
        if(selectSpce!=null){
            return selectSpce;
        }
        for (int i = 0; i < specList.size(); i++) {
            RentSelectBean.Tsize e = specList.get(i);
            if(e.isSelected()){
                return e;
            }
        }
        return selectSpce;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_spac, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        if(type==1) {
            RentSelectBean.Tsize bean = specList.get(i);

            myViewHolder.textView.setText(bean.getSizeDesc());
            myViewHolder.textView.setChecked(bean.isSelected());
            if (bean.isSelected()) {
                // Binding also records a preselected item as the current choice, so selectSpce
                // follows the data without any tap.
                selectSpce = bean;
            }
            if (myViewHolder.textView.isChecked()) {
                myViewHolder.textView.setTextColor(Color.parseColor("#5b89f0"));
            } else {
                myViewHolder.textView.setTextColor(Color.parseColor("#333333"));
            }
            myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // resetChecked clears every flag but only schedules a redraw, so the text view
                    // still shows the old checked state that the next line reads; tapping the
                    // checked item therefore unselects it and leaves nothing chosen.
                    resetChecked();
                    bean.setSelected(!myViewHolder.textView.isChecked());
                    if (bean.isSelected()) {
                        selectSpce = bean;
                        Log.d("===ShaiXuan>", "Now尺寸:" + selectSpce.getId());
                    } else {
                        selectSpce = null;
                    }
                    notifyDataSetChanged();
                    if (spceListener != null) {
                        // The listener is told about the tap in both cases, including when the tap
                        // removed the selection.
                        spceListener.onClick(bean);
                    }
                }
            });
        }else if(type==2){
            LiveShopBean.SpecificationEntitys bean = specificationEntitys.get(i);

            // Type 2 rows set their background here and use a different unchecked text color; type
            // 1 binding never sets a background.
            Drawable shop_chongwuliang = App.getInstance().getResources().getDrawable(R.drawable.selector_shop_item);
            myViewHolder.textView.setBackground(shop_chongwuliang);

            myViewHolder.textView.setText(bean.getCommodityDescribe());
            myViewHolder.textView.setChecked(bean.isSelected());
            if (myViewHolder.textView.isChecked()) {
                myViewHolder.textView.setTextColor(Color.parseColor("#5b89f0"));
            } else {


                myViewHolder.textView.setTextColor(Color.parseColor("#ffffff"));
            }
            myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the same toggle rule as type 1 to the shop list and selectShopSpce.
                    resetSpecChecked();
                    bean.setSelected(!myViewHolder.textView.isChecked());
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
        notifyDataSetChanged();
    }
    private void resetSpecChecked() {
        for (int i = 0; i < specificationEntitys.size(); i++) {
            specificationEntitys.get(i).setSelected(false);
        }
        selectShopSpce = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Any type other than 1 or 2 shows no rows.
        if(type==1){
            return specList.size();
        }else if(type==2){
            return specificationEntitys.size();
        }
        return 0;
    }

    public void setData_(List<LiveShopBean.SpecificationEntitys> data) {
        type = 2;
        specificationEntitys.clear();
        specificationEntitys.addAll(data);
        notifyDataSetChanged();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder{
        AppCompatCheckedTextView textView;
        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.rent_select_spac);
        }
    }
}
