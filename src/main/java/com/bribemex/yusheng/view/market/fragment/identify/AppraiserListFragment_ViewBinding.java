/*
 * Connects an AppraiserListFragment to its layout by storing the recycler view found in the source
 * view, and clears that field on unbind.
 */
package com.bribemex.yusheng.view.market.fragment.identify;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class AppraiserListFragment_ViewBinding implements Unbinder {
  private AppraiserListFragment target;

  public AppraiserListFragment_ViewBinding(AppraiserListFragment target, View source) {
    this.target = target;

    target.recycler_common = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recycler_common'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppraiserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.recycler_common = null;
  }
}
