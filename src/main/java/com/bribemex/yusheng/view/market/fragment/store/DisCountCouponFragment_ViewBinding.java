/*
 * Butter Knife binding for the discount coupon fragment. The constructor looks up the date label
 * and two number selectors in the inflated view and sends debounced clicks on the label to
 * onViewClicked. unbind clears those references and the listener, and may run only once.
 */
package com.bribemex.yusheng.view.market.fragment.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.widget.customview.NumberSelectView;

public class DisCountCouponFragment_ViewBinding implements Unbinder {
  private DisCountCouponFragment target;

  private View tvSelectDateView;

  @UiThread
  public DisCountCouponFragment_ViewBinding(final DisCountCouponFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names both the field and the click method
    // that need it.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    // Kept so that unbind can detach the click listener.
    tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.selectStrength = Utils.findRequiredViewAsType(source, R.id.nb_select_strength, "field 'selectStrength'", NumberSelectView.class);
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.nb_select_num, "field 'selectNum'", NumberSelectView.class);
  }

  @Override
  public void unbind() {
    DisCountCouponFragment target = this.target;
    // A second call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectDate = null;
    target.selectStrength = null;
    target.selectNum = null;

    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
  }
}
