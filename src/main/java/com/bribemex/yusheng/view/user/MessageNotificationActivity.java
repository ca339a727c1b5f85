/*
 * Settings screen with three switches, each mirrored to its own boolean key in SPUtil. Stored
 * values are read when the layout is set, defaulting to true for a key never written. Every toggle
 * writes the new state at once, so nothing is saved on exit. The route path matches the one
 * UserSettingActivity navigates to.
 */
package com.bribemex.yusheng.view.user;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;

@Route(path = "/activity/user/Message/Notification")
public class MessageNotificationActivity extends TitleActivity {

    private LineControllerView notifyTim;
    private LineControllerView notifyTiezi;
    private LineControllerView notifynoNight;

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
        return "消息通知";
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_message_notification);

        notifyTim = (LineControllerView)findViewById(R.id.setting_notify_tim);
        notifyTiezi = (LineControllerView)findViewById(R.id.setting_notify_tiezi);
        notifynoNight = (LineControllerView)findViewById(R.id.setting_notify_noNight);

        // Checked states are restored before any listener is attached, so these calls cannot
        // trigger a write back.
        notifyTim.setChecked(SPUtil.getBoolean("open_tim_notify",true));
        notifyTiezi.setChecked(SPUtil.getBoolean("open_tiezi_notify",true));
        notifynoNight.setChecked(SPUtil.getBoolean("open_nonight_notify",true));
        notifyTim.setCheckListener((buttonView, isChecked) -> SPUtil.putBoolean("open_tim_notify",isChecked));
        notifyTiezi.setCheckListener((buttonView, isChecked) -> SPUtil.putBoolean("open_tiezi_notify",isChecked));
        notifynoNight.setCheckListener((buttonView, isChecked) -> SPUtil.putBoolean("open_nonight_notify",isChecked));
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {

    }
}
