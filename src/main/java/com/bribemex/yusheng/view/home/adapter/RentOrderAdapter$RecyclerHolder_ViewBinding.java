/*
 * Binds the views of one rent order list row to the holder's fields and sends taps on three of
 * those views to the holder's onClick method. The constructor looks up each view in the row and
 * fails if one is missing or has the wrong type. It keeps the clickable views so that unbind can
 * later detach their listeners and null every field it set.
 */
package com.bribemex.yusheng.view.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class RentOrderAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private RentOrderAdapter.RecyclerHolder target;

  private View btLeftView;

  private View btRightView;

  /**
   * The row area gets a click listener but has no holder field, so only this binding keeps a
   * reference to it.
   */
  private View rentDetailView;

  @UiThread
  public RentOrderAdapter$RecyclerHolder_ViewBinding(RentOrderAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    // The quoted descriptions appear only in the exception thrown when a view id is absent from
    // the row or has another type.
    target.detail_state = Utils.findRequiredViewAsType(source, R.id.detail_state, "field 'detail_state'", TextView.class);
    target.detail_header = Utils.findRequiredViewAsType(source, R.id.detail_header, "field 'detail_header'", ImageView.class);
    target.detail_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detail_title'", TextView.class);
    target.detail_guize = Utils.findRequiredViewAsType(source, R.id.detail_guize, "field 'detail_guize'", TextView.class);
    target.detail_zuqi = Utils.findRequiredViewAsType(source, R.id.detail_zuqi, "field 'detail_zuqi'", TextView.class);
    target.detail_price = Utils.findRequiredViewAsType(source, R.id.detail_price, "field 'detail_price'", TextView.class);
    target.detail_yajin = Utils.findRequiredViewAsType(source, R.id.detail_yajin, "field 'detail_yajin'", TextView.class);
    target.detail_count = Utils.findRequiredViewAsType(source, R.id.detail_count, "field 'detail_count'", TextView.class);
    target.detail_total_price = Utils.findRequiredViewAsType(source, R.id.detail_total_price, "field 'detail_total_price'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_left, "field 'bt_left' and method 'onClick'");
    target.bt_left = Utils.castView(view, R.id.bt_left, "field 'bt_left'", TextView.class);
    btLeftView = view;
    // The debouncing listener drops clicks that arrive before its re-enable task runs on the main
    // thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_right, "field 'bt_right' and method 'onClick'");
    target.bt_right = Utils.castView(view, R.id.bt_right, "field 'bt_right'", TextView.class);
    btRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_detail, "method 'onClick'");
    rentDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentOrderAdapter.RecyclerHolder target = this.target;
    // A second call to unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_state = null;
    target.detail_header = null;
    target.detail_title = null;
    target.detail_guize = null;
    target.detail_zuqi = null;
    target.detail_price = null;
    target.detail_yajin = null;
    target.detail_count = null;
    target.detail_total_price = null;
    target.bt_left = null;
    target.bt_right = null;

    // Removing the listeners drops the anonymous listeners' references to the holder, which
    // clearing the fields alone would not release.
    btLeftView.setOnClickListener(null);
    btLeftView = null;
    btRightView.setOnClickListener(null);
    btRightView = null;
    rentDetailView.setOnClickListener(null);
    rentDetailView = null;
  }
}
