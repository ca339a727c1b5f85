/*
 * Binds the two ShopSettleInputLayout rows of ShopSettleInActivity by id on top of the
 * TitleActivity bindings, and clears them again in unbind, which may run once per binding.
 */
package com.bribemex.yusheng.view.ShopSettleIn.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ShopSettleInActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ShopSettleInActivity target;

  @UiThread
  public ShopSettleInActivity_ViewBinding(ShopSettleInActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSettleInActivity_ViewBinding(ShopSettleInActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layout_id = Utils.findRequiredViewAsType(source, R.id.shop_settle_sl_id, "field 'layout_id'", ShopSettleInputLayout.class);
    target.layout_shop = Utils.findRequiredViewAsType(source, R.id.shop_settle_sl_shop, "field 'layout_shop'", ShopSettleInputLayout.class);
  }

  @Override
  public void unbind() {
    ShopSettleInActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_id = null;
    target.layout_shop = null;

    super.unbind();
  }
}
