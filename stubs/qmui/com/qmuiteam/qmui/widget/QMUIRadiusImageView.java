/*
 * Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget): an ImageView whose picture is clipped to a
 * circle (qmui_is_circle) or to round corners (qmui_corner_radius), with an optional border
 * (qmui_border_width, qmui_border_color).
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bribemex.yusheng.R;

public class QMUIRadiusImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private boolean circle;
    private int cornerRadius;
    private int borderWidth;
    private int borderColor;

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRadiusImageView);
        circle = a.getBoolean(R.styleable.QMUIRadiusImageView_qmui_is_circle, false);
        cornerRadius = a.getDimensionPixelSize(R.styleable.QMUIRadiusImageView_qmui_corner_radius, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.QMUIRadiusImageView_qmui_border_width, 0);
        borderColor = a.getColor(R.styleable.QMUIRadiusImageView_qmui_border_color, 0);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        int save = canvas.save();
        if (circle || cornerRadius > 0) {
            rect.set(0, 0, w, h);
            float r = circle ? Math.min(w, h) / 2f : cornerRadius;
            clip.reset();
            if (circle) {
                clip.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
            } else {
                clip.addRoundRect(rect, r, r, Path.Direction.CW);
            }
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0 && borderColor != 0) {
            float half = borderWidth / 2f;
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            if (circle) {
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, borderPaint);
            } else {
                rect.set(half, half, w - half, h - half);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
