/*
 * Connects SelectPayTypeActivity to its layout: it fills tv_price and sends clicks on ll_ali and
 * ll_wechat to onClicked through debouncing listeners. Binding throws if any of these views is
 * missing, and unbind undoes the work and may run only once.
 */
package com.bribemex.yusheng.view.common.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class SelectPayTypeActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SelectPayTypeActivity target;

  private View viewLlAli;

  private View viewLlWechat;

  public SelectPayTypeActivity_ViewBinding(SelectPayTypeActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayTypeActivity_ViewBinding(final SelectPayTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with the field or method name in the message when the id is not found in source.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onClicked'");
    viewLlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClicked'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPayTypeActivity target = this.target;
    // Because target is cleared first, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;

    // Clearing the listeners drops their references to the activity; super.unbind runs last.
    viewLlAli.setOnClickListener(null);
    viewLlAli = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;

    super.unbind();
  }
}
