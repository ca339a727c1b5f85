/*
 * Binds the account management screen's four rows and logout button from a root view onto the
 * activity's fields. The title bar is bound first by the parent binding. unbind() clears these
 * fields, then the parent's, and throws if it is called a second time.
 */
package com.bribemex.yusheng.view.user;

import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class AccountManagementActivity_ViewBinding extends TitleActivity_ViewBinding {
    private AccountManagementActivity target;

    public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
        // The window decor view is used as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AccountManagementActivity_ViewBinding(AccountManagementActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another class throws at bind time, naming the field in the
        // message.
        target.wechat = Utils.findRequiredViewAsType(source, R.id.account_management_ssil_wechat, "field 'wechat'", ShopSettleInputLayout.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.account_management_ssil_phone, "field 'phone'", ShopSettleInputLayout.class);
        target.btnlogout = Utils.findRequiredViewAsType(source, R.id.setting_btn_logout, "field 'btnlogout'", QMUIRoundButton.class);
        target.changePwd = Utils.findRequiredViewAsType(source, R.id.account_management_ssil_changePwd, "field 'changePwd'", ShopSettleInputLayout.class);
    }

    @Override
    public void unbind() {
        AccountManagementActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.wechat = null;
        target.phone = null;
        target.btnlogout = null;
        target.changePwd = null;

        // The parent clears the title bar bindings only after this class's own fields.
        super.unbind();
    }
}
