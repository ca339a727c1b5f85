/*
 * Binds PersonalSignatureActivity's save button and text field by view ID under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. A missing view makes the Utils lookup throw an error that names the field.
 */
package com.bribemex.yusheng;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class PersonalSignatureActivity_ViewBinding extends TitleActivity_ViewBinding {
  private PersonalSignatureActivity target;

  public PersonalSignatureActivity_ViewBinding(PersonalSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSignatureActivity_ViewBinding(PersonalSignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.saveBt = Utils.findRequiredView(source, R.id.qm_bt_save, "field 'saveBt'");
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.qm_et_content, "field 'contentEt'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonalSignatureActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBt = null;
    target.contentEt = null;

    super.unbind();
  }
}
