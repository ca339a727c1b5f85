/*
 * Connects SearchProductFragment's recycler_complex field to the view with that id in the given
 * layout, and clears it again on unbind.
 */
package com.bribemex.yusheng.view.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class SearchProductFragment_ViewBinding implements Unbinder {
  private SearchProductFragment target;

  @UiThread
  public SearchProductFragment_ViewBinding(SearchProductFragment target, View source) {
    this.target = target;

    // ButterKnife throws if no view with this id is found in source.
    target.recycler_complex = Utils.findRequiredViewAsType(source, R.id.recycler_complex, "field 'recycler_complex'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_complex = null;
  }
}
