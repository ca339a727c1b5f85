/*
 * Butter Knife binding for the full coupon fragment. The constructor fills the two amount fields,
 * the number selector and the date label from the inflated view, and sends debounced label clicks
 * to onViewClicked. unbind nulls all four fields and detaches the listener, and may run only once.
 */
package com.bribemex.yusheng.view.market.fragment.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.widget.customview.NumberSelectView;

public class FullCouponFragment_ViewBinding implements Unbinder {
  private FullCouponFragment target;

  private View tvSelectDateView;

  @UiThread
  public FullCouponFragment_ViewBinding(final FullCouponFragment target, View source) {
    this.target = target;

    View view;
    target.etLess = Utils.findRequiredViewAsType(source, R.id.et_less, "field 'etLess'", EditText.class);
    target.etUseRange = Utils.findRequiredViewAsType(source, R.id.et_use_range, "field 'etUseRange'", EditText.class);
    target.numberSelect = Utils.findRequiredViewAsType(source, R.id.nb_select, "field 'numberSelect'", NumberSelectView.class);
    // Throws if the layout lacks this id; the message names the field and the click method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the fragment's switch can match on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FullCouponFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLess = null;
    target.etUseRange = null;
    target.numberSelect = null;
    target.tvSelectDate = null;

    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
  }
}
