/*
 * Recycler adapter for collected products; each row is inflated from recycler_item_hot_recommend2
 * and bound through a RecyclerHolder. setData fills the name, price, sales, up to two labels and
 * the cover image from the ShopSoucang at its position. A click on the goods zone opens that
 * product's detail page. The adapter keeps a reference to the caller's list, so the caller's edits
 * appear once it notifies the adapter.
 */
package com.bribemex.yusheng.view.mycollection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ShopSoucang;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;

import java.util.List;

public class ShopSoucangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null, which counts as zero rows.
     */
    private List<ShopSoucang> datas;

    public ShopSoucangAdapter(Context context, List<ShopSoucang> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_hot_recommend2, parent, false);
        return new RecyclerHolder(view);
    }

    /**
     * The cast in the next line holds because onCreateViewHolder only ever creates RecyclerHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class RecyclerHolder extends RecyclerView.ViewHolder {

        TextView item_top_tv_name;

        TextView item_top_tv_price;

        TextView item_top_tv_sales;


        QMUIRoundButton item_top_bt_label1;

        QMUIRoundButton item_top_bt_label2;

        ImageView item_top_iv_cover;

        public RecyclerHolder(View view) {
            super(view);
            // Fills the fields below and wires the goods_zone click through the generated
            // RecyclerHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {
            // position comes from onBindViewHolder and must be within datas.
            ShopSoucang shopCollectionBean = datas.get(position);
            item_top_tv_name.setText(shopCollectionBean.commodityTitle);
            // The price shows as ¥ followed by commodityPrice as it concatenates, with no number
            // formatting.
            item_top_tv_price.setText("¥" + shopCollectionBean.commodityPrice);

            item_top_tv_sales.setText("销量" + (MyUtils.getSalesNum(shopCollectionBean.sales)) + "笔");

            // Both labels are hidden first so stale ones do not linger; with an empty labelName
            // they stay hidden.
            item_top_bt_label1.setVisibility(View.GONE);
            item_top_bt_label2.setVisibility(View.GONE);
            if (!MyUtils.isEmpty(shopCollectionBean.labelName)) {
                // split drops trailing empty strings. So "a,b,c" gives three entries, of which
                // only a and b appear. "," gives none, leaving both buttons hidden.
                String[] labels = shopCollectionBean.labelName.split(",");

                // Two entries show both buttons; a single entry shows only the first.
                if (labels.length == 1) {
                    item_top_bt_label1.setVisibility(View.VISIBLE);
                    item_top_bt_label1.setText(labels[0]);
                    item_top_bt_label2.setVisibility(View.GONE);
                } else if (labels.length >= 2) {
                    item_top_bt_label1.setVisibility(View.VISIBLE);
                    item_top_bt_label2.setVisibility(View.VISIBLE);
                    item_top_bt_label1.setText(labels[0]);
                    item_top_bt_label2.setText(labels[1]);
                }
            }

            PhotoUtils.loadImage(shopCollectionBean.coverPic, item_top_iv_cover);

        }

        public void onClick(View view) {
            // getLayoutPosition gives the row's current place in the list, so the click opens the
            // item now shown in that row.
            ShopSoucang shopCollectionBean = datas.get(getLayoutPosition());
            switch (view.getId()) {
                case R.id.goods_zone:
                    // The product id is passed as a string extra, built by concatenating it to an
                    // empty string.
                    ARouter.getInstance().build("/activity/market/product_details")
                            .withString("productId", "" + shopCollectionBean.id)
                            .navigation();
                    break;
            }
        }
    }

}
