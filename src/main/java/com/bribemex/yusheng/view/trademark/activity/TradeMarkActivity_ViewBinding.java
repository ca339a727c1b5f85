/*
 * Binds the brand screen's fragment container from its layout, on top of the title-bar bindings.
 * unbind clears that field and then the base bindings. Calling unbind a second time throws rather
 * than repeating the cleanup.
 */
package com.bribemex.yusheng.view.trademark.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class TradeMarkActivity_ViewBinding extends TitleActivity_ViewBinding {
    private TradeMarkActivity target;

    @UiThread
    public TradeMarkActivity_ViewBinding(TradeMarkActivity target) {
        // With no explicit root, views are looked up in the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeMarkActivity_ViewBinding(TradeMarkActivity target, View source) {
        super(target, source);

        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.trademark_vp_viewpager, "field 'viewpager'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TradeMarkActivity target = this.target;
        // A cleared target marks this binding as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;

        super.unbind();
    }
}
