/*
 * Shows account settings: the WeChat and phone rows, a change-password row and a logout button.
 * obtainData shows the stored phone number in masked form and sets the row icons. initEvent wires
 * logout through AppUtil and opens the password and change-phone screens.
 */
package com.bribemex.yusheng.view.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.AppUtil;
import com.bribemex.yusheng.lw.util.widget.ShopSettleInputLayout;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.login.activity.ForgetPwdActivity;

/**
 * ARouter opens this screen by this path string.
 */
@Route(path = "/activity/user/account/management")
public class AccountManagementActivity extends TitleActivity {


    /**
     * These fields are assigned by AccountManagementActivity_ViewBinding and are null after
     * unbind.
     */
    ShopSettleInputLayout wechat;
    ShopSettleInputLayout phone;
    QMUIRoundButton btnlogout;
    ShopSettleInputLayout changePwd;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_account_management);
    }

    @Override
    protected void obtainData() {
        // The phone row label is changed only when a non-empty number is stored under
        // "user_phone".
        if (SPUtil.getString("user_phone") != null && SPUtil.getString("user_phone").length() != 0) {
            String s = SPUtil.getString("user_phone");
            // Keeps the first three and the last four of eleven characters: "13812345678" becomes
            // "138****5678".
            String bindPhone = s.substring(0, 3) + "****" + s.substring(7, 11);
            phone.textView1.setText("手机号(" + bindPhone + ")");
        }

        wechat.titlePic.setImageResource(R.mipmap.weixinn);
        phone.titlePic.setImageResource(R.mipmap.shoujii);
    }

    @Override
    protected void initEvent() {
        btnlogout.setOnClickListener(view -> AppUtil.INSTANCE.loginOut(getContext()));
        changePwd.setOnClickListener(v -> {
            startActivity(new Intent(this, ForgetPwdActivity.class));
        });
        phone.setOnClickListener(view -> {
            // changeType 0 is passed to the change-phone screen as an int extra.
            startActivity(new Intent(this, AccountChangePhoneActivity.class).putExtra("changeType", 0));
        });
    }

    @Override
    public boolean isNoTitleBack() {
        // These flags and the title string are read by TitleActivity to set up the title bar.
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "账号管理";
    }
}
