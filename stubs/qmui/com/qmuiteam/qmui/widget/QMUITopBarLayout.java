/*
 * Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget): the top bar of a screen, a title (or a view of
 * the screen's own) in the middle, a back button on the left and buttons stacked from the right.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITopBarLayout extends RelativeLayout {

    private final List<View> rightViews = new ArrayList<>();
    private View leftView;
    private TextView titleView;
    private View centerView;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackground(new ColorDrawable(Color.WHITE));
        }
        setMinimumHeight(dp(48));
    }

    /** Adds the back arrow at the left; the caller gives it its click. */
    public ImageButton addLeftBackImageButton() {
        ImageButton button = imageButton();
        button.setImageDrawable(AppCompatResources.getDrawable(getContext(),
                android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material));
        button.setContentDescription("返回");
        LayoutParams lp = new LayoutParams(dp(48), dp(48));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        if (leftView != null) {
            removeView(leftView);
        }
        leftView = button;
        addView(button, lp);
        return button;
    }

    /** Shows this text as the title, centred. */
    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(titleView, lp);
        }
        titleView.setText(title);
        return titleView;
    }

    /** Puts the screen's own view in the middle of the bar, with its layout params. */
    public void setCenterView(View view) {
        if (centerView != null) {
            removeView(centerView);
        }
        centerView = view;
        LayoutParams lp = view.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) view.getLayoutParams()
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(view, lp);
    }

    /** Adds an icon button with this id at the right, left of the ones added before. */
    public ImageButton addRightImageButton(int drawableResId, int viewId) {
        ImageButton button = imageButton();
        button.setImageDrawable(AppCompatResources.getDrawable(getContext(), drawableResId));
        addRightView(button, viewId, dp(48));
        return button;
    }

    /** Adds a text button with this id at the right, left of the ones added before. */
    public Button addRightTextButton(String text, int viewId) {
        Button button = new Button(getContext());
        button.setBackground(null);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(dp(12), 0, dp(12), 0);
        addRightView(button, viewId, ViewGroup.LayoutParams.WRAP_CONTENT);
        return button;
    }

    public void removeAllRightViews() {
        for (View view : rightViews) {
            removeView(view);
        }
        rightViews.clear();
    }

    private void addRightView(View view, int viewId, int width) {
        view.setId(viewId);
        LayoutParams lp = new LayoutParams(width, dp(48));
        if (rightViews.isEmpty()) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            // Views added without an id of their own get one, so the next can sit left of it.
            View last = rightViews.get(rightViews.size() - 1);
            if (last.getId() == View.NO_ID) {
                last.setId(View.generateViewId());
            }
            lp.addRule(LEFT_OF, last.getId());
        }
        lp.addRule(CENTER_VERTICAL);
        rightViews.add(view);
        addView(view, lp);
    }

    private ImageButton imageButton() {
        ImageButton button = new ImageButton(getContext());
        button.setBackground(null);
        button.setScaleType(ImageButton.ScaleType.CENTER);
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
