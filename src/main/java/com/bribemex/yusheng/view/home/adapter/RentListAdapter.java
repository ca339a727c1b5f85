/*
 * Binds rental order records into list rows through BaseQuickAdapter. Each row shows the cover
 * image, title, specification, lease length and payment amount, plus a state label and button
 * labels chosen by the record's numeric state. Tapping a row, or tapping the first button when the
 * state is 10, routes to the pay-order screen with the order id and the isSeller flag. Part of
 * each recycled row is reset before binding so that a click handler or a visible second button
 * left from an earlier record does not carry over.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.home.bean.RentListInfoBean;

public class RentListAdapter extends BaseQuickAdapter<RentListInfoBean.Records, BaseViewHolder> {

    /**
     * The click handlers read this field when they fire, so calling setSeller after rows are bound
     * still changes what later taps send.
     */
    private boolean isSeller = false;

    public void setSeller(boolean seller) {
        isSeller = seller;
    }

    /**
     * The layout must contain every view id that convert looks up.
     */
    public RentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RentListInfoBean.Records bean) {

        TextView headTV = helper.getView(R.id.rent_item_tv_head);
        TextView specTV = helper.getView(R.id.rent_item_tv_spec);
        TextView dayTV = helper.getView(R.id.rent_item_tv_day);
        TextView priceTV = helper.getView(R.id.rent_item_tv_price);
        TextView yajinTV = helper.getView(R.id.rent_item_tv_yajin);
        TextView numTV = helper.getView(R.id.rent_item_num);
        TextView allNumTV = helper.getView(R.id.rent_item_all_num);
        TextView allPayTV = helper.getView(R.id.rent_item_all_pay);
        TextView stateTV = helper.getView(R.id.rent_item_tv_state);

        Button btn1 = helper.getView(R.id.rent_item_btn1);
        Button btn2 = helper.getView(R.id.rent_item_btn2);
        Button btn3 = helper.getView(R.id.rent_item_btn3);

        ImageView headIV = helper.getView(R.id.rent_item_iv_head);
        // mContext comes from the base adapter; Glide loads the cover into the row image
        // asynchronously.
        Glide.with(mContext).load(bean.getTankCover()).into(headIV);


        // States without a case here leave the state text and button labels as the recycled row
        // last showed them. Only state 10 sets a click handler on btn1, and only 20 and 70 make btn2
        // visible.
        btn1.setOnClickListener(null);
        // Hidden by default, so only the states that need a second button show it.
        btn2.setVisibility(View.GONE);
        switch (bean.getState()) {
            case 10:
                stateTV.setText("待付款");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/activity/rent/pay_order").withString("orderId", bean.getTankOrderId()).withBoolean("isSeller", isSeller).navigation();
                    }
                });
                break;
            case 20:
                stateTV.setText("待收货");
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("确认收货");
                btn2.setText("联系客服");
                break;

            case 30:
                stateTV.setText("租期中");
                btn1.setText("维护凭证");
                break;
            case 40:
                stateTV.setText("退租");
                btn1.setText("收缸凭证");
                break;
            case 50:
                stateTV.setText("订单超时");
                btn1.setText("收缸凭证");
                break;
            case 60:
                stateTV.setText("取消订单");
                btn1.setText("收缸凭证");
                break;
            case 70:
                stateTV.setText("已完成");
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("延长租期");
                btn2.setText("申请退租");
                break;
        }

        // Concatenating with an empty string turns whatever getTitle returns into text.
        headTV.setText(bean.getTitle() + "");
        specTV.setText("规格：" + bean.getSpecificationsDesc());
        // The lease count is placed between a label prefix and a month unit, so a lease of 6 reads
        // as the label, 6, and the unit.
        dayTV.setText("租期：" + bean.getTankLease() + "月");
        priceTV.setText("￥" + bean.getPayAmount());


        // Applies to every state, so the whole row always opens the same pay-order screen that
        // btn1 opens in state 10.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/rent/pay_order").withString("orderId", bean.getTankOrderId()).withBoolean("isSeller", isSeller).navigation();
            }
        });
    }

    private View.OnClickListener shougang = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}
