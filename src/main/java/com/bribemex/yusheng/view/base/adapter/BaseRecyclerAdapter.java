/*
 * onCreateViewHolder inflates getItemLayoutId(viewType) and sets one click listener per holder.
 * onBindViewHolder passes the item at that position to bindData, and getItemCount reads the same
 * list, so a null list shows no rows. setData swaps in a new list, while clear and delete change
 * the list in place and refresh every row.
 */
package com.bribemex.yusheng.view.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter over the caller's own list (kept, not copied, so the caller may change it and
 * call notifyDataSetChanged). Subclasses give the row layout of each view type and fill a row;
 * a tap on a row goes to the OnItemClickListener with the row's current position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<T> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so a recycled or shifted row
                // reports where it is now. NO_POSITION, which appears while a change is pending,
                // is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Subclasses get the position and the item together. The holder is always a
        // RecyclerViewHolder, because onCreateViewHolder only makes those.
        bindData((RecyclerViewHolder) holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Empties the list in place; callers then give it new rows with setData. */
    public void clear() {
        // This needs a non-null list that allows removal, and it empties the caller's own list
        // too.
        data.clear();
        notifyDataSetChanged();
    }

    /** Removes the item at position and rebinds every row, so their positions stay current. */
    public void delete(int position) {
        // The same precondition holds, and a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        data.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
