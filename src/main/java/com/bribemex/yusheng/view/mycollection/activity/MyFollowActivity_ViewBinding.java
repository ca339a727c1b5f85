/*
 * Binds MyFollowActivity's title and status fields to views in its layout and nulls them again on
 * unbind. The TitleActivity bindings from the superclass are made first and released last.
 */
package com.bribemex.yusheng.view.mycollection.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;
import com.bribemex.yusheng.view.widget.layout.TKWindowInsetLayout;

public class MyFollowActivity_ViewBinding extends TitleActivity_ViewBinding {
  private MyFollowActivity target;

  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    // With no root given, views are looked up from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.layout_ll_title, "field 'title'", TKWindowInsetLayout.class);
    // findRequiredView throws if the layout lacks the id, and the quoted text names the field in
    // that error.
    target.status = Utils.findRequiredView(source, R.id.status_top, "field 'status'");
  }

  @Override
  public void unbind() {
    MyFollowActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.status = null;

    super.unbind();
  }
}
