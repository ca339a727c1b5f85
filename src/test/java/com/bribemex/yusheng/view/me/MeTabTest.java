/*
 * Tests the 我的 tab of MainActivity. meTab builds the activity, clicks the tab and drains the main
 * looper, and opened clicks a view and reports the class of the next started activity. The tests
 * seed the Store through endpoints or direct rows first. Then they check what the tab shows and
 * where each shortcut leads, both signed in and signed out.
 */
package com.bribemex.yusheng.view.me;

import static com.bribemex.yusheng.testing.Flow.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.huiyuan.HuiYuanActivity;
import com.bribemex.yusheng.view.live.apply.LiveApplyAuthResultActivity;
import com.bribemex.yusheng.view.live.manager.LiveManagerActivity;
import com.bribemex.yusheng.view.login.activity.LoginActivity;
import com.bribemex.yusheng.view.mycollection.activity.MyFansActivity;
import com.bribemex.yusheng.view.mycollection.activity.MyFollowActivity;
import com.bribemex.yusheng.view.user.MyDynamicsActivity;
import com.bribemex.yusheng.view.user.PersonalInformationActivity;
import com.bribemex.yusheng.view.user.UserSettingActivity;
import com.bribemex.yusheng.view.wallet.new_wallet.MyWalletActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class MeTabTest {

    private static MainActivity meTab() {
        // setup takes the activity through creation and resume; the looper is idled after the tab
        // click so posted work runs before the test reads the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Compares by class name, so each check needs only the intent the click started.
     */
    private static String opened(MainActivity main, int shortcut) {
        Flow.click(main, shortcut);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void showsTheUserAndEachShortcutOpensItsScreen() {
        JsonObject fan = Flow.register("13800000092");
        JsonObject me = Flow.signIn("13800000091");
        // The fan follows me through addFans, so the tab must show a fans count of 1.
        Flow.call("/sys/v1/fans/addFans", "{\"toUserId\":" + Flow.id(me) + "}", Flow.token(fan));
        // A liveAuths row with state 0 is written directly; with it the tab shows 直播管理, and the
        // live shortcut leads first to the result page.
        JsonObject approved = new JsonObject();
        approved.addProperty("userId", Flow.id(me));
        approved.addProperty("state", 0);
        Store.table("liveAuths").add(approved);

        MainActivity main = meTab();
        Flow.shows(main, "直播管理");
        // The expected name 鱼友0091 matches the last four digits of the signed-in number, as 鱼友0095
        // does for 13800000095 below.
        assertTrue(Screen.texts(main).contains("鱼友0091"));
        assertEquals("1", ((TextView) main.findViewById(R.id.me_tv_FansCount)).getText().toString());
        // the first time after approval the result page, from then on the live manager
        assertEquals(LiveApplyAuthResultActivity.class.getName(), opened(main, R.id.me_fg_ll_live));
        // The second click on the same shortcut must open a different screen than the first.
        assertEquals(LiveManagerActivity.class.getName(), opened(main, R.id.me_fg_ll_live));
        assertEquals(PersonalInformationActivity.class.getName(), opened(main, R.id.layout_name_and_lv_tv_name));
        assertEquals(MyFansActivity.class.getName(), opened(main, R.id.me_ll_MyFans));
        assertEquals(MyFollowActivity.class.getName(), opened(main, R.id.me_mil_mycollection));
        assertEquals(MyDynamicsActivity.class.getName(), opened(main, R.id.me_my_dynamics));
        assertEquals(MyWalletActivity.class.getName(), opened(main, R.id.me_fg_wallet));
        assertEquals(UserSettingActivity.class.getName(), opened(main, R.id.me_mil_setting));
        // The membership shortcut is followed two screens deep: HuiYuanActivity's 立即支付 opens a
        // screen whose price must read ¥298.
        Flow.click(main, R.id.me_huiyuan);
        Flow.tap(Flow.<HuiYuanActivity>next(), "立即支付");
        assertEquals("¥298", ((TextView) Flow.next().findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void myPostsAreListedUnderMyDynamics() {
        JsonObject me = Flow.signIn("13800000095");
        // The post is created through the blog/add endpoint before the tab opens, so My Dynamics
        // has it to list.
        Flow.call("/find/v1/blog/add", "{\"blogTitle\":\"斗鱼换水\",\"blogDesc\":\"每周一次\",\"blogType\":1,\"tribeId\":32}", Flow.token(me));
        MainActivity main = meTab();
        Flow.shows(main, "鱼友0095");
        Flow.click(main, R.id.me_my_dynamics);
        Flow.shows(Flow.next(), "斗鱼换水");
    }

    @Test
    public void theInvitationOpensTheShareBoard() {
        Flow.signIn("13800000093");
        MainActivity main = meTab();
        Flow.tap(main, "邀请好友");
        // Waits for a dialog that is both created and showing; its texts must include 分享到.
        Flow.until("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享到"));
    }

    @Test
    public void aUserWithoutABrandIsToldSo() {
        Flow.signIn("13800000094");
        // With no brand data, 品牌管理 must only toast 您不是品牌用户.
        Flow.tap(meTab(), "品牌管理");
        Flow.toasts("您不是品牌用户");
    }

    @Test
    public void signedOutTheNameOpensLogin() {
        // No sign-in here: the tab shows 登录/注册, and the name area opens LoginActivity.
        MainActivity main = meTab();
        assertTrue(Screen.texts(main).contains("登录/注册"));
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.layout_name_and_lv_tv_name));
    }
}
