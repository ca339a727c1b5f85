/*
 * Registration screen with a phone number, a verification code, a password and an invite field. It
 * follows the same pattern as the password-reset screen: a view binding fills the fields,
 * setContentLayout binds a presenter, the code button starts a 60-second cooldown and requests a
 * code, and the register button validates the fields before calling doRegister. On success the
 * main activity is started.
 */
package com.bribemex.yusheng.view.login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.login.bean.RegisterBean;
import com.bribemex.yusheng.view.login.presenter.RegisterPresenter;
import com.bribemex.yusheng.view.login.view.IRegisterView;

public class RegisterActivity extends TitleActivity implements View.OnClickListener, IRegisterView {

    /**
     * These fields are package-private so that the binding class can assign them. They are null
     * before that binding runs.
     */
    EditText phoneEt;
    EditText codeEt;
    EditText pwdEt;
    EditText inviteEt;
    Button codeBt;
    Button registerBt;

    private RegisterPresenter presenter;

    /**
     * The cooldown runs 60000 ms with a 1000 ms tick. A label such as "12S" comes from 12999 /
     * 1000 = 12.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeBt.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            codeBt.setClickable(true);
            // This is the only place the code button is re-enabled.
            codeBt.setText("获取验证码");
        }
    };

    @Override
    protected void obtainData() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_register2);
        presenter = new RegisterPresenter();
        // This uses bindView, not the forget-view binding, so presenter results arrive through the
        // IRegisterView callbacks below.
        presenter.bindView(this);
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
                        // Characters from U+4E00 to U+9FFF are removed as they are typed. For
                        // example, "x中1" becomes "x1". The edit triggers afterTextChanged again on
                        // the new text.
                        if (c >= 0x4e00 && c <= 0x9fff) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
        // The switch in onClick covers only the two button ids, so clicks on the text fields have
        // no effect.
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
                // Only length is checked, so exactly 11 characters of any kind passes.
                if (phone.length() != 11) {
                    toast.show("请输入合法手机号");
                    break;
                }
                // The button is disabled and the timer started before the request, which blocks a
                // repeat request for the next minute.
                timer.start();
                codeBt.setClickable(false);
                presenter.getCode(phone);
                break;

            case R.id.register_bt_register:
                String phone2 = phoneEt.getText().toString();
                String code = codeEt.getText().toString();
                String pwd = pwdEt.getText().toString();
                String invite = inviteEt.getText().toString();
                // The first failing check shows its toast and stops. The invite field is not
                // checked, so an empty invite is passed through as "".
                if (pwd.length() < 6) {
                    toast.show("密码不能少于6位");
                    break;
                }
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
                presenter.doRegister(phone2, code, pwd, invite);
                break;
        }
    }

    @Override
    public void onRegisterSuccess(RegisterBean data) {
        // MainActivity is started without finishing this activity.
        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
    }

    @Override
    public void onRegisterFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes bindView. The null check covers a destroy that happens before
        // setContentLayout has run.
        if (presenter != null) {
            presenter.deBindView();
        }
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
        return "注册账号";
    }
}
