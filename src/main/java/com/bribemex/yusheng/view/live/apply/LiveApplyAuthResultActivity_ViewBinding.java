/*
 * Finds the result screen's icon, status text and two buttons under a root view and stores them in
 * the activity's fields. unbind clears them once and throws on a second call. No click listeners
 * are set here because the activity wires its buttons itself.
 */
package com.bribemex.yusheng.view.live.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class LiveApplyAuthResultActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LiveApplyAuthResultActivity target;

  public LiveApplyAuthResultActivity_ViewBinding(LiveApplyAuthResultActivity target) {
    // With no root given, the window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  public LiveApplyAuthResultActivity_ViewBinding(LiveApplyAuthResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is absent or has another type, so a mismatched layout fails
    // at bind time.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt_1, "field 'bt1'", QMUIRoundButton.class);
    target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt_2, "field 'bt2'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    LiveApplyAuthResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.bt1 = null;
    target.bt2 = null;

    super.unbind();
  }
}
