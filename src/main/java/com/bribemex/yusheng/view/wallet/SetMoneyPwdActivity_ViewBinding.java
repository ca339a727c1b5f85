/*
 * Binds SetMoneyPwdActivity's five views in the ButterKnife style: the constructor looks each one
 * up by id under the source view and assigns it to the matching field. unbind clears those fields
 * and then lets the parent binding release its own views. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.bribemex.yusheng.view.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class SetMoneyPwdActivity_ViewBinding extends TitleActivity_ViewBinding {
    private SetMoneyPwdActivity target;

    public SetMoneyPwdActivity_ViewBinding(SetMoneyPwdActivity target) {
        // The decor view is the window's root, so every id in the content layout is found below
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public SetMoneyPwdActivity_ViewBinding(SetMoneyPwdActivity target, View source) {
        // Binds TitleActivity's views before this class binds its own.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class,
        // so the layout must hold all five ids.
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_fix_age, "field 'codeEt'", EditText.class);
        target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_fix_user_name, "field 'pwdEt'", EditText.class);
        target.inviteEt = Utils.findRequiredViewAsType(source, R.id.et_fix_date, "field 'inviteEt'", EditText.class);
        target.codeBt = Utils.findRequiredViewAsType(source, R.id.bt_fix_code, "field 'codeBt'", Button.class);
        target.registerBt = Utils.findRequiredViewAsType(source, R.id.bt_fix_register, "field 'registerBt'", Button.class);
    }

    @Override
    public void unbind() {
        SetMoneyPwdActivity target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeEt = null;
        target.pwdEt = null;
        target.inviteEt = null;
        target.codeBt = null;
        target.registerBt = null;

        super.unbind();
    }
}
