/*
 * Looks up the TabLayout and ViewPager by id in the source view and stores them in the fragment's
 * fields. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.bribemex.yusheng.view.Information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  @UiThread
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type.
    target.information_tl_fg = Utils.findRequiredViewAsType(source, R.id.information_tl_fg, "field 'information_tl_fg'", TabLayout.class);
    target.information_vp_viewPager = Utils.findRequiredViewAsType(source, R.id.information_vp_viewPager, "field 'information_vp_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.information_tl_fg = null;
    target.information_vp_viewPager = null;
  }
}
