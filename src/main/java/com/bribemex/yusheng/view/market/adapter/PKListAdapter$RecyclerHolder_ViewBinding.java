/*
 * Connects a PKListAdapter row holder to its avatar view. The constructor finds
 * item_live_user_head in the row view and stores it on the holder, and unbind clears both the
 * holder reference and that field.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;

public class PKListAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private PKListAdapter.RecyclerHolder target;

  public PKListAdapter$RecyclerHolder_ViewBinding(PKListAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    target.item_live_user_head = Utils.findRequiredViewAsType(source, R.id.item_live_user_head, "field 'item_live_user_head'", QMUIRadiusImageView.class);
  }

  @Override
  public void unbind() {
    PKListAdapter.RecyclerHolder target = this.target;
    // Only one unbind may happen, because the first call nulls target and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_live_user_head = null;
  }
}
