/*
 * A LinearLayout that changes only how window insets are dispatched; measuring and layout are
 * inherited unchanged.
 */
package com.bribemex.yusheng.view.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * Title-bar row for screens drawn under a transparent status bar: it hands the window insets to
 * each of its children (a plain layout stops at the first child that takes them), so every child
 * that fits the system windows is kept clear of the status bar.
 */
public class TKWindowInsetLayout extends LinearLayout {

    public TKWindowInsetLayout(Context context) {
        super(context);
    }

    public TKWindowInsetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets its own copy, so a child that consumes its insets leaves them whole
            // for the next child.
            getChildAt(i).dispatchApplyWindowInsets(new WindowInsets(insets));
        }
        // Returning the insets as consumed stops the parent from passing them on to this layout's
        // siblings.
        return insets.consumeSystemWindowInsets();
    }
}
