/*
 * Adds two view types to BaseQuickAdapter. getDefItemViewType picks them and onCreateDefViewHolder
 * builds their holders. onBindViewHolder fills section headers through convertHead and leaves the
 * refresh row untouched. Rows that are neither fall through to the base adapter and its convert.
 * The refresh row exists only once setRefreshHeaderView has been called; before that, row 0 is
 * typed by its isHeader like any other.
 */
package com.bribemex.yusheng.view.widget.customview.download.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Sectioned list under a pull-to-refresh header. The first row of the data is a placeholder
 * that shows the refresh header of the RefreshRecyclerView holding this adapter; every later
 * row that isHeader is a section header (its own layout, filled by convertHead), the others
 * items (filled by convert).
 */
public abstract class RefreshHeaderAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Two distinct view types, compared only in this class's own overrides.
     */
    protected static final int REFRESH_HEADER_VIEW = 0x00000444;
    protected static final int SECTION_HEADER_VIEW = 0x00000445;

    private final int sectionHeadResId;
    private View refreshHeaderView;

    public RefreshHeaderAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    /** The pull-to-refresh header shown in place of the first row. */
    public void setRefreshHeaderView(View refreshHeaderView) {
        this.refreshHeaderView = refreshHeaderView;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        // Row 0 is the refresh row whatever data it holds, so data index 0 is a placeholder whose
        // content is never bound.
        if (position == 0 && refreshHeaderView != null) {
            return REFRESH_HEADER_VIEW;
        }
        if (getData().get(position).isHeader) {
            return SECTION_HEADER_VIEW;
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == REFRESH_HEADER_VIEW) {
            // A View can have only one parent, and adding one that already has a parent throws.
            // Detaching it first lets the same header be reused when its holder is created again.
            if (refreshHeaderView.getParent() instanceof ViewGroup) {
                ((ViewGroup) refreshHeaderView.getParent()).removeView(refreshHeaderView);
            }
            return createBaseViewHolder(refreshHeaderView);
        }
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(getItemView(sectionHeadResId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == REFRESH_HEADER_VIEW) {
            return;
        }
        if (viewType == SECTION_HEADER_VIEW) {
            // Section rows find their data after subtracting the adapter's header layouts from the
            // position.
            convertHead(holder, getData().get(position - getHeaderLayoutCount()));
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
