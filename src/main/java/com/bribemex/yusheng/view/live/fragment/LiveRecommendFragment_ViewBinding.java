/*
 * Binds LiveRecommendFragment's recycler field to the layout's PackRecyclerView by id, throwing if
 * the view is missing or has another type, and clears it on unbind, where a second call throws.
 */
package com.bribemex.yusheng.view.live.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;

public class LiveRecommendFragment_ViewBinding implements Unbinder {
  private LiveRecommendFragment target;

  public LiveRecommendFragment_ViewBinding(LiveRecommendFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.live_recommend_rv, "field 'recycler'", PackRecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
