/*
 * Renders store goods as selectable rows and keeps each row's selection in the record's own
 * isSelect flag. Single-select mode makes a tap clear every record and select the tapped one.
 * Multi-select mode toggles the tapped record, refusing a new pick once loaded picks plus the
 * count chosen elsewhere reach 10. getSelectItem collects flagged records from the loaded data on
 * demand, so no separate selection list is kept.
 */
package com.bribemex.yusheng.view.trademark.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ShopRecommendBean;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.market.widget.SelectButton;

import java.util.ArrayList;
import java.util.List;

public class ShopRecommendForBrandAdapter extends BaseQuickAdapter<ShopRecommendBean.RecordsBean, BaseViewHolder> {
    /**
     * This is the same list given to the superclass at construction.
     */
    private List<ShopRecommendBean.RecordsBean> data;
    /**
     * Count of goods already chosen outside this list. It is added to the current picks when
     * checking the limit.
     */
    private int size;

    public ShopRecommendForBrandAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ShopRecommendForBrandAdapter(int layoutResId, List<ShopRecommendBean.RecordsBean> data, int size) {
        super(layoutResId, data);
        this.data = data;
        this.size = size;
    }

    public void setData(List<ShopRecommendBean.RecordsBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Chooses between single-select and multi-select behaviour in the row click handler.
     */
    public boolean isSingle = false;

    @Override
    protected void convert(BaseViewHolder helper, ShopRecommendBean.RecordsBean item) {
        SelectButton sb = helper.getView(R.id.item_cart_sb);
        if (item.isSelect) {
            sb.setSelectState();
        } else {
            sb.setNoSelectState();
        }
        // The button only shows state; taps go to the whole row's listener below.
        sb.setClickable(false);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingle) {
                    // Every flag is cleared first, including the tapped one, so the toggle after
                    // it always ends selected: tapping an already selected row keeps it selected.
                    for (ShopRecommendBean.RecordsBean data : getData()) {
                        data.isSelect = false;
                    }
                    item.isSelect = !item.isSelect;
                    ShopRecommendForBrandAdapter.this.notifyDataSetChanged();
                } else {
                    // Only new picks are blocked; deselecting always works. Example: with size 7
                    // and 3 loaded picks, 3+7=10 is at least 10, so a fourth tap on an unselected
                    // row shows the toast.
                    if (getSelectItem().size() + size >= 10 && !item.isSelect) {
                        Toast.makeText(mContext, "您选择的商品数量已超过限制", Toast.LENGTH_SHORT).show();
                    } else {
                        item.isSelect = !item.isSelect;
                        if (item.isSelect) {
                            // In multi-select mode only this row's button is redrawn, avoiding a
                            // full refresh.
                            sb.setSelectState();
                        } else {
                            sb.setNoSelectState();
                        }
                    }
                }
            }
        });

        ImageView cover = helper.getView(R.id.item_cart_iv_cover);
        TextView title = helper.getView(R.id.item_cart_tv_title);
        TextView price = helper.getView(R.id.item_cart_tv_price);
        TextView fansPrice = helper.getView(R.id.item_cart_tv_fans_price);
        ImageView fansIcon = helper.getView(R.id.item_cart_iv_fans);
        TextView number = helper.getView(R.id.item_number);
        fansIcon.setVisibility(View.GONE);
        fansPrice.setVisibility(View.GONE);

        //显示价格
        price.setText("￥" + item.price);

        title.setText(item.commodityTitle);

        PhotoUtils.loadImage(item.coverPic, cover);
    }

    /**
     * Builds a new list each call, in display order, from records whose flag is set.
     */
    public ArrayList<ShopRecommendBean.RecordsBean> getSelectItem() {
        ArrayList<ShopRecommendBean.RecordsBean> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect) {
                list.add(getData().get(i));
            }
        }
        return list;
    }
}
