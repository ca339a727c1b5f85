/*
 * Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget.roundwidget): a LinearLayout on a
 * QMUIRoundButtonDrawable (fill, border and radius from the qmui_* attributes).
 */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIViewHelper;

public class QMUIRoundLinearLayout extends LinearLayout {

    public QMUIRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        QMUIViewHelper.setBackgroundKeepingPadding(this, QMUIRoundButtonDrawable.fromAttributes(context, attrs));
    }
}
