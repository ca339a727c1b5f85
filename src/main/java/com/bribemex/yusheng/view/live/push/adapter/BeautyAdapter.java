/*
 * Shows beauty options as tappable text rows and tracks a single selection. setList copies the
 * beans and takes the last one flagged isSelected as the selection. A tap clears every flag, flags
 * the tapped bean, records it for getSelectItem, resets the attached seek bar to 0 and redraws all
 * rows. withSeekBar must be called before any tap, or the click throws a NullPointerException.
 */
package com.bribemex.yusheng.view.live.push.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bribemex.yusheng.App;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.live.bean.BeautyBean;

import java.util.ArrayList;

public class BeautyAdapter extends RecyclerView.Adapter<BeautyAdapter.BeautyViewHolder> {
    private ArrayList<BeautyBean> list;

    private SeekBar seekBar;

    /**
     * Stays null until setList finds a flagged bean or a row is tapped; if setList finds none, the
     * earlier value is kept.
     */
    private BeautyBean selectBean;

    public BeautyAdapter(){
        list = new ArrayList<>();
    }

    public void setList(ArrayList<BeautyBean> list){
        this.list.clear();
        // Only references are copied, so flags changed on tap also show in the caller's beans.
        this.list.addAll(list);

        for (BeautyBean item : this.list) {
            if(item.isSelected){
                selectBean = item;
            }
        }

        notifyDataSetChanged();
    }

    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.beauty_item, parent ,false);
        return new BeautyViewHolder(root);
    }

    public void onBindViewHolder(BeautyViewHolder holder, int position) {
        final BeautyBean bean = list.get(position);
        TextView tv = holder.textView;
        tv.setText(bean.title);
        if(bean.isSelected)
            tv.setTextColor(App.getInstance().getResources().getColor(R.color.dkplayer_theme_color));
        else
            tv.setTextColor(Color.WHITE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags first leaves only the tapped bean selected; the full redraw
                // then repaints the old row white and the new one in the theme color.
                resetList();
                bean.isSelected = true;
                selectBean = bean;
                seekBar.setProgress(0);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public BeautyBean getSelectItem(){
        return selectBean;
    }

    private void resetList(){
        for (BeautyBean bean : list) {
            bean.isSelected = false;
        }
    }

    public void withSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public static class BeautyViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;
        public BeautyViewHolder(View root){
            super(root);
            textView = root.findViewById(R.id.beauty_item_tv);
        }
    }
}
