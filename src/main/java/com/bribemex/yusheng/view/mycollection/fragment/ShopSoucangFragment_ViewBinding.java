/*
 * Binds ShopSoucangFragment's list view from its inflated layout and releases that reference again
 * on unbind.
 */
package com.bribemex.yusheng.view.mycollection.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class ShopSoucangFragment_ViewBinding implements Unbinder {
  private ShopSoucangFragment target;

  @UiThread
  public ShopSoucangFragment_ViewBinding(ShopSoucangFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView, so the
    // layout must provide shop_list.
    target.shop_list = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shop_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopSoucangFragment target = this.target;
    // A second unbind fails because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_list = null;
  }
}
