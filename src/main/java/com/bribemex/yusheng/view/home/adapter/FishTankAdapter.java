/*
 * Binds fish-tank listing records to cards showing cover, title, sales count and price. Tapping a
 * card opens the tank detail route with the record's tankId. setData replaces the records the
 * adapter holds and refreshes, while clearData empties them without notifying.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.bribemex.yusheng.MVP.bean.FishTankListBean;
import com.bribemex.yusheng.R;

import java.util.ArrayList;
import java.util.List;

public class FishTankAdapter extends RecyclerView.Adapter<FishTankAdapter.ViewHolder> {
    /**
     * An adapter-owned copy filled by setData; rows read from it by position.
     */
    private List<FishTankListBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();

    @Override
    public FishTankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_synthesize, parent, false);
        return new FishTankAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FishTankAdapter.ViewHolder holder, int position) {
        final FishTankListBean.DataBean.RecordsBean recordsBean = recordsBeans.get(position);
        Log.i("TAG", "==================================" + recordsBean);
        holder.title.setText(recordsBean.getTitle() + " ");
        // Sales read as 销量, then the count, then 笔, so 12 gives 销量12笔; the price gets a ￥ prefix.
        holder.sales.setText("销量" + recordsBean.getSales() + "笔");
        holder.price.setText("￥" + recordsBean.getPrice());
        // Uri.parse throws on a null cover, so a record without a cover clears the image instead.
        holder.picture.setImageURI(recordsBean.getTankCover() == null ? null : Uri.parse(recordsBean.getTankCover()));
        // Glide then loads the same cover address into the view asynchronously.
        Glide.with(holder.itemView).load(recordsBean.getTankCover()).into(holder.picture);
        // The listener captures this position's record, and rebinding a recycled row installs a
        // new listener, so a tap opens the record currently shown.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps on the inner layout navigate; the route carries the record's tankId as
                // a string extra.
                ARouter.getInstance()
                        .build("/activity/mall/fent_details")
                        .withString("tankId",recordsBean.getTankId())
                        .navigation();
            }
        });

    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    public void setData(List<FishTankListBean.DataBean.RecordsBean> list) {
        clearData();
        recordsBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the records without notifyDataSetChanged, so a caller using it alone has to notify
     * the adapter itself; setData calls it and then notifies.
     */
    public void clearData(){
        recordsBeans.clear();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView title;
        TextView price;
        TextView label_1;
        TextView label_2;
        TextView sales;
        QMUILinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.item_synthesize_picture);
            title = itemView.findViewById(R.id.item_synthesize_title);
            price = itemView.findViewById(R.id.item_synthesize_price);
            label_1 = itemView.findViewById(R.id.item_synthesize_label_1);
            label_2 = itemView.findViewById(R.id.item_synthesize_label_2);
            sales = itemView.findViewById(R.id.item_synthesize_sales);
            layout = itemView.findViewById(R.id.layout_item);
        }
    }
}
