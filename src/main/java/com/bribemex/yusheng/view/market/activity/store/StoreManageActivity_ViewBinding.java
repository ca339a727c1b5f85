/*
 * Connects StoreManageActivity's fields and clicks to the views in its layout. The constructor
 * looks up each required view by id, stores it on the activity's field where one exists, and
 * routes clicks on eleven views to onViewClicked through DebouncingOnClickListener. unbind
 * reverses this by clearing the activity fields and removing the listeners; it can run only once,
 * and a second call throws. The parent TitleActivity_ViewBinding handles its own views through the
 * super calls at the start of the constructor and the end of unbind.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class StoreManageActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; null after unbind.
   */
  private StoreManageActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View lookAllView;
  private View textAllView;
  private View llAddCouponView;
  private View qrbtEditInfoView;
  private View llOrderView;
  private View rlAddProductView;
  private View ll1View;
  private View ll2View;
  private View ll3View;
  private View ll4View;
  private View ll5View;

  /**
   * Binds against the window's decor view, so the lookups search the whole view hierarchy of the
   * activity.
   */
  public StoreManageActivity_ViewBinding(StoreManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreManageActivity_ViewBinding(final StoreManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'recyclerCoupon'", RecyclerView.class);
    target.recycler_product = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recycler_product'", RecyclerView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_fans = Utils.findRequiredViewAsType(source, R.id.tv_store_fans, "field 'tv_store_fans'", TextView.class);
    target.iv_store_logo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'iv_store_logo'", QMUIRadiusImageView.class);
    // look_all is both stored on the activity and wired to onViewClicked, so it is kept in the
    // activity field and in lookAllView.
    view = Utils.findRequiredView(source, R.id.look_all, "field 'look_all' and method 'onViewClicked'");
    target.look_all = view;
    lookAllView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.text_all, "field 'text_all' and method 'onViewClicked'");
    // The view is first looked up untyped because the same object also needs the listener;
    // castView then checks it is a TextView.
    target.text_all = Utils.castView(view, R.id.text_all, "field 'text_all'", TextView.class);
    textAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get click listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_add_coupon, "method 'onViewClicked'");
    llAddCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrbt_edit_info, "method 'onViewClicked'");
    qrbtEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_product, "method 'onViewClicked'");
    rlAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "method 'onViewClicked'");
    ll5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreManageActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbind.
    target.recyclerCoupon = null;
    target.recycler_product = null;
    target.tv_store_name = null;
    target.tv_store_fans = null;
    target.iv_store_logo = null;
    target.look_all = null;
    target.refresh = null;
    target.text_all = null;

    // Removing each listener also drops its reference to the target activity held by the anonymous
    // listener.
    lookAllView.setOnClickListener(null);
    lookAllView = null;
    textAllView.setOnClickListener(null);
    textAllView = null;
    llAddCouponView.setOnClickListener(null);
    llAddCouponView = null;
    qrbtEditInfoView.setOnClickListener(null);
    qrbtEditInfoView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    rlAddProductView.setOnClickListener(null);
    rlAddProductView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    ll5View.setOnClickListener(null);
    ll5View = null;

    // Parent bindings are released last, after this class's own.
    super.unbind();
  }
}
