/*
 * Lists coupons with a claim label on each row. setData shows the received state, a type-specific
 * amount and unit, and a validity range cut to dates. Tapping an unclaimed coupon marks it
 * received at once, then sends the claim through RetrofitManager. An empty id or a failed request
 * turns the flag back off and redraws the whole list, which restores the label.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.CouponList;
import com.bribemex.yusheng.net.base.HttpObserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class CoupouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list comes from the caller and its items' received flags are changed in place. A null
     * list shows no rows.
     */
    private List<CouponList> datas;

    public CoupouAdapter(Context context, List<CouponList> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_coupon, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerHolder recyclerHolder = (RecyclerHolder) holder;
        recyclerHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return this.datas == null ? 0 : this.datas.size();
    }

    public class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.coupon_money)
        TextView coupon_money;
        @BindView(R.id.coupon_manjian)
        TextView coupon_manjian;
        @BindView(R.id.coupin_youxiaoqi)
        TextView coupin_youxiaoqi;
        @BindView(R.id.coupon_linqu)
        TextView coupon_linqu;
        @BindView(R.id.textView50)
        TextView textView50;
        @BindView(R.id.textView47)
        TextView textView47;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            CouponList data = datas.get(position);

            // Both branches set the text, so a recycled row never keeps a label from another
            // coupon.
            if (data.isReceive()) {
                coupon_linqu.setText("已领取");
            } else {
                coupon_linqu.setText("立即领取");
            }

            // Type 0 shows the discount with its unit text and hides the threshold line. Type 1
            // shows the reduce price in yuan plus the threshold sentence. Other types leave these
            // views as the row last had them.
            if (data.getCouponType() == 0) {
                coupon_manjian.setVisibility(View.INVISIBLE);
                textView47.setVisibility(View.INVISIBLE);

                coupon_money.setVisibility(View.VISIBLE);
                textView50.setVisibility(View.VISIBLE);
                coupon_money.setText(data.getDiscount() + "");
                textView50.setText("折折扣券");

            } else if (data.getCouponType() == 1) {
                coupon_manjian.setVisibility(View.VISIBLE);
                textView47.setVisibility(View.VISIBLE);

                coupon_money.setVisibility(View.VISIBLE);
                textView50.setVisibility(View.VISIBLE);
                coupon_money.setText(data.getReducePrice() + "");
                textView50.setText("元");
                coupon_manjian.setText("订单金额满" + data.getFullPrice() + "元可用");
            }

            // Each end of the range is cut to its date part. An empty or unparsable value gives an
            // empty side around the dash.
            coupin_youxiaoqi.setText("有效期" + getDataString(data.getStartTime()) + "-" + getDataString(data.getEndTime()));

        }

        @OnClick(R.id.coupon_linqu)
        public void onClick(View view) {
            // Only the claim label is bound to this handler, so the id check always passes.
            if (view.getId() == R.id.coupon_linqu) {

                // getLayoutPosition reads the row's position at tap time, so a recycled holder
                // finds the coupon it now shows.
                CouponList data = datas.get(getLayoutPosition());
                // Taps on coupons that are already received do nothing.
                if (!data.isReceive()) {
                    // The label and the flag change before the request is sent; a failed claim
                    // sets them back.
                    coupon_linqu.setText("已领取");
                    data.setReceive(true);
                    linquYouhuiquan(data);
                }
            }
        }
    }

    /**
     * Parses the full pattern "yyyy-MM-dd HH:mm:ss" and formats the millisecond value as
     * "yyyy-MM-dd". A new formatter is built on each call. A parse failure is logged and gives an
     * empty string.
     */
    private String getDataString(String data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        try {
            Long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(data).getTime();
            return new SimpleDateFormat("yyyy-MM-dd").format(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void linquYouhuiquan(CouponList coupon) {
        String id = coupon.getId();
        // With no id, no request is sent. The flag set in onClick is reverted, and a full redraw
        // puts the label back to unclaimed.
        if (id == null || id.isEmpty()) {
            Toast.makeText(context, "订单id为空", Toast.LENGTH_SHORT).show();
            coupon.setReceive(false);
            notifyDataSetChanged();
            return;
        }
        // On success only a toast is shown, because the flag is already true. On error the flag is
        // reverted and the whole list redrawn, since the tapped holder may now show another
        // coupon.
        RetrofitManager.getInstance().linquYouhuiquan(id)
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onNext(String data, String msg) {
                        Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        coupon.setReceive(false);
                        notifyDataSetChanged();
                    }
                });
    }
}
