/*
 * Binds AuthIDCardActivity's view fields to the views with matching IDs and clears them again on
 * unbind. The superclass binds its own fields first. Each field here is then looked up with
 * findRequiredViewAsType, which fails when the ID is absent or the view has a different type.
 */
package com.bribemex.yusheng.view.me.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class AuthIDCardActivity_ViewBinding extends TitleActivity_ViewBinding {
  private AuthIDCardActivity target;

  public AuthIDCardActivity_ViewBinding(AuthIDCardActivity target) {
    // The activity's decor view is the search root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AuthIDCardActivity_ViewBinding(AuthIDCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.auth_iv_positive = Utils.findRequiredViewAsType(source, R.id.auth_iv_positive, "field 'auth_iv_positive'", ImageView.class);
    target.auth_et_name = Utils.findRequiredViewAsType(source, R.id.auth_et_name, "field 'auth_et_name'", EditText.class);
    target.auth_et_idNumber = Utils.findRequiredViewAsType(source, R.id.auth_et_idNumber, "field 'auth_et_idNumber'", EditText.class);
    target.auth_iv_back = Utils.findRequiredViewAsType(source, R.id.auth_iv_back, "field 'auth_iv_back'", ImageView.class);
    target.auth_iv_hand = Utils.findRequiredViewAsType(source, R.id.auth_iv_hand, "field 'auth_iv_hand'", ImageView.class);
    target.bt_sure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'bt_sure'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    AuthIDCardActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auth_iv_positive = null;
    target.auth_et_name = null;
    target.auth_et_idNumber = null;
    target.auth_iv_back = null;
    target.auth_iv_hand = null;
    target.bt_sure = null;

    // Parent bindings are cleared after this class's own fields.
    super.unbind();
  }
}
