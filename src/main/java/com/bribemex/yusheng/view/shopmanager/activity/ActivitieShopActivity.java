/*
 * Lets the user switch a store promotion on or off and enter its text, then hands the choice back
 * to the calling screen as an activity result when the title-bar "保存" action is tapped. Nothing is
 * loaded or saved here; the caller reads the "isOpen" and "content" extras.
 */
package com.bribemex.yusheng.view.shopmanager.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.toast;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/shop/manager/activites")
public class ActivitieShopActivity extends TitleActivity {

    @BindView(R.id.shop_isOpen)
    Switch isOpen;
    @BindView(R.id.shop_content)
    EditText content;

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_activitie_shop);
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
        return "门店活动";
    }

    @Override
    public String setTitleRightText() {
        return "保存";
    }

    @Override
    public void setTitleRightTextOnClick(View v) {
        // With the switch on, empty text is refused with a toast and the screen stays open, so the
        // caller never gets an enabled promotion with no content.
        if (isOpen.isChecked()) {
            if (content.length() == 0) {
                toast.show("请输入活动内容");
                return;
            }
            Intent i = new Intent();
            i.putExtra("isOpen", isOpen.isChecked());
            i.putExtra("content", content.getText().toString());
            setResult(RESULT_OK, i);
            finish();
        } else {
            // With the switch off, only "isOpen" (false) is returned and there is no "content"
            // extra, so a caller reading "content" gets null.
            Intent i = new Intent();
            i.putExtra("isOpen", isOpen.isChecked());
            setResult(RESULT_OK, i);
            finish();
        }
    }
}
