/*
 * Binds the recharge screen's grid and balance label onto the activity fields after the title bar
 * views are bound by the parent binding. Unbinding nulls them again.
 */
package com.bribemex.yusheng.view.common.recharge.yubi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class YuBiRechargeActivity_ViewBinding extends TitleActivity_ViewBinding {
  private YuBiRechargeActivity target;

  @UiThread
  public YuBiRechargeActivity_ViewBinding(YuBiRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuBiRechargeActivity_ViewBinding(YuBiRechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with the id or its type differs, so
    // the layout must contain both ids.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvYubi = Utils.findRequiredViewAsType(source, R.id.tv_yubi, "field 'tvYubi'", TextView.class);
  }

  @Override
  public void unbind() {
    YuBiRechargeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvYubi = null;

    super.unbind();
  }
}
