/*
 * Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget.roundwidget): the background of the round
 * widgets, a fill and a border (each a ColorStateList, so they follow the view's state) with round
 * corners. While the radius adjusts to the bounds, the ends are half circles (a pill).
 */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.bribemex.yusheng.R;

public class QMUIRoundButtonDrawable extends GradientDrawable {

    private boolean radiusAdjustBounds = true;

    public void setBgData(ColorStateList colors) {
        setColor(colors);
    }

    public void setStrokeData(int width, ColorStateList colors) {
        setStroke(width, colors);
    }

    /** True: the corner radius is half the shorter side. False: the radius set is kept. */
    public void setIsRadiusAdjustBounds(boolean adjust) {
        radiusAdjustBounds = adjust;
        if (adjust) {
            onBoundsChange(getBounds());
        }
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (radiusAdjustBounds) {
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }

    /** The background a round widget's XML attributes describe (styleable QMUIRoundButton). */
    static QMUIRoundButtonDrawable fromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRoundButton);
        QMUIRoundButtonDrawable bg = new QMUIRoundButtonDrawable();
        ColorStateList fill = a.getColorStateList(R.styleable.QMUIRoundButton_qmui_backgroundColor);
        ColorStateList border = a.getColorStateList(R.styleable.QMUIRoundButton_qmui_borderColor);
        int borderWidth = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, 0);
        int radius = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, -1);
        boolean adjust = a.getBoolean(R.styleable.QMUIRoundButton_qmui_isRadiusAdjustBounds, radius < 0);
        a.recycle();
        bg.setColor(fill != null ? fill : ColorStateList.valueOf(0));
        if (border != null && borderWidth > 0) {
            bg.setStroke(borderWidth, border);
        }
        if (radius > 0) {
            bg.setCornerRadius(radius);
        }
        bg.radiusAdjustBounds = adjust;
        return bg;
    }
}
