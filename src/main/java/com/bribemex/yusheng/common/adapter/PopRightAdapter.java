/*
 * A list adapter over a caller-owned list of PopItem. The list is held by reference, so changes to
 * it appear after notifyDataSetChanged. getView recycles row views and rebinds both fields every
 * time, so a reused row never keeps an old icon or caption.
 */
package com.bribemex.yusheng.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribemex.yusheng.R;

import java.util.List;

/**
 * Rows of the top-right menu popup: an icon and its caption per PopItem, in the row layout the
 * caller gives (it holds pop_item_img and pop_item_des).
 */
public class PopRightAdapter extends BaseAdapter {

    private final Context context;
    private final List<PopItem> list;
    private final int layoutRes;

    public PopRightAdapter(Context context, List<PopItem> list, int layoutRes) {
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PopItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against parent without attaching it, so the row keeps its layout params. A
        // recycled row is reused as it is and fully rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        PopItem item = list.get(position);
        ((ImageView) convertView.findViewById(R.id.pop_item_img)).setImageResource(item.imgRes);
        ((TextView) convertView.findViewById(R.id.pop_item_des)).setText(item.des);
        return convertView;
    }
}
