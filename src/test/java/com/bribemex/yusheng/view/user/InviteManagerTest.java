package com.bribemex.yusheng.view.user;

import static com.bribemex.yusheng.testing.Accounts.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.Accounts;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.login.bean.RegisterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;
import standin.server.UserRoutes;

@RunWith(AppTestRunner.class)
public class InviteManagerTest {

    /** Opens invite management, waits for its code dialog and enters the code. */
    private InviteManagerActivity enter(String code) {
        InviteManagerActivity screen = Robolectric.buildActivity(InviteManagerActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.yaoqing_edit)).setText(code);
        dialog.findViewById(R.id.yaoqingma_ok).performClick();
        return screen;
    }

    @Test
    public void anInviterCodeIsBoundAndShown() {
        RegisterBean inviter = Accounts.register("13800000061");
        RegisterBean me = Accounts.signIn("13800000062");
        InviteManagerActivity screen = enter(UserRoutes.byPhone("13800000061").get("yqm").getAsString());
        waitFor(() -> Screen.texts(screen).contains("鱼友0061"));
        assertEquals(inviter.getId(), Store.table("users").get(me.getId()).get("inviterId").getAsLong());
    }

    @Test
    public void anUnknownCodeIsRefused() {
        Accounts.signIn("13800000063");
        enter("ZZZZZZ");
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
