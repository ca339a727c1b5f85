/*
 * Fills one product card per recommended-goods item: a cover image, a title and a price. Tapping a
 * card opens the product details route with that item's id.
 */
package com.bribemex.yusheng.view.trademark.adapter;

import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.RecomGoodBean;

public class ProductAdapter extends BaseQuickAdapter<RecomGoodBean, BaseViewHolder> {
    /**
     * The int is passed to the base adapter as the item layout resource id, not as a count.
     */
    public ProductAdapter(int dataSize) {
        super(dataSize);
    }
    @Override
    protected void convert(BaseViewHolder helper, RecomGoodBean item) {
        Glide.with(mContext).load(item.getCoverPic()).into((ImageView) helper.getView(R.id.trade_iv_MarkLogo));
        helper.setText(R.id.trade_tv_MarkName, item.getCommodityTitle());
        // Shows a yen sign and a space before the raw price value, so a price of 25 reads "￥ 25".
        helper.setText(R.id.price, "￥ "+item.getPrice());
        helper.itemView.setOnClickListener(v -> {
            // The product id is carried as a string extra named "productId".
            ARouter.getInstance().build("/activity/market/product_details").withString("productId", item.getId()).navigation();
        });
    }
}
