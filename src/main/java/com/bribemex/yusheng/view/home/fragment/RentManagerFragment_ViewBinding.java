/*
 * Binds the single recycler_order field to the view with id recycler_order and nulls it on unbind.
 * The constructor throws if the id is missing or is not a PackRecyclerView. A second unbind throws
 * IllegalStateException.
 */
package com.bribemex.yusheng.view.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;

public class RentManagerFragment_ViewBinding implements Unbinder {
  private RentManagerFragment target;

  public RentManagerFragment_ViewBinding(RentManagerFragment target, View source) {
    this.target = target;

    target.recycler_order = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recycler_order'", PackRecyclerView.class);
  }

  @Override
  public void unbind() {
    RentManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_order = null;
  }
}
