/*
 * Both states are fetched again in every onResume, so coming back from an auth or application
 * screen shows the new state. The click handlers act on the last fetched codes. Until the first
 * reply arrives a code stays -1 and taps do nothing, and an error only changes the label.
 */
package com.bribemex.yusheng.view.auth;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.HttpObserver;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.view.auth.widget.ResultView;
import com.bribemex.yusheng.view.base.TitleActivity;

/**
 * 我的认证：实名认证和直播认证的状态，未认证的可去认证
 */
public class LiveAuthActivity extends TitleActivity {

    private TextView tvIdState;
    private TextView tvLiveState;
    private ResultView resultView;
    /** 实名：0 未认证 1 已认证 2 审核中；直播：0 已通过 2 申请中 3 未申请，-1 未取到 */
    private int idState = -1;
    private int liveState = -1;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_auth);
    }

    @Override
    protected void initView() {
        super.initView();
        tvIdState = findViewById(R.id.live_auth_tv_id_state);
        tvLiveState = findViewById(R.id.live_auth_tv_live_state);
        resultView = findViewById(R.id.live_auth_result);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitManager.getInstance().getIsAuthId().subscribe(new HttpObserver<Integer>() {
            @Override
            public void onNext(String msg, Integer state) {
                idState = state;
                // Codes other than 1 and 2 show "去认证", but only 0 makes the row open the ID card
                // screen.
                tvIdState.setText(state == 1 ? "已认证" : state == 2 ? "审核中" : "去认证");
            }

            @Override
            public void onError(int code, String msg) {
                // On error the label shows the server's message and idState keeps its last value.
                tvIdState.setText(msg);
            }
        });
        RetrofitManager.getInstance().getIsLive(new HttpObserver<Integer>() {
            @Override
            public void onNext(String msg, Integer state) {
                liveState = state;
                tvLiveState.setText(state == 0 ? "已通过" : state == 2 ? "申请中" : "去申请");
                // The success view is shown only for a passed live auth, and it is hidden again if
                // a later fetch returns another code.
                resultView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                tvLiveState.setText(msg);
            }
        });
    }

    @Override
    protected void obtainData() {
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.live_auth_ll_id).setOnClickListener(v -> {
            // States 1 and 2 do nothing here.
            if (idState == 0) {
                ARouter.getInstance().build("/activity/me/auth/id_card").navigation();
            }
        });
        findViewById(R.id.live_auth_ll_live).setOnClickListener(v -> {
            // 0 opens the anchor dashboard, 3 opens the application route, and 2 shows only a tip;
            // -1 and any other code do nothing.
            if (liveState == 0) {
                ARouterUtils.startLiveManagerActivity();
            } else if (liveState == 3) {
                ARouter.getInstance().build("/activity/live/apply/select_character").navigation();
            } else if (liveState == 2) {
                showTipDialog(TIP_MESSAGE, "申请中");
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
        return "我的认证";
    }
}
