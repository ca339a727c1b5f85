/*
 * Binds the four view fields of PayResultActivity2 to views found under a root view and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * The superclass binds its own fields first. findRequiredViewAsType throws if an id is missing or
 * the view has another type.
 */
package com.bribemex.yusheng.view.common.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class PayResultActivity2_ViewBinding extends TitleActivity_ViewBinding {
  private PayResultActivity2 target;

  public PayResultActivity2_ViewBinding(PayResultActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity2_ViewBinding(PayResultActivity2 target, View source) {
    super(target, source);

    this.target = target;

    target.pay_icon = Utils.findRequiredViewAsType(source, R.id.pay_icon, "field 'pay_icon'", ImageView.class);
    target.pay_title = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'pay_title'", TextView.class);
    target.pay_content = Utils.findRequiredViewAsType(source, R.id.pay_content, "field 'pay_content'", TextView.class);
    // The done text is looked up under the layout id textView49, whose name does not match the
    // field name.
    target.pay_carry_out = Utils.findRequiredViewAsType(source, R.id.textView49, "field 'pay_carry_out'", TextView.class);
  }

  @Override
  public void unbind() {
    PayResultActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail with IllegalStateException.
    this.target = null;

    target.pay_icon = null;
    target.pay_title = null;
    target.pay_content = null;
    target.pay_carry_out = null;

    // Superclass fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
