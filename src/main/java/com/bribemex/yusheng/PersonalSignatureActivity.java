/*
 * Lets the user edit a personal signature. The injected "signature" extra pre-fills the text box.
 * The save button hands the typed text back to the caller with RESULT_OK and closes the screen.
 * Empty input shows a toast and leaves the screen open.
 */
package com.bribemex.yusheng;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.view.base.TitleActivity;

/**
 * Desc: 个人签名修改
 */
@Route(path = "/activity/Personal/Signature")
public class PersonalSignatureActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Set by the ARouter injector from the "signature" extra, so it is null when the caller sent
     * none.
     */
    String signature;
    View saveBt;
    EditText contentEt;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_personal_signature);
    }

    @Override
    protected void obtainData() {
        // An empty or missing signature leaves the layout's initial text in place.
        if (signature != null && signature.length() != 0) {
            contentEt.setText(signature);
        }
    }

    @Override
    protected void initEvent() {
        saveBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qm_bt_save) {
            // EditText.length() counts characters, so text made only of spaces still passes and is
            // saved.
            if (contentEt.length() == 0) {
                toast.show("请输入内容");
                return;
            }
            Intent intent = new Intent();
            // The caller reads the result under the "qinaming" key, not under the "signature" key
            // used for input.
            intent.putExtra("qinaming", contentEt.getText().toString());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public String setTitleName() {
        return "签名修改";
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }
}
