/*
 * Binds the confirm-order layout to ProductConfirmOrderActivity. It looks up each required view,
 * stores it into the activity's fields, and attaches click listeners on the location, add-address
 * and settlement views that all forward to onViewClicked. unbind reverses this: it nulls the
 * fields, detaches the listeners, and can run only once.
 */
package com.bribemex.yusheng.view.market.activity.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ProductConfirmOrderActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ProductConfirmOrderActivity target;

  private View llLocationView;

  private View llAddAddressView;

  private View llSettlementView;

  public ProductConfirmOrderActivity_ViewBinding(ProductConfirmOrderActivity target) {
    // With no root view given, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductConfirmOrderActivity_ViewBinding(final ProductConfirmOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view missing from the layout throws at bind time, and the message names the field.
    target.recycler_order = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'recycler_order'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.btAddressType = Utils.findRequiredViewAsType(source, R.id.bt_address_type, "field 'btAddressType'", QMUIRoundButton.class);
    target.btAddressDefault = Utils.findRequiredViewAsType(source, R.id.bt_address_default, "field 'btAddressDefault'", QMUIRoundButton.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tvAddressDetails'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'll_location' and method 'onViewClicked'");
    target.ll_location = Utils.castView(view, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    llLocationView = view;
    // The debouncing listener drops a rapid second click, which guards against double navigation
    // or a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'll_add_address' and method 'onViewClicked'");
    target.ll_add_address = Utils.castView(view, R.id.ll_add_address, "field 'll_add_address'", LinearLayout.class);
    llAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The settlement view only gets a click handler. The activity keeps no field for it, so only
    // the listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.ll_settlement, "method 'onViewClicked'");
    llSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductConfirmOrderActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_order = null;
    target.mScrollView = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.btAddressType = null;
    target.btAddressDefault = null;
    target.tvAddressDetails = null;
    target.tvPrice = null;
    target.ll_location = null;
    target.ll_add_address = null;

    // Listeners are removed so the views no longer reference the released activity.
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llAddAddressView.setOnClickListener(null);
    llAddAddressView = null;
    llSettlementView.setOnClickListener(null);
    llSettlementView = null;

    // The parent class then releases its own bindings.
    super.unbind();
  }
}
