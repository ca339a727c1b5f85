/*
 * Connects RecordIdentifyActivity's recycler field to its view by id after the base title
 * bindings, and releases it on unbind. The single-argument constructor looks in the window's decor
 * view, so it needs the content layout set first.
 */
package com.bribemex.yusheng.view.market.activity.identify;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class RecordIdentifyActivity_ViewBinding extends TitleActivity_ViewBinding {
  private RecordIdentifyActivity target;

  @UiThread
  public RecordIdentifyActivity_ViewBinding(RecordIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordIdentifyActivity_ViewBinding(RecordIdentifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an exception when the id is absent or the view is not a RecyclerView, instead of
    // binding null.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordIdentifyActivity target = this.target;
    // Guards against unbinding twice: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    super.unbind();
  }
}
