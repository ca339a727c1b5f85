/*
 * Attaches and detaches the image_detail view of a ZhangLogAdapter row holder: the constructor
 * finds the view in the row and stores it on the holder, and unbind nulls both it and the stored
 * target, so a second unbind throws.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class ZhangLogAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private ZhangLogAdapter.RecyclerHolder target;

  @UiThread
  public ZhangLogAdapter$RecyclerHolder_ViewBinding(ZhangLogAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the row has no such id or the view is not an ImageView.
    target.image_detail = Utils.findRequiredViewAsType(source, R.id.image_detail, "field 'image_detail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhangLogAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_detail = null;
  }
}
