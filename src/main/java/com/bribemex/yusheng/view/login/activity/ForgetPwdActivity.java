/*
 * Password-reset screen that collects a phone number, a verification code and a password typed
 * twice. The matching view binding fills the view fields. setContentLayout creates the presenter
 * and attaches this activity to it, and initEvent wires the listeners. The code button starts a
 * one-minute countdown and requests a code. The submit button checks the fields in order, sends
 * phone, code and password to the presenter, and gets the result back through onFixSuccess or
 * onFixFail.
 */
package com.bribemex.yusheng.view.login.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.bribemex.yusheng.view.login.view.IForgetView;

public class ForgetPwdActivity extends TitleActivity implements View.OnClickListener, IForgetView {

    /**
     * These fields are not private because the binding class in this package assigns them
     * directly. They are null until that binding runs.
     */
    EditText phoneEt;
    EditText codeEt;
    EditText pwdEt;
    EditText inviteEt;
    Button codeBt;
    Button registerBt;

    private RegisterPresenter presenter;

    /**
     * Cooldown for the code button: 60000 ms in total, ticking every 1000 ms. The label shows the
     * whole seconds left, so 45300 ms becomes "45S" through integer division.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeBt.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // The button becomes clickable again only here, so it stays disabled for the full
            // countdown.
            codeBt.setClickable(true);
            codeBt.setText("获取验证码");
        }
    };

    @Override
    protected void obtainData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_forget_pwd);
        // onClick calls this presenter, so setContentLayout must run before any click is handled.
        presenter = new RegisterPresenter();
        presenter.bindForgetView(this);
    }

    @Override
    protected void initEvent() {
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 密码中不允许输入中文字符
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        // The range 0x4E00 to 0x9FFF is the CJK Unified Ideographs block. For
                        // example, typing "ab中" deletes index 2 and leaves "ab". Editing s here
                        // notifies this watcher again with the shorter text.
                        if (c >= 0x4e00 && c <= 0x9fff) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
        // onClick handles only the two button ids, so clicks on the four text fields match no
        // case.
        phoneEt.setOnClickListener(this);
        codeEt.setOnClickListener(this);
        pwdEt.setOnClickListener(this);
        inviteEt.setOnClickListener(this);
        codeBt.setOnClickListener(this);
        registerBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_bt_code:
                String phone = phoneEt.getText().toString();
                // The phone number is judged by length alone: it must be exactly 11 characters,
                // and any other length skips both the timer and the request.
                if (phone.length() != 11) {
                    toast.show("请输入合法手机号");
                    break;
                }
                timer.start();
                codeBt.setClickable(false);
                presenter.getCode(phone);
                break;

            case R.id.register_bt_register:
                String phone2 = phoneEt.getText().toString();
                String code = codeEt.getText().toString();
                String pwd = pwdEt.getText().toString();
                String invite = inviteEt.getText().toString();
                // The checks run in order, and the first one that fails shows its toast and stops.
                // The fourth field acts as the password confirmation and must equal the password
                // exactly.
                if (phone2.length() != 11) {
                    toast.show("请输入合法手机号");
                    break;
                }
                if (code.isEmpty()) {
                    toast.show("请输入验证码");
                    break;
                }
                if (pwd.length() < 6) {
                    toast.show("请输入大于6位的密码");
                    break;
                }
                if (pwd.length() < 6) {
                    toast.show("请输入大于6位的密码");
                    break;
                }
                if (invite.isEmpty()) {
                    toast.show("请确认新密码");
                    break;
                }
                if (!pwd.equals(invite)) {
                    toast.show("密码不一致");
                    break;
                }
                presenter.fixPwd(phone2, code, pwd);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // This undoes bindForgetView. The null check covers an activity destroyed before
            // setContentLayout ran.
            presenter.deBindView();
        }
    }

    @Override
    public void onFixSuccess() {
        finish();
    }

    @Override
    public void onFixFail(String msg) {
        // The presenter's failure message is shown unchanged.
        toast.show(msg);
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public String setTitleName() {
        return "修改登录密码";
    }
}
