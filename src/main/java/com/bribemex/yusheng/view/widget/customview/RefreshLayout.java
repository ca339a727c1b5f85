/*
 * Replaces SwipeRefreshLayout's at-top check with one on a chosen descendant. Until a target is
 * given, or after null is passed, the default check on the direct child applies.
 */
package com.bribemex.yusheng.view.widget.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh around a page whose scrolling view sits deeper than its direct child:
 * handleTargetOffset names that view, and a pull starts only once it is scrolled to its top.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    private View target;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view whose scroll position decides whether a pull down refreshes. */
    public void handleTargetOffset(View target) {
        this.target = target;
    }

    @Override
    public boolean canChildScrollUp() {
        if (target != null) {
            // canScrollVertically(-1) is true while the target can still scroll toward its top; a
            // pull begins only when this returns false.
            return target.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
