/*
 * Butter Knife binding that looks up the product fragment's RecyclerView and clears it on unbind.
 * A second unbind throws, because target is already null.
 */
package com.bribemex.yusheng.view.market.fragment.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_store_product view.
    target.recycler_product = Utils.findRequiredViewAsType(source, R.id.recycler_store_product, "field 'recycler_product'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_product = null;
  }
}
