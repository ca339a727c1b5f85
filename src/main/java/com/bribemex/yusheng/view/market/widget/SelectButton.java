/*
 * A toggle control that inflates a circular image plus a check mark and flips between two states
 * each time it is clicked. state is 1 when not selected and 2 when selected. setSelectState and
 * setNoSelectState set both the visuals and state together. A click flips to the other state and
 * then tells the optional listener the new state. The click handler is attached in
 * onFinishInflate, which Android calls when the view is built from a layout file.
 */
package com.bribemex.yusheng.view.market.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;

/**
 * 商品选择按钮
 */
public class SelectButton extends FrameLayout implements View.OnClickListener {


    private Context mContext;
    private QMUIRadiusImageView qriv_select;
    private ImageView iv_gou;

    /**
     * 1 means not selected and 2 means selected. Only the two set methods change it.
     */
    private int state = 1;

    public int getState() {
        return state;
    }

    private onSelectButtonClickListener listener;

    public SelectButton(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SelectButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SelectButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_select_button, this);

        qriv_select = findViewById(R.id.custom_qriv_select);
        iv_gou = findViewById(R.id.custom_iv_gou);
        // Every constructor ends here, so a new button starts unselected with state 1.
        setNoSelectState();

    }

    public void setSelectState() {
        iv_gou.setVisibility(VISIBLE);
        // A color resource used as the image fills the round view with blue_5b.
        qriv_select.setImageResource(R.color.blue_5b);
        state = 2;
    }

    public void setNoSelectState() {
        iv_gou.setVisibility(GONE);
        // Resource id 0 clears the image.
        qriv_select.setImageResource(0);
        state = 1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registered here rather than in the constructors, so the toggle responds only after
        // layout inflation has finished.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The state is flipped first, so the listener receives the new state: true after selecting
        // and false after clearing.
        if (state == 1) {
            setSelectState();
            if (listener != null) {
                listener.onSelectState(v, true);
            }
        } else {
            setNoSelectState();
            if (listener != null) {
                listener.onSelectState(v, false);
            }
        }

    }

    public onSelectButtonClickListener getSelectButtonClickListener() {
        return listener;
    }

    public void setSelectButtonClickListener(onSelectButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked view and whether it is now selected.
     */
    public interface onSelectButtonClickListener {
        void onSelectState(View v, boolean selectState);
    }
}
