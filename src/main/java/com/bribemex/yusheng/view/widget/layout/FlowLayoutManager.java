/*
 * A RecyclerView LayoutManager that lays every item out in one pass, in adapter order. It tracks
 * two numbers shared by layout and scrolling: the scroll offset and the total content height.
 * onLayoutChildren recomputes the content height and pulls the offset back into range.
 * canScrollVertically and scrollVerticallyBy rely on both values from the last layout.
 */
package com.bribemex.yusheng.view.widget.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out like words in a paragraph: left to right, each at its own width, going on to a
 * new line when the next one does not fit. Scrolls vertically when the lines are taller than
 * the list.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * How far the content is scrolled up, in pixels, kept between 0 and contentHeight minus the
     * view height.
     */
    private int scrollOffset;
    /**
     * The height of all lines plus the top and bottom padding, as of the last layout.
     */
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every child is scrapped and every item is laid out again from the top, so any data
        // change only needs a new layout pass.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // An item wraps when it overflows the right edge, but never at the start of a line.
            // Example: with a right edge of 300 and widths 120, 120, 120, the third item starts at
            // x 240; 240 + 120 = 360 > 300, so it moves to x 0 on the next line. An item wider
            // than the line sits alone on its line.
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Positions are in content coordinates, shifted up by the current scroll offset.
            layoutDecoratedWithMargins(child, x, y - scrollOffset, x + width, y + height - scrollOffset);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        contentHeight = y + lineHeight + getPaddingBottom();
        // The content may have shrunk since the last scroll. Example: content 500, view 400,
        // offset 300 clamps to 100, and the children move 200 down. Content shorter than the view
        // clamps the offset to 0.
        int clamped = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(scrollOffset - clamped);
        scrollOffset = clamped;
    }

    @Override
    public boolean canScrollVertically() {
        return contentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dy is cut so the offset stays in range. Example: at offset 50, dy -80 moves only -50;
        // returning the smaller amount tells RecyclerView the edge was reached.
        int moved = Math.max(-scrollOffset, Math.min(dy, contentHeight - getHeight() - scrollOffset));
        scrollOffset += moved;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
