/*
 * Binds the nine setting rows and the logout button of UserSettingActivity by id, and nulls them
 * again on unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * goes through findRequiredViewAsType, which raises an error naming the field when the id is
 * absent or the view has another type. A layout that drops one of these ids therefore fails at
 * bind time. The activity's fields are package-private so this class, in the same package, can
 * assign them.
 */
package com.bribemex.yusheng.view.user;

import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class UserSettingActivity_ViewBinding extends TitleActivity_ViewBinding {

    private UserSettingActivity target;

    public UserSettingActivity_ViewBinding(UserSettingActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public UserSettingActivity_ViewBinding(UserSettingActivity armor, View source) {
        super(armor,source);
        this.target = armor;

        // Every field assigned here is also cleared in unbind, so adding a row means extending
        // both lists.
        armor.accountmanager = Utils.findRequiredViewAsType(source,R.id.setting_ssil_accountmanager,"field 'accountmanager'",ShopSettleInputLayout.class);
        armor.agreement = Utils.findRequiredViewAsType(source,R.id.setting_ssil_agreement,"field 'agreement'",ShopSettleInputLayout.class);
        armor.Appabout = Utils.findRequiredViewAsType(source,R.id.setting_ssil_about,"field 'Appabout'",ShopSettleInputLayout.class);
        armor.inviteManager = Utils.findRequiredViewAsType(source,R.id.setting_ssil_invitemanager,"field 'inviteManager'",ShopSettleInputLayout.class);
        armor.btnlogout = Utils.findRequiredViewAsType(source,R.id.setting_btn_logout,"field 'btnlogout'",QMUIRoundButton.class);
        armor.cache = Utils.findRequiredViewAsType(source,R.id.setting_ssil_cache,"field 'cache'",ShopSettleInputLayout.class);
        armor.FeedBack = Utils.findRequiredViewAsType(source,R.id.setting_ssil_FeedBack,"field 'FeedBack'",ShopSettleInputLayout.class);
        armor.messagenotification = Utils.findRequiredViewAsType(source, R.id.setting_ssil_messagenotification, "field 'messagenotification'", ShopSettleInputLayout.class);
        armor.Blacklist = Utils.findRequiredViewAsType(source,R.id.setting_ssil_Blacklist,"field 'Blacklist'",ShopSettleInputLayout.class);
        armor.setting_address_manager = Utils.findRequiredViewAsType(source,R.id.setting_address_manager,"field 'setting_address_manager'",ShopSettleInputLayout.class);
    }

    @Override
    public void unbind() {
        UserSettingActivity armor = target;
        if ( armor == null ) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a second unbind reaches the check above and
        // throws.
        target = null;

        armor.accountmanager = null;
        armor.agreement = null;
        armor.Appabout = null;
        armor.inviteManager = null;
        armor.btnlogout = null;
        armor.cache = null;
        armor.FeedBack = null;
        armor.messagenotification = null;
        armor.Blacklist = null;
        armor.setting_address_manager = null;
        super.unbind();
    }
}
