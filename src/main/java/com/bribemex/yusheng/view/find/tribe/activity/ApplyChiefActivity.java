/*
 * Lets a user apply to be chief of the tribe given by tribeId. obtainData asks the server which of
 * four conditions the user meets and labels each one verified in gray or unmet in red. If that
 * request fails, the screen shows the message and closes. Tapping the apply row checks the stored
 * result and reports the first unmet condition, in the order post count, cancel count, grade,
 * violations. Only when all four hold does it send the application, and it closes the screen once
 * that succeeds.
 */
package com.bribemex.yusheng.view.find.tribe.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.net.bean.ApplyChiefBean;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.base.base.BaseActivity;

@Route(path = "/activity/find/tribe/apply/chief")
public class ApplyChiefActivity extends TitleActivity {

    /**
     * Filled by the route injector from the Intent's tribeId extra; it stays 0 if the extra is
     * absent.
     */
    long tribeId;

    TextView grad;
    LinearLayout ll_apply;
    TextView cancelCount;
    TextView noViolation;
    TextView blogCount;

    /**
     * Null until the check response arrives; the click handler depends on this to ignore early
     * taps.
     */
    ApplyChiefBean applyChiefBean;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_apply_chief);
    }

    @Override
    protected void obtainData() {
        RetrofitManager.getInstance().applyCheck(tribeId).subscribe(new HttpObserver<ApplyChiefBean>() {
            @Override
            public void onNext(String message, ApplyChiefBean bean) {
                applyChiefBean = bean;
                // Each getter works as a flag: true gives the verified label in #999999, false
                // gives the unmet label in #f65d5d.
                grad.setText(bean.getGrade() ? "已验证" : "未满足");
                grad.setTextColor(bean.getGrade() ? Color.parseColor("#999999") : Color.parseColor("#f65d5d"));
                cancelCount.setText(bean.getCancelCount() ? "已验证" : "未满足");
                cancelCount.setTextColor(bean.getCancelCount() ? Color.parseColor("#999999") : Color.parseColor("#f65d5d"));
                noViolation.setText(bean.getNoViolation() ? "已验证" : "未满足");
                noViolation.setTextColor(bean.getNoViolation() ? Color.parseColor("#999999") : Color.parseColor("#f65d5d"));
                blogCount.setText(bean.getBlogCount() ? "已验证" : "未满足");
                blogCount.setTextColor(bean.getBlogCount() ? Color.parseColor("#999999") : Color.parseColor("#f65d5d"));
            }

            @Override
            public void onError(int code, String message) {
                showTipDialog(BaseActivity.TIP_FAIL, message);
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        ll_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the check result has not arrived yet
                if (applyChiefBean == null){
                    return;
                }
                // Only the first failing condition is reported. For example, with both post count
                // and grade short, the user sees just the post-count message.
                if (!applyChiefBean.getBlogCount()){
                    showTipDialog(BaseActivity.TIP_FAIL, "发帖数不足");
                }else if (!applyChiefBean.getCancelCount()){
                    showTipDialog(BaseActivity.TIP_FAIL, "被取消酋长次数过多");
                }else if (!applyChiefBean.getGrade()){
                    showTipDialog(BaseActivity.TIP_FAIL, "等级不足");
                }else if (!applyChiefBean.getNoViolation()){
                    showTipDialog(BaseActivity.TIP_FAIL, "存在违规行为");
                }else {
                    apply();
                }
            }
        });
    }

    /**
     * Sends the application for tribeId; on success it shows a success tip and finishes the
     * activity.
     */
    private void apply(){
        RetrofitManager.getInstance().applyAdmin(tribeId).subscribe(new HttpObserver() {
            @Override
            public void onNext(String message, Object bean) {
                showTipDialog(BaseActivity.TIP_SUCCESS, "申请提交成功");
                finish();
            }

            @Override
            public void onError(int code, String message) {

            }
        });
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
        return "申请酋长";
    }
}
