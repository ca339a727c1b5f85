/*
 * Shows the outcome of a live application from the state extra: 0 approved, 1 rejected. obtainData
 * sets the icon, text and button labels once. initEvent wires the first button to open the live
 * manager and close, or to open the cause screen, and wires the second button to close.
 */
package com.bribemex.yusheng.view.live.apply;

import com.bribemex.yusheng.util.ARouterUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/live/apply/auth_result")
public class LiveApplyAuthResultActivity extends TitleActivity {
    ImageView ivState;
    TextView tvState;
    QMUIRoundButton bt1;
    QMUIRoundButton bt2;
    int state;

    @Override
    protected void setContentLayout() {
        // Uses the payment-result layout, which holds the icon, status text and two buttons bound
        // here.
        setContentView(R.layout.activity_pay_result);
    }

    @Override
    protected void obtainData() {
        // Both buttons dim while pressed.
        bt1.setChangeAlphaWhenPress(true);
        bt2.setChangeAlphaWhenPress(true);
        // Any state other than 0 or 1 leaves the layout's defaults as they are.
        if (state == 0) {
            bt2.setVisibility(View.VISIBLE);
            bt1.setVisibility(View.VISIBLE);
            tvState.setText("恭喜您, 审核通过");
            bt1.setText("立即开启直播");
            bt2.setText("返回");
            ivState.setImageResource(R.drawable.ic_success_green);
        } else if (state == 1) {
            bt2.setVisibility(View.VISIBLE);
            bt1.setVisibility(View.VISIBLE);
            tvState.setText("审核不通过");
            bt1.setText("查看原因");
            bt2.setText("返回");
            ivState.setImageResource(R.drawable.ic_fail_red);
        }
    }

    @Override
    protected void initEvent() {
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rejected state leads to the cause screen, the passed state to the live manager.
                if (state == 1) {
                    // This screen stays open beneath the cause screen, unlike the approved path,
                    // which finishes.
                    ARouter.getInstance().build("/activity/live/apply/see_cause").navigation();

                } else if (state == 0) {
                    ARouterUtils.startLiveManagerActivity();
                    finish();
                }
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button reads as a return in both states, so it only closes the
                // screen.
                finish();
            }
        });
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }
}
