/*
 * Binds BlacklistActivity's forbidden_rv_showitem to the view with the same ID, and clears it on
 * unbind after the TitleActivity binding runs.
 */
package com.bribemex.yusheng.view.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class BlacklistActivity_ViewBinding extends TitleActivity_ViewBinding {
  private BlacklistActivity target;

  public BlacklistActivity_ViewBinding(BlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlacklistActivity_ViewBinding(BlacklistActivity target, View source) {
    super(target, source);

    this.target = target;

    target.forbidden_rv_showitem = Utils.findRequiredViewAsType(source, R.id.forbidden_rv_showitem, "field 'forbidden_rv_showitem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlacklistActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forbidden_rv_showitem = null;

    super.unbind();
  }
}
