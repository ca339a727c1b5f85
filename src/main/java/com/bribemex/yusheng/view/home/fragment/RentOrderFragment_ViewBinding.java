/*
 * Works like RentManagerFragment_ViewBinding, but for RentOrderFragment. recycler_order is bound
 * from the same id and must be a PackRecyclerView, and unbind may run only once.
 */
package com.bribemex.yusheng.view.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;

public class RentOrderFragment_ViewBinding implements Unbinder {
  private RentOrderFragment target;

  public RentOrderFragment_ViewBinding(RentOrderFragment target, View source) {
    this.target = target;

    target.recycler_order = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recycler_order'", PackRecyclerView.class);
  }

  @Override
  public void unbind() {
    RentOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_order = null;
  }
}
