/*
 * Looks up StoreOrderActivity's tab strip and pager in its layout, after the parent class binds
 * the title bar, and clears both fields again on unbind.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class StoreOrderActivity_ViewBinding extends TitleActivity_ViewBinding {
  private StoreOrderActivity target;

  @UiThread
  public StoreOrderActivity_ViewBinding(StoreOrderActivity target) {
    // Without an explicit view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderActivity_ViewBinding(StoreOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception naming the field if the view is missing or has another type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StoreOrderActivity target = this.target;
    // A second unbind throws, because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
