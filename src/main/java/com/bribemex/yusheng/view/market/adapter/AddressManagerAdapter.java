/*
 * Binds each address entry into a list row, showing its detail text, type text, receiver name and
 * phone, and showing the default tag only for the default entry. The edit icon and the select area
 * both hand the whole entry to the owning screen's changAddres. The delete area sends only the
 * entry's id to that screen's deleteAddress.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.view.market.activity.address.AddressManagerActivity;

import java.util.List;

public class AddressManagerAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    /**
     * Screen that receives the edit and select callbacks. It is held for as long as the adapter
     * lives.
     */
    private AddressManagerActivity activity;


    public AddressManagerAdapter(AddressManagerActivity activity, int layoutResId, List<AddressBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressBean item) {
        // Listeners are set again on every bind and capture the current item, so a recycled row
        // always acts on the entry it now shows.
        holder.getView(R.id.item_iv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.changAddres(item);
            }
        });
        // Delete reaches the screen through the adapter's context cast to the address screen, not
        // through the stored field, so the list must be hosted by that screen.
        holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AddressManagerActivity)mContext).deleteAddress(item.getId());
            }
        });

        TextView detailTextView = holder.getView(R.id.item_tv_address);
        TextView nameTextView = holder.getView(R.id.item_tv_name);
        TextView phoneTextView = holder.getView(R.id.item_tv_phone);
        TextView detailAddressTextView = holder.getView(R.id.detail_address_gongsi);
        TextView tdefault = holder.getView(R.id.item_tv_default);
        LinearLayout llSelect = holder.getView(R.id.item_ll_select);

        detailTextView.setText(item.getAddressDetails());
        // UI设定
        if (item.getTdefault()) {
            // Both branches set the visibility, so a recycled row never keeps the tag from an
            // entry it showed before.
            tdefault.setVisibility(View.VISIBLE);
        } else {
            tdefault.setVisibility(View.GONE);
        }
        detailAddressTextView.setText(item.getTypeText());
        nameTextView.setText(item.getReceiverName());
        phoneTextView.setText(item.getReceiverPhone());

        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.changAddres(item);
            }
        });

    }

}
