/*
 * Connects a WelfareFragment to its inflated layout by assigning four views, found by id, to its
 * fields, and clears those fields again on unbind. Butter Knife's findRequiredViewAsType throws if
 * a view is missing or has the wrong type. unbind may run only once, because the second call finds
 * target already null.
 */
package com.bribemex.yusheng.view.market.fragment.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.widget.customview.RefreshLayout;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  @UiThread
  public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
    this.target = target;

    // The description string is what Butter Knife reports in its error when the view can't be
    // found or cast.
    target.recycler_welfare = Utils.findRequiredViewAsType(source, R.id.recycler_welfare, "field 'recycler_welfare'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RefreshLayout.class);
    target.nestview = Utils.findRequiredViewAsType(source, R.id.nestview, "field 'nestview'", NestedScrollView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.welfare_iv_1, "field 'iv_1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // target is nulled below, so a second unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_welfare = null;
    target.refresh = null;
    target.nestview = null;
    target.iv_1 = null;
  }
}
