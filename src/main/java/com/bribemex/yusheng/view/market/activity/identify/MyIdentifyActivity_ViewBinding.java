/*
 * Binds MyIdentifyActivity's recycler view by id, on top of the base title bindings, and clears it
 * again on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set.
 */
package com.bribemex.yusheng.view.market.activity.identify;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class MyIdentifyActivity_ViewBinding extends TitleActivity_ViewBinding {
  private MyIdentifyActivity target;

  @UiThread
  public MyIdentifyActivity_ViewBinding(MyIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIdentifyActivity_ViewBinding(MyIdentifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if source has no view with this id and type, rather than leaving the field null.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyIdentifyActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    super.unbind();
  }
}
