/*
 * Binds TieziSoucangFragment's list view from the inflated fragment layout and nulls the field
 * when the binding is released.
 */
package com.bribemex.yusheng.view.mycollection.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class TieziSoucangFragment_ViewBinding implements Unbinder {
  private TieziSoucangFragment target;

  @UiThread
  public TieziSoucangFragment_ViewBinding(TieziSoucangFragment target, View source) {
    this.target = target;

    // Lookup fails with an exception if the layout lacks tiezi_list or that view is not a
    // RecyclerView.
    target.tiezi_list = Utils.findRequiredViewAsType(source, R.id.tiezi_list, "field 'tiezi_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TieziSoucangFragment target = this.target;
    // Unbinding twice is rejected because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiezi_list = null;
  }
}
