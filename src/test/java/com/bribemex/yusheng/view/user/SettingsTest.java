/*
 * Covers the settings screen and the screens it opens. Each row must start the right activity, and
 * the cache size must be measured and cleared. The about screen's hidden host switch must move the
 * network client and move it back. Notification switches must persist, agreements must open their
 * page, and account management must mask the phone. Most tests build one activity with Robolectric
 * and read its texts or the intent it started.
 */
package com.bribemex.yusheng.view.user;

import static com.bribemex.yusheng.testing.Flow.click;
import static com.bribemex.yusheng.testing.Flow.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.net.RetrofitManager;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.login.activity.ForgetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.StandInServer;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    /**
     * Clicks a row and returns the class name of the activity it started. nextStarted takes that
     * intent, so rows can be checked one after another.
     */
    private String opened(UserSettingActivity settings, int row) {
        click(settings, row);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void eachRowOpensItsScreen() {
        Flow.signIn("13800000041");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals(AppAboutActivity.class.getName(), opened(settings, R.id.setting_ssil_about));
        assertEquals(AgreementListActivity.class.getName(), opened(settings, R.id.setting_ssil_agreement));
        assertEquals(MessageNotificationActivity.class.getName(), opened(settings, R.id.setting_ssil_messagenotification));
        assertEquals(AccountManagementActivity.class.getName(), opened(settings, R.id.setting_ssil_accountmanager));
        assertEquals(InviteManagerActivity.class.getName(), opened(settings, R.id.setting_ssil_invitemanager));
        assertEquals(BlacklistActivity.class.getName(), opened(settings, R.id.setting_ssil_Blacklist));
    }

    @Test
    public void theCacheIsMeasuredAndCleared() throws Exception {
        java.io.File cached = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        // 3 × 1024 × 1024 bytes is 3 MiB, which the screen must show as 3.00MB.
        java.nio.file.Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // Putting the text list in the message means a failure shows what was on screen.
        assertTrue(Screen.texts(settings).toString(), Screen.texts(settings).contains("3.00MB"));
        click(settings, R.id.setting_ssil_cache);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The clearing runs through the main looper, so idling lets it finish before the file and
        // the label are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        // An empty cache shows as 0.0Byte.
        assertTrue(Screen.texts(settings).contains("0.0Byte"));
    }

    @Test
    public void aboutShowsTheVersionAndItsHiddenSwitchMovesTheServer() {
        AppAboutActivity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
        assertTrue(Screen.texts(about).contains("版本号1.0"));
        // The base URL minus its last character is the form typed back into the host dialog in the
        // finally block.
        String base = StandInServer.baseUrl().substring(0, StandInServer.baseUrl().length() - 1);
        try {
            // Five taps on the hidden view open the host dialog.
            for (int i = 0; i < 5; i++) about.findViewById(R.id.check_debug).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.host_address)).setText("http://127.0.0.1:9");
            dialog.findViewById(R.id.host_address_ok).performClick();
            Throwable[] failed = new Throwable[1];
            // With the client pointed at this host, the login must end in an error, which the wait
            // below requires.
            RetrofitManager.getInstance().doLogin("13800000042", "secret1").subscribe(r -> { }, e -> failed[0] = e);
            Flow.until("the failed login", () -> failed[0] != null);
        } finally {
            // The host is restored in finally, so later steps and tests reach the server even if
            // the wait above throws.
            for (int i = 0; i < 5; i++) about.findViewById(R.id.check_debug).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.host_address)).setText(base);
            dialog.findViewById(R.id.host_address_ok).performClick();
        }
        // back on the stand-in server
        Flow.register("13800000042");
        boolean[] ok = new boolean[1];
        // Code 200 marks a successful login, which proves the client is back on the restored host.
        RetrofitManager.getInstance().doLogin("13800000042", Flow.PASSWORD).subscribe(r -> ok[0] = r.code == 200, e -> { });
        Flow.until("the login", () -> ok[0]);
    }

    private Switch timSwitch() {
        MessageNotificationActivity screen = Robolectric.buildActivity(MessageNotificationActivity.class).setup().get();
        // Child 1 of the notify row is its Switch.
        return (Switch) ((android.view.ViewGroup) screen.findViewById(R.id.setting_notify_tim)).getChildAt(1);
    }

    @Test
    public void notificationSwitchesAreKept() {
        Switch tim = timSwitch();
        assertTrue(tim.isChecked());
        tim.performClick();
        // The default is true, so reading false shows the click was saved.
        assertFalse(SPUtil.getBoolean("open_tim_notify", true));
        // A freshly built screen reads the saved value back into the switch.
        assertFalse(timSwitch().isChecked());
    }

    @Test
    public void anAgreementOpensItsPage() {
        AgreementListActivity list = Robolectric.buildActivity(AgreementListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.agreement_rv_list);
        // Manual layout binds the rows, since no window lays out the list.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        assertTrue(Screen.texts(list).contains("鱼生用户等级说明"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shopsettle_ll_item).performClick();
        Intent page = nextStarted();
        assertEquals(ServiceAgreementActivity.class.getName(), page.getComponent().getClassName());
        ServiceAgreementActivity agreement = Robolectric.buildActivity(ServiceAgreementActivity.class, page).setup().get();
        WebView web = agreement.findViewById(R.id.user_wv_agreement);
        // Row 0 must load this asset page in the WebView.
        assertEquals("file:////android_asset/安心宝服务说明.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void accountManagementShowsTheMaskedPhoneAndChangesThePassword() {
        Flow.signIn("13812345678");
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        List<String> texts = Screen.texts(account);
        // The middle four digits of the phone are masked.
        assertTrue(texts.toString(), texts.contains("手机号(138****5678)"));
        account.findViewById(R.id.account_management_ssil_changePwd).performClick();
        assertEquals(ForgetPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
