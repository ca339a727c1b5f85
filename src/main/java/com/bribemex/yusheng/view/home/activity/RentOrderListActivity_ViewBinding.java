/*
 * Fills RentOrderListActivity's tablayout and viewpager fields from views found by id in the given
 * root, after the parent binding has done its part, and clears them again on unbind.
 */
package com.bribemex.yusheng.view.home.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class RentOrderListActivity_ViewBinding extends TitleActivity_ViewBinding {
    private RentOrderListActivity target;

    @UiThread
    public RentOrderListActivity_ViewBinding(RentOrderListActivity target) {
        // Without a root view, the activity's whole window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RentOrderListActivity_ViewBinding(RentOrderListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RentOrderListActivity target = this.target;
        // unbind works once; a second call throws because target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;

        super.unbind();
    }
}
