/*
 * Turns a list of YuBiBean.RecordsBean into rows of four texts: remark, creation time, amount and
 * running total. Each value is copied from the bean without formatting. The list is held by
 * reference; YiBiDetailActivity adds pages to it and then calls notifyDataSetChanged.
 */
package com.bribemex.yusheng.view.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.YuBiBean;

import java.util.List;

public class YuBiDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list, not a copy, so rows appear only after the caller adds to it and
     * notifies.
     */
    private List<YuBiBean.RecordsBean> datas;

    public YuBiDetailAdapter(Context context, List<YuBiBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_yubi_detail, viewGroup, false);
        RecyclerHolder vh = new RecyclerHolder(inflate);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ((RecyclerHolder) viewHolder).setData(i);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return datas == null ? 0 : datas.size();
    }

    /**
     * This is an inner class so that setData can read the adapter's datas.
     */
    public class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.yubi_type)
        TextView yubi_type;
        @BindView(R.id.yubi_date)
        TextView yubi_date;
        @BindView(R.id.yubi_tv)
        TextView yubi_tv;
        @BindView(R.id.yubi_balance)
        TextView yubi_balance;

        public RecyclerHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }


        /**
         * Strings are shown exactly as received. A null field shows as empty text, because
         * TextView treats null as an empty string.
         */
        public void setData(int i) {
            YuBiBean.RecordsBean recordsBean = datas.get(i);
            String type = recordsBean.remark;
            yubi_type.setText(type);
            yubi_date.setText(recordsBean.createTime);
            String money = recordsBean.money;
            yubi_tv.setText(money);
            yubi_balance.setText(recordsBean.sumMoney);

        }

    }
}
