/*
 * A FrameLayout that shows a product name inside a QMUILinearLayout border and switches between a
 * selected look and a plain look by changing the text and border colors. Its child views and
 * mContext are set only by the one-argument constructor through initView. setName and both state
 * methods therefore need an instance built with that constructor.
 */
package com.bribemex.yusheng.view.market.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.bribemex.yusheng.R;

public class ProductNameView extends FrameLayout {


    private Context mContext;
    private TextView tv_product_name;
    private QMUILinearLayout custom_qll_layout;

    /**
     * The only constructor that stores the context and inflates the children.
     */
    public ProductNameView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ProductNameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductNameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        // Inflates view_product_name with this view as its parent, so the name text and border
        // layout become its children.
        LayoutInflater.from(mContext).inflate(R.layout.view_product_name, this);
        tv_product_name = findViewById(R.id.custom_tv_product_name);
        custom_qll_layout = findViewById(R.id.custom_qll_layout);
    }

    /**
     * Selected look: the text and the border both use blue_5b.
     */
    public void setSelectState() {
        tv_product_name.setTextColor(ContextCompat.getColor(mContext, R.color.blue_5b));
        custom_qll_layout.setBorderColor(ContextCompat.getColor(mContext, R.color.blue_5b));

    }

    /**
     * Plain look: black text with a light border (bg_white_f2).
     */
    public void cancelSelectState() {
        tv_product_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_33));
        custom_qll_layout.setBorderColor(ContextCompat.getColor(mContext, R.color.bg_white_f2));
    }

    public void setName(String name) {
        tv_product_name.setText(name);
    }
}
