/*
 * Assigns TribeFragment's banner and recyclerView fields from views in the given root by id, and
 * clears them again on unbind.
 */
package com.bribemex.yusheng.view.find.tribe.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.view.widget.customview.AutoScrollViewPager;

public class TribeFragment_ViewBinding implements Unbinder {
  private TribeFragment target;

  public TribeFragment_ViewBinding(TribeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without these ids fails when binding.
    target.banner = Utils.findRequiredViewAsType(source, R.id.tribe_fg_banner, "field 'banner'", AutoScrollViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tribe_rv, "field 'recyclerView'", PackRecyclerView.class);
  }

  @Override
  public void unbind() {
    TribeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
  }
}
