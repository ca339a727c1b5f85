/*
 * Displays a payment result page using the isSuccess flag and the three strings copied from the
 * Intent. obtainData picks a success or failure icon, fills the heading and body, and makes the
 * done text close the screen. The toolbar title comes from the title field.
 */
package com.bribemex.yusheng.view.common.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

public class PayResultActivity2 extends TitleActivity {

    boolean isSuccess;
    String paytitle;
    String paycontent;
    String title;

    ImageView pay_icon;

    TextView pay_title;

    TextView pay_content;

    TextView pay_carry_out;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    protected void obtainData() {
        if (isSuccess) {
            pay_icon.setImageResource(R.mipmap.zhifu);
        }else {
            pay_icon.setImageResource(R.mipmap.no);
        }
        // A null string from a missing extra shows as empty text.
        pay_title.setText(paytitle);
        pay_content.setText(paycontent);

        // The close listener is attached here and not in initEvent, which does nothing.
        pay_carry_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public String setTitleName() {
        return title;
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
    protected void initEvent() {

    }
}
