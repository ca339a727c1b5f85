/*
 * Links SearchStoreFragment's recycler_store field to the view with that id in the given layout,
 * and clears it on unbind.
 */
package com.bribemex.yusheng.view.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class SearchStoreFragment_ViewBinding implements Unbinder {
  private SearchStoreFragment target;

  @UiThread
  public SearchStoreFragment_ViewBinding(SearchStoreFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the layout has no view with this id.
    target.recycler_store = Utils.findRequiredViewAsType(source, R.id.recycler_store, "field 'recycler_store'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStoreFragment target = this.target;
    // Unbinding a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_store = null;
  }
}
