/*
 * Tests the ID-card real-name screen. screen opens it by route, answers each of the three photo
 * slots' picker with one picture and fills the name. Each test then enters a number and presses
 * confirm. A number that passes finishes the screen with a result and stores a realNames row. The
 * refused number keeps the screen open, shows the error in a dialog and stores nothing.
 */
package com.bribemex.yusheng.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.me.auth.AuthIDCardActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.server.Store;

/** The real-name check with an ID card, as the shop settle-in opens it for a result. */
@RunWith(AppTestRunner.class)
public class AuthIdCardTest {

    private static AuthIDCardActivity screen() {
        // Grants storage and camera permissions before opening, so the slots go on to start the
        // picker that the loop below expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ARouter.getInstance().build("/activity/me/auth/id_card").navigation();
        AuthIDCardActivity screen = Flow.next();
        // For each slot the click starts a picker for result, and the test answers that intent
        // with one PNG photo packed by PictureSelector.putIntentResult.
        for (int slot : new int[]{R.id.auth_iv_positive, R.id.auth_iv_back, R.id.auth_iv_hand}) {
            screen.findViewById(slot).performClick();
            Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
            // The file name includes the slot id, so each slot gets a distinct picture.
            LocalMedia photo = new LocalMedia(Community.picture("card" + slot + ".png").getPath(), 0, PictureConfig.TYPE_IMAGE, "image/png");
            // Marks the photo compressed and points the compress path at the file itself, so
            // either path names the same picture.
            photo.setCompressed(true);
            photo.setCompressPath(photo.getPath());
            // Delivers the photo as if the picker had returned RESULT_OK.
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(photo)));
        }
        ((EditText) screen.findViewById(R.id.auth_et_name)).setText("张三");
        return screen;
    }

    @Test
    public void theCardsPhotosAndNumberPassTheCheck() {
        long me = Flow.id(Flow.signIn("13900000231"));
        AuthIDCardActivity screen = screen();
        ((EditText) screen.findViewById(R.id.auth_et_idNumber)).setText("11010519491231002X");
        screen.findViewById(R.id.bt_sure).performClick();
        // The check finishes later; the screen finishing marks its end.
        Flow.until("the check", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent must carry result 2; 0 is only the default if the extra is missing.
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("result", 0));
        JsonObject row = Store.table("realNames").first(Store.eq("userId", me));
        assertEquals("张三", row.get("name").getAsString());
        // The stored hand-held picture path must end in .png, matching the photos fed in.
        assertTrue(row.get("handheldCertificates").getAsString().endsWith(".png"));
    }

    @Test
    public void aWrongNumberIsRefused() {
        Flow.signIn("13900000232");
        AuthIDCardActivity screen = screen();
        ((EditText) screen.findViewById(R.id.auth_et_idNumber)).setText("110105194912310021");
        // This number differs from the passing one only in its last character.
        screen.findViewById(R.id.bt_sure).performClick();
        // The null check covers the time before any dialog has been shown.
        Flow.until("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("认证失败：身份证号码有误"));
        assertTrue(Store.table("realNames").all().isEmpty());
        assertTrue(!screen.isFinishing());
    }
}
