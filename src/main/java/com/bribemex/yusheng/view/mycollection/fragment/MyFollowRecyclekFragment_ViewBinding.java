/*
 * Binds MyFollowRecyclekFragment's single collection_rv_item field from its layout and clears it
 * on unbind.
 */
package com.bribemex.yusheng.view.mycollection.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;

public class MyFollowRecyclekFragment_ViewBinding implements Unbinder {
  private MyFollowRecyclekFragment target;

  @UiThread
  public MyFollowRecyclekFragment_ViewBinding(MyFollowRecyclekFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a PackRecyclerView.
    target.collection_rv_item = Utils.findRequiredViewAsType(source, R.id.collection_rv_item, "field 'collection_rv_item'", PackRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFollowRecyclekFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collection_rv_item = null;
  }
}
