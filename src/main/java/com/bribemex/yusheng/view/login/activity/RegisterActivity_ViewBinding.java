/*
 * Binds RegisterActivity's six view fields by id when constructed and sets them back to null on
 * unbind. The parent binding handles the title-bar part.
 */
package com.bribemex.yusheng.view.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends TitleActivity_ViewBinding {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view serves as the search root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or of another type. The
    // string identifies the field in that message.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'codeEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.register_et_pwd, "field 'pwdEt'", EditText.class);
    target.inviteEt = Utils.findRequiredViewAsType(source, R.id.register_et_invite, "field 'inviteEt'", EditText.class);
    target.codeBt = Utils.findRequiredViewAsType(source, R.id.register_bt_code, "field 'codeBt'", Button.class);
    target.registerBt = Utils.findRequiredViewAsType(source, R.id.register_bt_register, "field 'registerBt'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail loudly.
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
