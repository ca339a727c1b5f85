/*
 * Shows city entries in a RecyclerView, one text row per entry, reading straight from the list
 * given to the constructor.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribemex.yusheng.MVP.bean.CityBean;
import com.bribemex.yusheng.R;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's later edits to this list show up after a
     * notify call.
     */
    private List<CityBean.DataBean> list;
    /**
     * Overwritten by each onCreateViewHolder call, so it only ever points at the most recently
     * created holder.
     */
    private ViewHolder holder;


    public CityAdapter(Context context, List<CityBean.DataBean> list) {
        this.context = context;
        this.list = list;
        // Logs the list as given, which may still be empty here.
        Log.i("HHHH", "==================================" + list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the parent's layout parameters are not applied to the
        // row's root view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, null);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.i("gsdgsfdgf", "==================================" + list);
        // Appending an empty string turns the city into text, so a null city shows as the word
        // null.
        holder.city.setText(list.get(position).getCity() + "");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView city;

        public ViewHolder(View view) {
            super(view);
            city = view.findViewById(R.id.city_text);
        }
    }
}
