/*
 * Binds one followed store per row: its name, location, logo, and previews of up to three of its
 * products. Preview slots are reset to hidden on each bind, then revealed in order for as many
 * products as the list holds. Tapping the row opens the store's home page with its shop id.
 */
package com.bribemex.yusheng.view.mycollection.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.ShopCollectionBean;
import com.bribemex.yusheng.util.PhotoUtils;

public class StoreFollowAdapter extends BaseQuickAdapter<ShopCollectionBean, BaseViewHolder> {


    public StoreFollowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCollectionBean item) {
        helper.setText(R.id.collection_tv_shopName, item.getShopName());
        // Location is joined as province, a dot, city, then 市; for province P and city C the text
        // is "P.C市".
        helper.setText(R.id.collection_iv_city, item.getProvince() + "." + item.getCity() + "市");
        // getCommodityInfo must not be null. All slots are hidden first, so a recycled row does not
        // keep previews from an earlier store.
        helper.getView(R.id.collection_store_rl_shop1).setVisibility(View.GONE);
        helper.getView(R.id.collection_store_rl_shop2).setVisibility(View.GONE);
        helper.getView(R.id.collection_store_rl_shop3).setVisibility(View.GONE);
        // The nested checks reveal slots in order. With two products, slots 1 and 2 show and slot
        // 3 stays hidden. A fourth or later product is never shown.
        if (item.getCommodityInfo().size() > 0) {
            // The price is shown after a full-width ￥ and a space, with the value as it
            // concatenates.
            helper.setText(R.id.item_informa_tv_Price1, "￥ " + item.getCommodityInfo().get(0).getCommodityPrice());
            QMUIRadiusImageView shopImage1 = helper.getView(R.id.item_informa_iv_1);
            helper.getView(R.id.collection_store_rl_shop1).setVisibility(View.VISIBLE);
            PhotoUtils.loadImage(item.getCommodityInfo().get(0).getCoverPic(), shopImage1);

            if (item.getCommodityInfo().size() > 1) {
                helper.setText(R.id.item_informa_tv_Price2, "￥ " + item.getCommodityInfo().get(1).getCommodityPrice());
                QMUIRadiusImageView shopImage2 = helper.getView(R.id.item_informa_iv_2);
                PhotoUtils.loadImage(item.getCommodityInfo().get(1).getCoverPic(), shopImage2);
                helper.getView(R.id.collection_store_rl_shop2).setVisibility(View.VISIBLE);


                if (item.getCommodityInfo().size() > 2) {
                    helper.setText(R.id.item_informa_tv_Price3, "￥ " + item.getCommodityInfo().get(2).getCommodityPrice());
                    QMUIRadiusImageView shopImage3 = helper.getView(R.id.item_informa_iv_3);
                    PhotoUtils.loadImage(item.getCommodityInfo().get(2).getCoverPic(), shopImage3);
                    helper.getView(R.id.collection_store_rl_shop3).setVisibility(View.VISIBLE);
                }
            }
        }

        QMUIRadiusImageView headImage = helper.getView(R.id.collection_iv_headPic);
        PhotoUtils.loadImage(item.getLogo(), headImage);


        // The listener is set again on each bind, so it always refers to the item now in this row.
        helper.getView(R.id.collection_ll_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store id is passed as the string extra storeId.
                ARouter.getInstance().build("/activity/market/store/home")
                        .withString("storeId", item.getShopId())
                        .navigation();
            }
        });

    }


}
