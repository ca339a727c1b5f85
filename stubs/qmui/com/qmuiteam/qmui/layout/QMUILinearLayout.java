/*
 * Stand-in for QMUI 1.x (com.qmuiteam.qmui.layout): a LinearLayout whose content is clipped to
 * round corners (qmui_radius) and which draws a border of qmui_borderWidth (1px by default) in
 * qmui_borderColor (or the colour setBorderColor gives) around it.
 */
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bribemex.yusheng.R;

public class QMUILinearLayout extends LinearLayout {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private final int radius;
    private final int borderWidth;
    private int borderColor;

    public QMUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUILayout);
        radius = a.getDimensionPixelSize(R.styleable.QMUILayout_qmui_radius, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.QMUILayout_qmui_borderWidth, 1);
        borderColor = a.getColor(R.styleable.QMUILayout_qmui_borderColor, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        if (radius > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
        if (borderColor != 0 && borderWidth > 0) {
            float half = borderWidth / 2f;
            rect.set(half, half, getWidth() - half, getHeight() - half);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }
}
