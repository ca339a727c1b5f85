/*
 * Binds the views of one price-rule row into its RecyclerHolder and releases them again. The
 * constructor looks up each required view in the row's root by id and stores it on the holder.
 * unbind nulls the same fields and can run only once.
 */
package com.bribemex.yusheng.view.market.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.market.widget.SelectButton;
import com.bribemex.yusheng.view.widget.customview.NumberSelectView;

public class ProductPriceRuleActivity$Adapter$RecyclerHolder_ViewBinding implements Unbinder {
  private ProductPriceRuleActivity.Adapter.RecyclerHolder target;

  @UiThread
  public ProductPriceRuleActivity$Adapter$RecyclerHolder_ViewBinding(
      ProductPriceRuleActivity.Adapter.RecyclerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // row layout or the view has another type, so layout and holder must agree.
    target.et_spec = Utils.findRequiredViewAsType(source, R.id.item_et_spec, "field 'et_spec'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.item_et_price, "field 'et_price'", EditText.class);
    target.et_fans_price = Utils.findRequiredViewAsType(source, R.id.item_et_fans_price, "field 'et_fans_price'", EditText.class);
    target.bt_default = Utils.findRequiredViewAsType(source, R.id.item_default, "field 'bt_default'", QMUIRoundButton.class);
    target.bt_no_default = Utils.findRequiredViewAsType(source, R.id.item_no_default, "field 'bt_no_default'", QMUIRoundButton.class);
    target.item_select = Utils.findRequiredViewAsType(source, R.id.item_select, "field 'item_select'", SelectButton.class);
    target.nb_select = Utils.findRequiredViewAsType(source, R.id.nb_select, "field 'nb_select'", NumberSelectView.class);
    // The delete area is kept as a plain View because the holder only sets a click listener on it.
    target.ll_delete = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPriceRuleActivity.Adapter.RecyclerHolder target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_spec = null;
    target.et_price = null;
    target.et_fans_price = null;
    target.bt_default = null;
    target.bt_no_default = null;
    target.item_select = null;
    target.nb_select = null;
    target.ll_delete = null;
  }
}
