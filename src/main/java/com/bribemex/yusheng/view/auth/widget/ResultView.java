/*
 * The constructor inflates view_result into this view with attachToRoot true, so the layout's
 * views become children of this LinearLayout. It then looks up the icon and text once and shows
 * the success state.
 */
package com.bribemex.yusheng.view.auth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribemex.yusheng.R;

/**
 * 认证结果：成功或失败的图标和文字，默认为成功
 */
public class ResultView extends LinearLayout {

    private ImageView ivState;
    private TextView tvState;

    public ResultView(Context context) {
        // Views built in code pass a null AttributeSet through the two-argument constructor, which
        // layouts use.
        this(context, null);
    }

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_result, this, true);
        ivState = findViewById(R.id.result_iv_state);
        tvState = findViewById(R.id.result_tv_state);
        setState(true);
    }

    /**
     * This can be called any time after construction to switch the icon and text together.
     */
    public void setState(boolean success) {
        ivState.setImageResource(success ? R.drawable.ic_success_green : R.drawable.ic_fail_red);
        tvState.setText(success ? "认证成功" : "认证失败");
    }
}
