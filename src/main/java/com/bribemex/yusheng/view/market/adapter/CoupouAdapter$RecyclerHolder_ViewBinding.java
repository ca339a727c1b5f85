/*
 * Wires the coupon row holder's views from its item view by id. Each lookup throws if the id is
 * missing or the view has the wrong type. Clicks on the claim label are sent to the holder's
 * onClick. unbind clears every field and detaches that click listener, and calling it twice throws
 * IllegalStateException.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class CoupouAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private CoupouAdapter.RecyclerHolder target;

  /**
   * The clickable view is kept so unbind can remove its listener.
   */
  private View view7f09020a;

  public CoupouAdapter$RecyclerHolder_ViewBinding(final CoupouAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    View view;
    target.coupon_money = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'coupon_money'", TextView.class);
    target.coupon_manjian = Utils.findRequiredViewAsType(source, R.id.coupon_manjian, "field 'coupon_manjian'", TextView.class);
    target.coupin_youxiaoqi = Utils.findRequiredViewAsType(source, R.id.coupin_youxiaoqi, "field 'coupin_youxiaoqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupon_linqu, "field 'coupon_linqu' and method 'onClick'");
    target.coupon_linqu = Utils.castView(view, R.id.coupon_linqu, "field 'coupon_linqu'", TextView.class);
    view7f09020a = view;
    // The debouncing listener ignores further clicks until the pending one has been handled. This
    // keeps a fast double tap from sending two claims.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView50 = Utils.findRequiredViewAsType(source, R.id.textView50, "field 'textView50'", TextView.class);
    target.textView47 = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'textView47'", TextView.class);
  }

  @Override
  public void unbind() {
    CoupouAdapter.RecyclerHolder target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_money = null;
    target.coupon_manjian = null;
    target.coupin_youxiaoqi = null;
    target.coupon_linqu = null;
    target.textView50 = null;
    target.textView47 = null;

    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
  }
}
