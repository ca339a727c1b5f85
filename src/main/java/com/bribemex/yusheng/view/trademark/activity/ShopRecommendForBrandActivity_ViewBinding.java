/*
 * Binds the goods-picker screen's recycler and confirm button from its layout, on top of the
 * title-bar bindings, and routes confirm taps to the screen's onClick. unbind releases the same
 * references in reverse and must run only once per binding.
 */
package com.bribemex.yusheng.view.trademark.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ShopRecommendForBrandActivity_ViewBinding extends TitleActivity_ViewBinding {
    private ShopRecommendForBrandActivity target;

    private View sureView;

    @UiThread
    public ShopRecommendForBrandActivity_ViewBinding(ShopRecommendForBrandActivity target) {
        // With no explicit root, views are looked up in the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopRecommendForBrandActivity_ViewBinding(final ShopRecommendForBrandActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", PackRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_sure, "field 'sure' and method 'onClick'");
        target.sure = view;
        sureView = view;
        // A debouncing listener drops repeat taps that arrive close together, so one confirm does
        // not return results twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShopRecommendForBrandActivity target = this.target;
        // A second unbind throws instead of silently clearing null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.sure = null;

        // The listener is removed before the reference is dropped so the button no longer holds
        // the activity.
        sureView.setOnClickListener(null);
        sureView = null;

        super.unbind();
    }
}
