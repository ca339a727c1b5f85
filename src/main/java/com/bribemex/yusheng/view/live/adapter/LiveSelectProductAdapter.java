/*
 * Lists shop goods with an optional per-row select button, an optional 1-based row number and
 * fans-price display. Selection lives on each record's `select` flag. Row clicks toggle the flag,
 * clearing all others first when `isSingle` is set, and `getSelectItem` collects the flagged
 * records. `setNewData` re-inserts the flagged records from the `data` field at the top of the new
 * list.
 */
package com.bribemex.yusheng.view.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.bribemex.yusheng.view.live.setting.bean.LiveShopGoodBean;
import com.bribemex.yusheng.view.market.widget.SelectButton;

import java.util.ArrayList;
import java.util.List;

public class LiveSelectProductAdapter extends BaseQuickAdapter<LiveShopGoodBean.Records, BaseViewHolder> {
    /**
     * When true, each row shows its 1-based position; when false, the number view's visibility is
     * left as the layout sets it.
     */
    boolean isYuGao = false;
    /**
     * Fixed at construction; false hides the select button and attaches no row click listener at
     * all.
     */
    boolean isSelect;
    /**
     * Stays null with the one-argument constructor. `setData` needs the three-argument one,
     * because it calls `clear` on this field.
     */
    List<LiveShopGoodBean.Records> data;

    /**
     * Switches row clicks from multi-select to single-select.
     */
    public boolean isSingle = false;

    public LiveSelectProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LiveSelectProductAdapter(int layoutResId, List<LiveShopGoodBean.Records> data, boolean isSelect) {
        super(layoutResId, data);
        this.isSelect = isSelect;
        this.data = data;
    }
    public void setYuGao(boolean isYuGao) {
        this.isYuGao = isYuGao;
    }

    /**
     * Empties and refills the constructor's list in place, then redraws every row.
     */
    public void setData(List<LiveShopGoodBean.Records> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final LiveShopGoodBean.Records item) {
        final SelectButton sb_select = baseViewHolder.getView(R.id.item_cart_sb);
        if (!isSelect)
            sb_select.setVisibility(View.GONE);
        else {
            sb_select.setVisibility(View.VISIBLE);

            if (item.isSelect())
                sb_select.setSelectState();
            else
                sb_select.setNoSelectState();

            // The button ignores taps itself so that the whole row handles selection through the
            // listener below.
            sb_select.setClickable(false);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSingle) {
                        // Every row is rebound afterwards so other visible rows drop their old
                        // selection.
                        for (LiveShopGoodBean.Records records : getData()) {
                            records.setSelect(false);
                        }
                        item.setSelect(!item.isSelect());
                        if (item.isSelect()) {
                            sb_select.setSelectState();
                        } else {
                            sb_select.setNoSelectState();
                        }
                        notifyDataSetChanged();
                    } else {
                        // Points the `data` field at the adapter's current list so that
                        // `setNewData` can later find the selected records in it.
                        data = getData();
                        item.setSelect(!item.isSelect());
                        if (item.isSelect())
                            sb_select.setSelectState();
                        else
                            sb_select.setNoSelectState();
                    }
                }
            });
        }

        ImageView coverImg = baseViewHolder.getView(R.id.item_cart_iv_cover);
        TextView tvTitle = baseViewHolder.getView(R.id.item_cart_tv_title);
        TextView tvPrice = baseViewHolder.getView(R.id.item_cart_tv_price);
        TextView tvFansPrice = baseViewHolder.getView(R.id.item_cart_tv_fans_price);
        ImageView ivFans = baseViewHolder.getView(R.id.item_cart_iv_fans);
        TextView tvNumber = baseViewHolder.getView(R.id.item_number);
        if (isYuGao) {
            tvNumber.setVisibility(View.VISIBLE);
            // The layout position is zero-based, so the first row shows "1".
            tvNumber.setText(String.valueOf(baseViewHolder.getLayoutPosition() + 1));
        }
        // Without a fans price the price text and icon are hidden; with one, both are made
        // visible again.
        if (!MyUtils.isEmpty(item.getFansPrice())) {
            ivFans.setVisibility(View.VISIBLE);
            tvFansPrice.setVisibility(View.VISIBLE);
            tvFansPrice.setText(item.getFansPrice());
        } else {
            ivFans.setVisibility(View.GONE);
            tvFansPrice.setVisibility(View.GONE);
        }
        tvPrice.setText("￥" + item.getGoodsPrice());
        tvTitle.setText(item.getGoodsTitle());
        PhotoUtils.loadImage(item.getGoodsCover(), coverImg);
    }

    /**
     * After the new list is set, the records in the `data` field that are flagged selected are
     * inserted at index 0, keeping their relative order. For example, if the second and fifth
     * records were flagged, they become rows 0 and 1 ahead of the rest. A null field or no flagged
     * record adds nothing.
     */
    @Override
    public void setNewData(List<LiveShopGoodBean.Records> data) {
        super.setNewData(data);
        if (this.data != null) {
            List<LiveShopGoodBean.Records> records = new ArrayList<>();
            for (int i = 0; i < this.data.size(); i++) {
                if (this.data.get(i).isSelect()) {
                    records.add(this.data.get(i));
                }
            }
            if (records.size() > 0) {
                addData(0, records);
            }
        }
    }

    /**
     * Scans the adapter's current list in order and returns a new list of the flagged records,
     * which is empty when none are flagged.
     */
    public ArrayList<LiveShopGoodBean.Records> getSelectItem() {
        ArrayList<LiveShopGoodBean.Records> records = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect()) {
                records.add(getData().get(i));
            }
        }
        return records;
    }
}
