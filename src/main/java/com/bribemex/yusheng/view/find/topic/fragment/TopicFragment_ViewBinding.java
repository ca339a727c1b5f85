/*
 * Binds TopicFragment's recycler and refresh fields to views found by id under the given root, and
 * throws if either view is missing or has another type. unbind nulls both fields, which the
 * fragment's callbacks check before touching views.
 */
package com.bribemex.yusheng.view.find.topic.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;

public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.topic_fg_recycler, "field 'recycler'", PackRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.topic_fg_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
