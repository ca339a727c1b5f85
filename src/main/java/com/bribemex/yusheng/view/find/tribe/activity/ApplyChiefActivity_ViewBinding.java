/*
 * Binds ApplyChiefActivity's four condition labels and its apply row by id, after the
 * TitleActivity base binding has bound its own views. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls this class's fields and then calls the base
 * unbind. A second call throws.
 */
package com.bribemex.yusheng.view.find.tribe.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ApplyChiefActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ApplyChiefActivity target;

  public ApplyChiefActivity_ViewBinding(ApplyChiefActivity target) {
    // The decor view spans the whole window, so views from both the content layout and the title
    // bar can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyChiefActivity_ViewBinding(ApplyChiefActivity target, View source) {
    super(target, source);

    this.target = target;

    target.grad = Utils.findRequiredViewAsType(source, R.id.apply_chief_tv_grade, "field 'grad'", TextView.class);
    target.ll_apply = Utils.findRequiredViewAsType(source, R.id.cheif_ll_apply, "field 'll_apply'", LinearLayout.class);
    target.cancelCount = Utils.findRequiredViewAsType(source, R.id.apply_chief_tv_cancelCount, "field 'cancelCount'", TextView.class);
    target.noViolation = Utils.findRequiredViewAsType(source, R.id.apply_chief_tv_noViolation, "field 'noViolation'", TextView.class);
    target.blogCount = Utils.findRequiredViewAsType(source, R.id.apply_chief_tv_blogCount, "field 'blogCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyChiefActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grad = null;
    target.ll_apply = null;
    target.cancelCount = null;
    target.noViolation = null;
    target.blogCount = null;

    // Base fields are released last, the reverse of the constructor, where super binds first.
    super.unbind();
  }
}
