/*
 * Lists AddressBeans for choosing one address, with edit and delete actions on each row. The
 * choice is kept as a select flag on each bean rather than in the adapter. A row tap,
 * setSelectItem and setSelectNewAddressItem each set that flag on the chosen beans, clear it on
 * the rest and redraw the whole list. getSelectItem reads the choice back. Edit and delete are
 * passed to SelectShoppingAddressActivity, reached through the stored field for edit and through
 * the library's mContext for delete.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.view.market.activity.address.SelectShoppingAddressActivity;
import com.bribemex.yusheng.view.market.widget.SelectButton;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * Activity that receives the edit action for a row.
     */
    private SelectShoppingAddressActivity activity;

    public SelectAddressAdapter(SelectShoppingAddressActivity activity,
                                int layoutResId,
                                List<AddressBean> data
    ) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AddressBean item) {
        holder.getView(R.id.item_iv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole bean to the activity for editing.
                activity.changAddres(item);
            }
        });

        // Delete passes only the address id, and it casts mContext, so the adapter's context must
        // be a SelectShoppingAddressActivity.
        holder.getView(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SelectShoppingAddressActivity) mContext).deleteAddress(item.getId());
            }
        });

        TextView address = holder.getView(R.id.item_tv_address);
        TextView name = holder.getView(R.id.item_tv_name);
        TextView phone = holder.getView(R.id.item_tv_phone);
        TextView comName = holder.getView(R.id.detail_address_gongsi);
        TextView goneText = holder.getView(R.id.item_tv_default);


        LinearLayout llSelect = holder.getView(R.id.item_ll_select);
        SelectButton sb = holder.getView(R.id.item_sb);
        address.setText(item.getAddressDetails());
        // The default-address tag is shown only when getTdefault() is true, and it is hidden again
        // on other binds because views are recycled.
        if (item.getTdefault()) {
            goneText.setVisibility(View.VISIBLE);
        } else {
            goneText.setVisibility(View.GONE);
        }
        comName.setText(item.getTypeText());
        name.setText(item.getReceiverName());
        phone.setText(item.getReceiverPhone());
        // Removes any click handler from the button itself, so only the row area below changes the
        // selection.
        sb.setOnClickListener(null);

        // Sets the button from the bean on every bind, so recycled views show the current choice.
        if (item.isSelect()) {
            sb.setSelectState();
        } else {
            sb.setNoSelectState();
        }

        // single choice: select this row, clear all others
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this button at once, then sets the flag on this row's bean alone. The full
                // redraw rebinds every row, and the other rows then show as not selected.
                sb.setSelectState();
                for (int i = 0; i < getData().size(); i++) {
                    // Uses the holder's current adapter position rather than a captured index, so
                    // the right bean is flagged even after items have moved.
                    if (i == holder.getAdapterPosition()) {
                        getData().get(i).setSelect(true);
                    } else {
                        getData().get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Returns the first bean whose select flag is set, or null when none is set or the list is
     * empty.
     */
    public AddressBean getSelectItem() {

        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect()) {
                return getData().get(i);
            }
        }
        return null;
    }

    /**
     * Flags every bean whose id equals the given id and clears the rest, and a missing id leaves
     * nothing selected. Each bean's getId() must be non-null, because equals is called on it.
     */
    public void setSelectItem(String id) {

        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId().equals(id)) {
                getData().get(i).setSelect(true);
            } else {
                getData().get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Flags each bean whose nowAddress is 1. If several match, all are flagged and getSelectItem
     * returns the first of them.
     */
    public void setSelectNewAddressItem() {

        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getNowAddress() == 1) {
                getData().get(i).setSelect(true);
            } else {
                getData().get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();

    }


}
