/*
 * Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget.roundwidget): a button on a QMUIRoundButtonDrawable
 * (fill, border and radius from the qmui_* attributes) that turns half transparent while pressed
 * or disabled.
 */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.qmuiteam.qmui.util.QMUIViewHelper;

/**
 * Sets a QMUIRoundButtonDrawable background from the attributes. refreshAlpha gives alpha 0.5
 * while disabled, or while pressed when press fading is on, and 1 otherwise.
 */
public class QMUIRoundButton extends Button {

    private boolean changeAlphaWhenPress = true;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        QMUIViewHelper.setBackgroundKeepingPadding(this, QMUIRoundButtonDrawable.fromAttributes(context, attrs));
    }

    public void setChangeAlphaWhenPress(boolean change) {
        changeAlphaWhenPress = change;
        refreshAlpha();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        refreshAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshAlpha();
    }

    private void refreshAlpha() {
        if (!isEnabled()) {
            setAlpha(0.5f);
        } else if (changeAlphaWhenPress && isPressed()) {
            setAlpha(0.5f);
        } else {
            setAlpha(1f);
        }
    }
}
