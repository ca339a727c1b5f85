/*
 * Wires the views of SetShoppingAddressActivity to its fields and click handler, and undoes that
 * wiring. The constructor looks up each view by id in the source view and casts it into the
 * activity field. For the submit button, the city label and the four type buttons, it installs a
 * debouncing click listener that forwards to onViewClicked, and it keeps those six views in fields
 * so unbind can detach the listeners. unbind clears the activity's view fields and listeners, then
 * lets the parent binding release its own.
 */
package com.bribemex.yusheng.view.market.activity.address;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;
import com.bribemex.yusheng.view.widget.customview.TKQMUIRoundButton;

public class SetShoppingAddressActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SetShoppingAddressActivity target;

  private View view2131296534;

  private View view2131298952;

  private View view2131296536;

  private View view2131296537;

  private View view2131296538;

  private View view2131296539;

  /**
   * Uses the window's decor view as the root, so each id is searched in the whole activity layout.
   */
  public SetShoppingAddressActivity_ViewBinding(SetShoppingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetShoppingAddressActivity_ViewBinding(final SetShoppingAddressActivity target,
      View source) {
    // Binds whatever the parent TitleActivity binding handles before this class binds its own
    // views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a removed or renamed view
    // fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onViewClicked'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", QMUIRoundButton.class);
    view2131296534 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a rapid repeat tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131298952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'etAddressDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_type_1, "field 'btType1' and method 'onViewClicked'");
    target.btType1 = Utils.castView(view, R.id.bt_type_1, "field 'btType1'", TKQMUIRoundButton.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_type_2, "field 'btType2' and method 'onViewClicked'");
    target.btType2 = Utils.castView(view, R.id.bt_type_2, "field 'btType2'", TKQMUIRoundButton.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_type_3, "field 'btType3' and method 'onViewClicked'");
    target.btType3 = Utils.castView(view, R.id.bt_type_3, "field 'btType3'", TKQMUIRoundButton.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_type_4, "field 'btType4' and method 'onViewClicked'");
    target.btType4 = Utils.castView(view, R.id.bt_type_4, "field 'btType4'", TKQMUIRoundButton.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    SetShoppingAddressActivity target = this.target;
    // A second unbind throws instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above catches any later call.
    this.target = null;

    target.bt_submit = null;
    target.etName = null;
    target.etPhone = null;
    target.tvCity = null;
    target.etAddressDetails = null;
    target.btType1 = null;
    target.btType2 = null;
    target.btType3 = null;
    target.btType4 = null;
    target.mSwitch = null;

    // The anonymous listeners capture the activity, so they are removed here to stop these views
    // from holding on to it.
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131298952.setOnClickListener(null);
    view2131298952 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    // The parent binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
