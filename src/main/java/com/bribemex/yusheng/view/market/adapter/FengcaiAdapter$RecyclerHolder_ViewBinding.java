/*
 * Binds the image row holder's single image view by id, and throws if the id is missing or the
 * view has the wrong type. unbind nulls the field, and a second call throws IllegalStateException.
 */
package com.bribemex.yusheng.view.market.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;

public class FengcaiAdapter$RecyclerHolder_ViewBinding implements Unbinder {
  private FengcaiAdapter.RecyclerHolder target;

  public FengcaiAdapter$RecyclerHolder_ViewBinding(FengcaiAdapter.RecyclerHolder target,
      View source) {
    this.target = target;

    target.image_detail = Utils.findRequiredViewAsType(source, R.id.image_detail, "field 'image_detail'", ImageView.class);
  }

  @Override
  public void unbind() {
    FengcaiAdapter.RecyclerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_detail = null;
  }
}
