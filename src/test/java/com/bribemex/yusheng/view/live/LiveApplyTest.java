/*
 * Tests the live-streaming application. It covers choosing the merchant role, filling in and
 * submitting the form, refusing an empty introduction, the me tab's auth page for an approved
 * user, and the page of a rejected application. setUp() signs in and marks the user's real-name
 * check done on the server, so the form shows the user as verified. Started activities are caught
 * as intents and built by hand with Robolectric, and settle() runs the LiveFixtures cleanup after
 * every test.
 */
package com.bribemex.yusheng.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.auth.LiveAuthActivity;
import com.bribemex.yusheng.view.live.apply.LiveApplyActivity;
import com.bribemex.yusheng.view.live.apply.LiveApplyAuthActivity;
import com.bribemex.yusheng.view.live.apply.LiveApplyAuthResultActivity;
import com.bribemex.yusheng.view.live.apply.LiveApplySeeCauseActivity;
import com.bribemex.yusheng.view.live.apply.LiveApplySelectCharacterActivity;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.Store;
import standin.server.UserRoutes;

@RunWith(AppTestRunner.class)
public class LiveApplyTest {

    /**
     * Id of the signed-in user, set in setUp and compared with the stored application's user.
     */
    private long userId;

    @Before
    public void setUp() {
        // The IM manager is reset, so its state from an earlier test does not carry over.
        TIMManager.resetForTests();
        userId = Flow.id(Flow.signIn("13800000021"));
        // the real-name check was passed elsewhere (the id-card screen)
        UserRoutes.byPhone("13800000021").addProperty("verification", 1);
    }

    /** The role screen as the live tab opens it, merchant chosen, then the form it opens. */
    private Activity formAsMerchant() {
        // Clicking the merchant icon and then the confirm button starts the form through an
        // intent; the form is built from that same intent, so its extras reach it.
        Activity roles = Robolectric.buildActivity(LiveApplySelectCharacterActivity.class).setup().get();
        Flow.click(roles.findViewById(R.id.iv_ceo));
        assertTrue(Screen.texts(roles).contains("选择商家直播"));
        Flow.click(roles.findViewById(R.id.bt_sure));
        Intent intent = Flow.nextStarted();
        assertEquals(LiveApplyActivity.class.getName(), intent.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(LiveApplyActivity.class, intent).setup().get();
        // The verified tag appears only after the form has loaded the user's state.
        Flow.until("已认证", () -> Screen.texts(form).contains("已认证"));
        return form;
    }

    @After
    public void settle() {
        LiveFixtures.settle();
    }

    @Test
    public void aMerchantAppliesToGoLive() {
        Activity form = formAsMerchant();
        ((EditText) form.findViewById(R.id.live_apply_et_introduce)).setText("卖了十年观赏鱼");
        ((EditText) form.findViewById(R.id.live_apply_et_phone)).setText("13800000021");
        ((EditText) form.findViewById(R.id.live_apply_et_email)).setText("fish@example.com");
        ((EditText) form.findViewById(R.id.live_apply_et_wechat)).setText("fishshop");
        Flow.click(form.findViewById(R.id.live_apply_select_bt));
        Flow.click(form.findViewById(R.id.bt_sure));

        // Submitting stores exactly one liveAuths row; the wait counts every row in the table.
        Flow.until("the liveAuths row", () -> Store.table("liveAuths").count(r -> true) == 1);
        JsonObject auth = Store.table("liveAuths").all().get(0);
        // The row must belong to the signed-in user and carry state 2 and label 1, after which
        // LiveApplyAuthActivity must have been started.
        assertEquals(userId, auth.get("userId").getAsLong());
        assertEquals(2, auth.get("state").getAsInt());
        assertEquals(1, auth.get("label").getAsInt());
        Flow.started(LiveApplyAuthActivity.class);
    }

    @Test
    public void anEmptyIntroductionIsRefused() {
        Activity form = formAsMerchant();
        Flow.click(form.findViewById(R.id.bt_sure));
        // With an empty introduction the form shows a dialog asking for one, and no row is stored.
        assertTrue(LiveFixtures.dialogTexts().contains("请输入自我介绍"));
        assertEquals(0, Store.table("liveAuths").count(r -> true));
    }

    @Test
    public void theAuthPageOfTheMeTabShowsTheStates() {
        // The approval is made before the page opens, so its first load already shows the passed
        // state.
        LiveFixtures.approve(userId, 0);
        Activity auth = Robolectric.buildActivity(LiveAuthActivity.class).setup().get();
        Flow.until("已通过", () -> Screen.texts(auth).contains("已通过") && Screen.texts(auth).contains("已认证"));
        assertTrue(Screen.texts(auth).contains("认证成功"));
        Flow.click(auth.findViewById(R.id.live_auth_ll_live));
        // The manager screen is checked only by the class name of the intent it starts.
        assertEquals("com.bribemex.yusheng.view.live.manager.LiveManagerActivity", Flow.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRejectedApplicationShowsItsCause() {
        // The result page is reached through its router path with state 1, the value for which it
        // must show the rejection.
        ARouter.getInstance().build("/activity/live/apply/auth_result").withInt("state", 1).navigation();
        Activity result = Robolectric.buildActivity(LiveApplyAuthResultActivity.class, Flow.nextStarted()).setup().get();
        assertTrue(Screen.texts(result).contains("审核不通过"));
        Flow.click(result.findViewById(R.id.bt_1));
        assertEquals(LiveApplySeeCauseActivity.class.getName(), Flow.nextStarted().getComponent().getClassName());
    }
}
