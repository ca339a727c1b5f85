/*
 * Binds recycler_address and sends clicks on bt_sure to the activity's onClick, keeping the button
 * so unbind can detach its listener; unbind clears the fields before the base bindings.
 */
package com.bribemex.yusheng.view.market.activity.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class SelectShoppingAddressActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SelectShoppingAddressActivity target;

  private View btSureView;

  public SelectShoppingAddressActivity_ViewBinding(SelectShoppingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectShoppingAddressActivity_ViewBinding(final SelectShoppingAddressActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycler_address = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recycler_address'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    btSureView = view;
    // The debouncing listener drops further clicks until the main thread has moved past the first
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectShoppingAddressActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_address = null;

    // Removes the listener so the button no longer holds a reference to the binding and its
    // target.
    btSureView.setOnClickListener(null);
    btSureView = null;

    super.unbind();
  }
}
