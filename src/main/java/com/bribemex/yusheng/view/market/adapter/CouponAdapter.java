package com.bribemex.yusheng.view.market.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.store.bean.CouponBean;
import com.bribemex.yusheng.view.base.adapter.BaseRecyclerAdapter;
import com.bribemex.yusheng.view.base.adapter.RecyclerViewHolder;

import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter<CouponBean> {


    /**
     * True when the list is shown in store mode, which changes the button label.
     */
    private boolean isStore;
    private CouponClickListener listener;

    public CouponAdapter(Context context, List<CouponBean> list, boolean isStore) {
        super(context, list);
        this.isStore = isStore;
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, final int position, final CouponBean bean) {

        //设置优惠金额
        TextView textViewOffer = holder.getTextView(R.id.item_tv_offer);
        // Type 0 shows the discount value, and any other type shows the reduce price. The
        // description is a fixed storewide label for type 0, or a threshold sentence built from
        // the full price.
        textViewOffer.setText(bean.getCouponType() == 0 ? bean.getDiscount().toString() : bean.getReducePrice());
        //设置优惠描述
        holder.getTextView(R.id.item_tv_des).setText(bean.getCouponType() == 0 ? "全场可用" : "满" + bean.getFullPrice() + "使用");
        //设置使用按钮
        QMUIRoundButton btn = (QMUIRoundButton) holder.getView(R.id.item_bt_isstore);
        btn.setText(isStore ? "删减该券" : "立即领取");

        //设置字体
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf");
        textViewOffer.setTypeface(face);
        btn.setChangeAlphaWhenPress(true);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed at bind time, and a listener must be set before the first
                // tap.
                listener.onClick(position, view);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The raw coupon type doubles as the view type, and getItemLayoutId turns it into a
        // layout.
        return getData().get(position).getCouponType();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Any type other than 0, for example 1 or 2, gets the full-reduction layout.
        return viewType == 0 ? R.layout.recycler_item_coupon_discount : R.layout.recycler_item_coupon_full;
    }

    public CouponClickListener getListener() {
        return listener;
    }

    public void setListener(CouponClickListener listener) {
        this.listener = listener;
    }

    public interface CouponClickListener {
        void onClick(int position, View view);
    }
}
