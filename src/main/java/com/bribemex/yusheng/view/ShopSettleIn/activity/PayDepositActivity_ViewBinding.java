/*
 * Looks up each required view of PayDepositActivity inside a source view and assigns it to the
 * matching field, after the base title binding has run. unbind clears those fields again before
 * releasing the base binding.
 */
package com.bribemex.yusheng.view.ShopSettleIn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.auth.widget.ResultView;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class PayDepositActivity_ViewBinding extends TitleActivity_ViewBinding {
  private PayDepositActivity target;

  public PayDepositActivity_ViewBinding(PayDepositActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or has another type, so the layout must
   * contain all five views.
   */
  public PayDepositActivity_ViewBinding(PayDepositActivity target, View source) {
    super(target, source);

    this.target = target;

    target.auth_result_tv_tips = Utils.findRequiredViewAsType(source, R.id.auth_result_tv_tips, "field 'auth_result_tv_tips'", TextView.class);
    target.auth_result_tv_tips_ = Utils.findRequiredViewAsType(source, R.id.auth_result_tv_tips_, "field 'auth_result_tv_tips_'", TextView.class);
    target.auth_result_bt_sign = Utils.findRequiredViewAsType(source, R.id.auth_result_bt_sign, "field 'auth_result_bt_sign'", Button.class);
    target.auth_result_bt_back = Utils.findRequiredViewAsType(source, R.id.auth_result_bt_back, "field 'auth_result_bt_back'", Button.class);
    target.auth_result = Utils.findRequiredViewAsType(source, R.id.auth_result, "field 'auth_result'", ResultView.class);
  }

  @Override
  public void unbind() {
    PayDepositActivity target = this.target;
    // A second unbind finds target already null and throws here. The first call nulls target so
    // that any later call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auth_result_tv_tips = null;
    target.auth_result_tv_tips_ = null;
    target.auth_result_bt_sign = null;
    target.auth_result_bt_back = null;
    target.auth_result = null;

    super.unbind();
  }
}
