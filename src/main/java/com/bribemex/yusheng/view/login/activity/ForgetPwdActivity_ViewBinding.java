/*
 * Binds ForgetPwdActivity's view fields to the views with the register_* ids in its layout, and
 * clears them again on unbind. The parent binding handles the title-bar views.
 */
package com.bribemex.yusheng.view.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class ForgetPwdActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Without an explicit root view, the window's decor view is searched, so this constructor
    // needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a different
    // type. The quoted text names the field in that error.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'codeEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.register_et_pwd, "field 'pwdEt'", EditText.class);
    target.inviteEt = Utils.findRequiredViewAsType(source, R.id.register_et_invite, "field 'inviteEt'", EditText.class);
    target.codeBt = Utils.findRequiredViewAsType(source, R.id.register_bt_code, "field 'codeBt'", Button.class);
    target.registerBt = Utils.findRequiredViewAsType(source, R.id.register_bt_register, "field 'registerBt'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.pwdEt = null;
    target.inviteEt = null;
    target.codeBt = null;
    target.registerBt = null;

    // The parent's bindings are released after this class's own fields.
    super.unbind();
  }
}
