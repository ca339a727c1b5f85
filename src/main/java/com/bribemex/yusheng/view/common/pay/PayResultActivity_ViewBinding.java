/*
 * Binds the icon, label and two button fields of PayResultActivity to views found under a root
 * view and nulls them on unbind. The one-argument constructor uses the window's decor view as that
 * root, and the superclass binds its fields before this class does. Any missing id or wrong view
 * type makes the constructor throw.
 */
package com.bribemex.yusheng.view.common.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class PayResultActivity_ViewBinding extends TitleActivity_ViewBinding {
  private PayResultActivity target;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // Both buttons must be QMUIRoundButton instances in the layout, or the lookup throws.
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt_1, "field 'bt1'", QMUIRoundButton.class);
    target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt_2, "field 'bt2'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind fail with IllegalStateException.
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.bt1 = null;
    target.bt2 = null;

    // The superclass clears its own bindings only after this class's fields are released.
    super.unbind();
  }
}
