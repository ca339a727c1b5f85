/*
 * Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget.popup): a popup shown next to an anchor view,
 * above it (DIRECTION_TOP), below it (DIRECTION_BOTTOM), or below it where it fits and else above
 * (DIRECTION_NONE).
 */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class QMUIPopup extends PopupWindow {

    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_NONE = 2;

    private static final int ANIM_GROW_FROM_CENTER = 3;

    protected final Context mContext;
    private int preferredDirection;

    public QMUIPopup(Context context, int preferredDirection) {
        super(context);
        this.mContext = context;
        this.preferredDirection = preferredDirection;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setPreferredDirection(int direction) {
        this.preferredDirection = direction;
    }

    /** How the popup appears: 3 grows it from the centre, the others fade it in. */
    public void setAnimStyle(int animStyle) {
        setAnimationStyle(animStyle == ANIM_GROW_FROM_CENTER
                ? android.R.style.Animation_Dialog : android.R.style.Animation_Toast);
    }

    public void show(View anchor) {
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int height = getHeight() > 0 ? getHeight() : 0;
        int windowHeight = anchor.getRootView().getHeight();
        boolean above;
        if (preferredDirection == DIRECTION_TOP) {
            above = true;
        } else if (preferredDirection == DIRECTION_BOTTOM) {
            above = false;
        } else {
            above = at[1] + anchor.getHeight() + height > windowHeight && at[1] >= height;
        }
        int x = at[0] + anchor.getWidth() - Math.max(getWidth(), 0);
        int y = above ? at[1] - height : at[1] + anchor.getHeight();
        // QMUI's popup also shows an arrow pointing at the anchor, but this stub draws none.
        showAtLocation(anchor, android.view.Gravity.TOP | android.view.Gravity.START, Math.max(x, 0), y);
    }
}
