/*
 * Shows rental listings from a RentHomeBean record list, inflating one item_rentlist row per
 * record. Each holder binds its views through ButterKnife when it is created and fills them from
 * the record at the bound position. On a click it looks up the record at its current layout
 * position and routes to the detail screen with that record's tankId.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.RentHomeBean;

import java.util.List;

public class RentListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    private Context context;

    /**
     * Stored by reference, not copied: the count and every bind read it directly, so a caller that
     * changes the list must notify the adapter.
     */
    private List<RentHomeBean.RecordsBean> rents;

    public RentListAdapter2(Context context,List<RentHomeBean.RecordsBean> rents){
        this.context = context;
        this.rents = rents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rentlist,parent,false);
        RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {

        // The cast holds because onCreateViewHolder only ever creates RecyclerHolder instances.
        RecyclerHolder recyclerHolder = (RecyclerHolder)holder;
        recyclerHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return rents.size();
    }

    public class RecyclerHolder extends RecyclerView.ViewHolder{

        // views and the click handler are bound by RentListAdapter2$RecyclerHolder_ViewBinding
        ImageView rentlist_image;
        TextView rentlist_title;
        TextView rentlist_price;
        TextView rentlist_xiaoliang;


        public RecyclerHolder(View itemView) {
            super(itemView);
            // Runs RentListAdapter2$RecyclerHolder_ViewBinding, which fills the view fields and
            // wires onClick. The fields are null until this line runs.
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position){
            RentHomeBean.RecordsBean rentsBean =  rents.get(position);
            Glide.with(context).load(rentsBean.tankCover).into(rentlist_image);
            // Prefixing an empty string turns the title and the price into text whatever their
            // field types.
            rentlist_title.setText(""+rentsBean.title);
            rentlist_price.setText(""+rentsBean.price);
            // The sales count sits between a prefix label and a unit suffix.
            rentlist_xiaoliang.setText("销量"+rentsBean.sales+"笔");
        }

        public void onClick(View view) {

            // getLayoutPosition gives the row's position in the current layout, so the tapped
            // record is looked up when the click happens instead of being captured at bind time.
            RentHomeBean.RecordsBean rentsBean   =  rents.get(getLayoutPosition());
            ARouter.getInstance().build("/activity/mall/fent_details").withString("tankId",rentsBean.tankId).navigation();
        }
    }
}
