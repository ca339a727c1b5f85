/*
 * Assigns TribeHelpFragment's recycler and refresh fields from views in the given root by id, and
 * clears both on unbind.
 */
package com.bribemex.yusheng.view.find.tribe.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;

public class TribeHelpFragment_ViewBinding implements Unbinder {
  private TribeHelpFragment target;

  public TribeHelpFragment_ViewBinding(TribeHelpFragment target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing or its view has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.topic_fg_recycler, "field 'recycler'", PackRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.topic_fg_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TribeHelpFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
