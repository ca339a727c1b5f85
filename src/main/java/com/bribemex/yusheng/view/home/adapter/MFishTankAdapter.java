/*
 * Binds fish-tank listing records through BaseQuickAdapter, which inflates the layout given to the
 * constructor and calls convert once per record with its holder. convert fills the cover, title,
 * sales count and price. It also sends taps on the inner layout to the tank detail route with the
 * record's tankId.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.bribemex.yusheng.MVP.bean.FishTankListBean;
import com.bribemex.yusheng.R;

public class MFishTankAdapter extends BaseQuickAdapter<FishTankListBean.DataBean.RecordsBean, BaseViewHolder> {


    /**
     * The layout passed here must contain the item_synthesize views and layout_item that convert
     * looks up.
     */
    public MFishTankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final FishTankListBean.DataBean.RecordsBean recordsBean) {
        Log.i("TAG", "==================================" + recordsBean);
        ImageView picture;
        TextView title;
        TextView price;
        TextView label_1;
        TextView label_2;
        TextView sales;
        QMUILinearLayout layout;
        picture = holder.getView(R.id.item_synthesize_picture);
        title = holder.getView(R.id.item_synthesize_title);
        price = holder.getView(R.id.item_synthesize_price);
        label_1 = holder.getView(R.id.item_synthesize_label_1);

        label_2 = holder.getView(R.id.item_synthesize_label_2);
        sales = holder.getView(R.id.item_synthesize_sales);
        layout = holder.getView(R.id.layout_item);

        title.setText(recordsBean.getTitle() + " ");

        // Sales show as 销量, the count and 笔, so 3 becomes 销量3笔; the price gets a ￥ prefix.
        sales.setText("销量" + recordsBean.getSales() + "笔");
        price.setText("￥" + recordsBean.getPrice());

        // mContext is the context BaseQuickAdapter keeps for its items; Glide loads the cover
        // address asynchronously.
        Glide.with(mContext).load(recordsBean.getTankCover()).into(picture);

        // A new listener is set on each convert, so a recycled row always opens the record it
        // currently shows.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/activity/mall/fent_details")
                        .withString("tankId",recordsBean.getTankId())
                        .navigation();
            }
        });
    }
}
