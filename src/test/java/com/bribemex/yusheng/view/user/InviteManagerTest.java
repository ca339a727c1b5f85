/*
 * Tests the invite-code screen under AppTestRunner, using the in-process server classes Store and
 * UserRoutes for both data and checks. Each test signs a user in through Flow, then opens
 * InviteManagerActivity. It waits for the code dialog the activity shows, types a code into the
 * dialog's edit field and presses its OK button. The tests check three outcomes: a real inviter's
 * code shows on screen and is stored as inviterId in the users table; an unknown code brings up
 * the refusal toast; and closing the screen while the answer is pending reports no RxJava error.
 */
package com.bribemex.yusheng.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;

import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import standin.server.Store;
import standin.server.UserRoutes;

@RunWith(AppTestRunner.class)
public class InviteManagerTest {

    /** Opens invite management, waits for its code dialog and enters the code. */
    private InviteManagerActivity enter(String code) {
        // setup() drives the activity to the resumed state, and the next line then waits on
        // ShadowDialog's latest dialog before touching its views.
        InviteManagerActivity screen = Robolectric.buildActivity(InviteManagerActivity.class).setup().get();
        Flow.until("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.yaoqing_edit)).setText(code);
        dialog.findViewById(R.id.yaoqingma_ok).performClick();
        return screen;
    }

    @Test
    public void anInviterCodeIsBoundAndShown() {
        JsonObject inviter = Flow.register("13800000061");
        JsonObject me = Flow.signIn("13800000062");
        // The code is read from the inviter's stored user record (its yqm field), so the test does
        // not hard-code it.
        InviteManagerActivity screen = enter(UserRoutes.byPhone("13800000061").get("yqm").getAsString());
        Flow.until("鱼友0061", () -> Screen.texts(screen).contains("鱼友0061"));
        // Checks the server side as well: the signed-in user's row in the users table must hold
        // the inviter's id as inviterId.
        assertEquals(Flow.id(inviter), Store.table("users").get(Flow.id(me)).get("inviterId").getAsLong());
    }

    @Test
    public void leavingBeforeTheInviterArrivesIsSafe() {
        Flow.register("13800000064");
        Flow.signIn("13800000065");
        List<Throwable> errors = new ArrayList<>();
        // RxJava errors that cannot be delivered, such as those raised after the screen is gone,
        // are collected in this list instead of going to the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        ActivityController<InviteManagerActivity> screen = Robolectric.buildActivity(InviteManagerActivity.class).setup();
        Flow.until("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.yaoqing_edit)).setText(UserRoutes.byPhone("13800000064").get("yqm").getAsString());
        dialog.findViewById(R.id.yaoqingma_ok).performClick();
        // left before the inviter arrives
        screen.pause().stop().destroy();
        // Idling the main looper runs everything still posted to it, so any late answer reaching
        // the destroyed screen is handled here.
        shadowOf(Looper.getMainLooper()).idle();
        // Passing null restores RxJava's default handler before the assertion.
        RxJavaPlugins.setErrorHandler(null);
        // The collected errors serve as the failure message, so a failing run shows what was
        // raised.
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void anUnknownCodeIsRefused() {
        Flow.signIn("13800000063");
        // ZZZZZZ is treated as a code no user holds, and Flow.toasts looks for the refusal text.
        enter("ZZZZZZ");
        Flow.toasts("邀请码不存在");
    }
}
