/*
 * Lets the user set or change a wallet payment password, confirmed by an SMS code. obtainData
 * reads the "type" extra, which picks both the title and the endpoint used on submit. Tapping the
 * code button checks for a stored 11-character phone number, then starts a 60-second countdown and
 * requests the code. Tapping submit validates the code, the 6-character password and its
 * confirmation, then calls sendPayPwd or updatePwd. Either call closes the screen on success and
 * only shows a toast on failure. The view fields are assigned by SetMoneyPwdActivity_ViewBinding.
 */
package com.bribemex.yusheng.view.wallet;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.login.view.IForgetView;

public class SetMoneyPwdActivity extends TitleActivity implements View.OnClickListener, IForgetView {

    /**
     * Mode flag: 1 sends a new password through sendPayPwd, 2 changes it through updatePwd, and
     * any other value makes submit do nothing after validation; it is also passed to
     * getWalletPhoneCode.
     */
    int type = 2;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_set_money_pwd);

    }

    @Override
    protected void obtainData() {
        // With no "type" extra (the forgot-password links) type keeps its initial 2, changing the
        // password, and the title stays the one from setTitleName.
        type = getIntent().getIntExtra("type", type);
        if (type == 1){
            setActivityTitle("设置支付密码");
        }
    }

    @Override
    protected void initEvent() {
        // Runs on every edit of the password field, pasted text included.
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // strip CJK characters from the password
                if (s.length() > 0) {
                    // s.length() is read on each pass, so the bound shrinks as characters are
                    // deleted; each delete also makes Android call afterTextChanged again on the
                    // shortened text.
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        // U+4E00 to U+9FFF is the CJK Unified Ideographs block.
                        if ((c >= '\u4E00') && (c <= '\u9FFF')) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });

        codeEt.setOnClickListener(this);
        pwdEt.setOnClickListener(this);
        inviteEt.setOnClickListener(this);
        // Only these two buttons have cases in onClick.
        codeBt.setOnClickListener(this);
        registerBt.setOnClickListener(this);
    }

    /**
     * Package-private so the binding class can assign them; null before binding and after unbind.
     */
    EditText codeEt;

    EditText pwdEt;

    EditText inviteEt;

    Button codeBt;

    Button registerBt;




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_fix_code:
                // The stored phone number is read here; a value of any length other than 11, an
                // empty one included, is treated as no phone bound.
                String pwd = SPUtil.getString("user_phone");
                if (pwd.length() != 11) {
                    toast.show("未绑定手机号");
                } else {
                    // The countdown starts and the button is locked before the request, so a
                    // failed request still leaves the user waiting the full 60 seconds.
                    timer.start();
                    codeBt.setClickable(false);
                    getFixCode();
                }
                break;
            case R.id.bt_fix_register:
                String code = codeEt.getText().toString();
                String registerPwd = pwdEt.getText().toString();
                String registerInvite = inviteEt.getText().toString();
                // The checks run in order and only the first failure is shown. The third field is
                // the confirmation, which must equal the password exactly.
                if (code.isEmpty()) {
                    toast.show("请输入验证码");
                } else if (registerPwd.length() != 6) {
                    toast.show("请输入等于6位的密码");
                } else if (registerInvite.isEmpty()) {
                    toast.show("请确认新密码");
                } else if (!registerPwd.equals(registerInvite)) {
                    toast.show("密码不一致");
                } else {
                    if (type == 1){//设置
                        sendPayPwd();
                    }else if (type == 2){//修改
                        updatePwd();
                    }
                }
                break;
        }
    }

    /**
     * Sends the code and password; on error the screen stays open with the server message so the
     * user can retry.
     */
    private void sendPayPwd() {
        RetrofitManager.getInstance()
                .sendPayPwd(codeEt.getText().toString(), pwdEt.getText().toString())
                .subscribe(new HttpObserver<Object>() {

                    @Override
                    public void onNext(String s, Object o) {
                        toast.show("添加支付密码成功");
                        finish();
                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        toast.show("添加支付密码失败：" + errMessage);
                    }
                });
    }


    /**
     * Same flow as sendPayPwd, but through the change-password endpoint.
     */
    private void updatePwd() {
        RetrofitManager.getInstance()
                .updatePayPwd(codeEt.getText().toString(), pwdEt.getText().toString())
                .subscribe(new HttpObserver<Object>() {

                    @Override
                    public void onNext(String s, Object o) {
                        toast.show("修改支付密码成功");
                        finish();
                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        toast.show("修改支付密码失败：" + errMessage);
                    }
                });
    }

    /**
     * A failure only shows a toast; the countdown started in onClick keeps running.
     */
    private void getFixCode() {
        RetrofitManager.getInstance()
                .getWalletPhoneCode(type)
                .subscribe(new HttpObserver<Object>() {

            @Override
            public void onNext(String s, Object o) {
                toast.show( "获取验证码成功");
            }

            @Override
            public void onError(int errCode, String errMessage) {
                toast.show( "获取验证码失败：" + errMessage);
            }
        });
    }

    /**
     * Default title; obtainData replaces it when type is 1.
     */
    @Override
    public String setTitleName() {
        return "修改支付密码";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public void onFixSuccess() {
        finish();
    }

    @Override
    public void onFixFail(String message) {
        toast.show(message);
    }

    /**
     * Runs for 60 s with 1 s ticks. The label uses integer division, so 59400 ms left shows "59S".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeBt.setText((millisUntilFinished / 1000) + "S");
        }

        @Override
        public void onFinish() {
            // Unlocks the button that onClick disabled, so a new code can be requested.
            codeBt.setClickable(true);
            codeBt.setText("获取验证码");
        }
    };
}
