/*
 * Shows the outcome of a payment as an icon, a status label and up to two buttons, all chosen by
 * the integer state field. obtainData sets the texts, icon and button visibility, and initEvent
 * attaches the click handlers. The bt1 handler checks state again when it is clicked and returns
 * an isPay flag to the calling activity. The flag is false after a success and true after a
 * failure.
 */
package com.bribemex.yusheng.view.common.pay;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/common/pay/result")
public class PayResultActivity extends TitleActivity {

    /**
     * A value of 0 means success, and any other value, negative ones included, means failure.
     */
    int state;

    ImageView ivState;
    TextView tvState;
    QMUIRoundButton bt1;
    QMUIRoundButton bt2;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_pay_result);
    }

    @Override
    protected void obtainData() {
        // In the success branch bt1 is hidden, so its label is never seen, and bt2 keeps whatever
        // text the layout gives it.
        if (state == 0) {
            bt2.setVisibility(View.VISIBLE);
            bt1.setVisibility(View.GONE);
            tvState.setText("支付成功");
            bt1.setText("确定");
            ivState.setImageResource(R.drawable.ic_success_green);
        }else {
            bt2.setVisibility(View.VISIBLE);
            bt1.setVisibility(View.VISIBLE);
            tvState.setText("支付失败");
            bt1.setText("继续支付");
            bt2.setText("返回");
            ivState.setImageResource(R.drawable.ic_fail_red);
        }
    }

    @Override
    public String setTitleName() {
        return "支付结果";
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
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("isPay",false);
                    // -1 is Activity.RESULT_OK, so the caller gets an OK result and decides what
                    // to do from isPay.
                    setResult(-1,intent);
                    finish();
                }else {
                    Intent intent = new Intent();
                    // true goes with the retry label set in obtainData and lets the caller start
                    // the payment again.
                    intent.putExtra("isPay",true);
                    setResult(-1,intent);
                    finish();
                }
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so unless a result was set earlier the
                // caller gets the default RESULT_CANCELED.
                finish();
            }
        });
    }

}
