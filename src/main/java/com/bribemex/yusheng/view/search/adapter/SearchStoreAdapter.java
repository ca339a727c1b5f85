/*
 * Fills one shop row of a search results list with the shop name, province and city joined by a
 * space, the logo, and a strip of up to three product previews with their prices. The size of the
 * shop's picture-price list drives the strip. It is hidden when the list is null or empty;
 * otherwise it shows one slot per entry, capped at three. BaseQuickAdapter recycles rows, so each
 * non-empty branch sets the visibility of all six slot views.
 */
package com.bribemex.yusheng.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.SearchStoreBean;

import java.util.List;

public class SearchStoreAdapter extends BaseQuickAdapter<SearchStoreBean, BaseViewHolder> {

    public SearchStoreAdapter(int layoutResId, List<SearchStoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStoreBean item) {
        TextView tv_name = helper.getView(R.id.item_store_tv_name);
        TextView tv_add = helper.getView(R.id.item_store_tv_address);
        TextView tv_price_1 = helper.getView(R.id.item_store_tv_1);
        TextView tv_price_2 = helper.getView(R.id.item_store_tv_2);
        TextView tv_price_3 = helper.getView(R.id.item_store_tv_3);

        LinearLayout ll_pic = helper.getView(R.id.item_store_ll_pic);
        
        QMUIRadiusImageView iv_cover = helper.getView(R.id.item_store_iv_cover);
        ImageView iv_pic_1 = helper.getView(R.id.item_store_iv_1);
        ImageView iv_pic_2 = helper.getView(R.id.item_store_iv_2);
        ImageView iv_pic_3 = helper.getView(R.id.item_store_iv_3);

        tv_name.setText(item.getShopName());
        // String concatenation renders a null province or city as the text "null".
        tv_add.setText(item.getProvince()+" "+item.getCity());
        Glide.with(mContext).load(item.getShopLogo()).into(iv_cover);

        // The null test comes first so size() is never called on a null list.
        if (item.getPicPriceDto() == null || item.getPicPriceDto().size()==0){
            // Only the container is hidden here, so the slot views keep their old state; each
            // non-empty branch below resets all six before use.
            ll_pic.setVisibility(View.GONE);
        }else {
            ll_pic.setVisibility(View.VISIBLE);
            // Slot n is shown only when entry n exists, and its image and price come from the same
            // index so each picture stays paired with its price.
            if (item.getPicPriceDto().size() == 1){
                iv_pic_1.setVisibility(View.VISIBLE);
                iv_pic_2.setVisibility(View.GONE);
                iv_pic_3.setVisibility(View.GONE);

                tv_price_1.setVisibility(View.VISIBLE);
                tv_price_2.setVisibility(View.GONE);
                tv_price_3.setVisibility(View.GONE);

                tv_price_1.setText(item.getPicPriceDto().get(0).getCommodityPrice());

                Glide.with(mContext).load(item.getPicPriceDto().get(0).getCoverPic()).into(iv_pic_1);
            }else if (item.getPicPriceDto().size() == 2){
                iv_pic_1.setVisibility(View.VISIBLE);
                iv_pic_2.setVisibility(View.VISIBLE);
                iv_pic_3.setVisibility(View.GONE);

                tv_price_1.setVisibility(View.VISIBLE);
                tv_price_2.setVisibility(View.VISIBLE);
                tv_price_3.setVisibility(View.GONE);

                tv_price_1.setText(item.getPicPriceDto().get(0).getCommodityPrice());
                tv_price_2.setText(item.getPicPriceDto().get(1).getCommodityPrice());

                Glide.with(mContext).load(item.getPicPriceDto().get(0).getCoverPic()).into(iv_pic_1);
                Glide.with(mContext).load(item.getPicPriceDto().get(1).getCoverPic()).into(iv_pic_2);
            }else if (item.getPicPriceDto().size() > 2){
                iv_pic_1.setVisibility(View.VISIBLE);
                iv_pic_2.setVisibility(View.VISIBLE);
                iv_pic_3.setVisibility(View.VISIBLE);

                tv_price_1.setVisibility(View.VISIBLE);
                tv_price_2.setVisibility(View.VISIBLE);
                tv_price_3.setVisibility(View.VISIBLE);

                tv_price_1.setText(item.getPicPriceDto().get(0).getCommodityPrice());
                tv_price_2.setText(item.getPicPriceDto().get(1).getCommodityPrice());
                tv_price_3.setText(item.getPicPriceDto().get(2).getCommodityPrice());

                Glide.with(mContext).load(item.getPicPriceDto().get(0).getCoverPic()).into(iv_pic_1);
                Glide.with(mContext).load(item.getPicPriceDto().get(1).getCoverPic()).into(iv_pic_2);
                Glide.with(mContext).load(item.getPicPriceDto().get(2).getCoverPic()).into(iv_pic_3);
            }
        }


    }
}
