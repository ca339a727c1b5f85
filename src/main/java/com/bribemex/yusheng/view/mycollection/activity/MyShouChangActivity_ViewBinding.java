/*
 * Binds MyShouChangActivity's title, status, viewpager and tablayout fields to layout views and
 * nulls them on unbind. The TitleActivity bindings from the superclass are made first.
 */
package com.bribemex.yusheng.view.mycollection.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;
import com.bribemex.yusheng.view.widget.layout.TKWindowInsetLayout;

public class MyShouChangActivity_ViewBinding extends TitleActivity_ViewBinding {
  private MyShouChangActivity target;

  public MyShouChangActivity_ViewBinding(MyShouChangActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyShouChangActivity_ViewBinding(MyShouChangActivity target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.layout_ll_title, "field 'title'", TKWindowInsetLayout.class);
    target.status = Utils.findRequiredView(source, R.id.status_top, "field 'status'");
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MyShouChangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the exception above.
    this.target = null;

    target.title = null;
    target.status = null;
    target.viewpager = null;
    target.tablayout = null;

    // Superclass bindings are released last, mirroring the constructor, which made them first.
    super.unbind();
  }
}
