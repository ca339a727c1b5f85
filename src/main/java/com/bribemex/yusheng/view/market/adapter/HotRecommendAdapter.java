/*
 * Fills a product card with the name, a currency-prefixed price, a sales count formatted by
 * MyUtils, up to two label buttons and a cover image. Tapping the card opens the product details
 * route with the goods id.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.TopProductBean;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;

public class HotRecommendAdapter extends BaseQuickAdapter<TopProductBean, BaseViewHolder> {


    public HotRecommendAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, TopProductBean item) {
        helper.setText(R.id.item_top_tv_name, item.getTitle());
        helper.setText(R.id.item_top_tv_price, "¥" + item.getGoodsPrice());
        helper.setText(R.id.item_top_tv_sales, "销量" + MyUtils.getSalesNum(item.getGoodsSales()) + "笔");

        QMUIRoundButton button1 = helper.getView(R.id.item_top_bt_label1);
        QMUIRoundButton button2 = helper.getView(R.id.item_top_bt_label2);
        ImageView imageView = helper.getView(R.id.item_top_iv_cover);

        //加载标签
        // Both buttons are hidden first so a recycled row does not keep old labels.
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        // The label string is comma-separated. For example, "new,hot,sale" shows "new" and "hot"
        // and drops the rest, and "new" shows only the first button. With String.split, a trailing
        // comma such as "new," still yields one label.
        if (!MyUtils.isEmpty(item.getLabelName())) {
            String[] labelList = item.getLabelName().split(",");
            if (labelList.length == 1) {
                button1.setVisibility(View.VISIBLE);
                button1.setText(labelList[0]);
                button2.setVisibility(View.GONE);
            } else if (labelList.length >= 2) {
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button1.setText(labelList[0]);
                button2.setText(labelList[1]);
            }
        }

        //加载商品图片
        PhotoUtils.loadImage(item.getImgUrl(), imageView);

        // The click handler is set again on every bind so it captures the item this row now shows.
        helper.itemView.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/activity/market/product_details")
                    .withString("productId", item.getGoodsId())
                    .navigation();
        });
    }
}
