/*
 * Edits the profile screen's nick name, area and signature, then submits, and reads the users row
 * on the server to see what was sent. Each field opens its own dialog or child screen, which the
 * helpers find by view type or text, since the dialogs have no ids the test uses. One test adds a
 * city without districts to check the two-part area string. Another checks that a profile with no
 * area is refused locally.
 */
package com.bribemex.yusheng.view.user;

import static com.bribemex.yusheng.testing.Flow.click;
import static com.bribemex.yusheng.testing.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bribemex.yusheng.EssentialInformationActivity;
import com.bribemex.yusheng.PersonalSignatureActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class EditProfileTest {

    private EssentialInformationActivity open() {
        EssentialInformationActivity screen = Robolectric.buildActivity(EssentialInformationActivity.class).setup().get();
        // Waiting for the saved nick name to appear means the profile has loaded before any field
        // changes.
        Flow.until("the nick name", () -> Screen.texts(screen).contains(SPUtil.getNickName()));
        return screen;
    }

    /** The view of a dialog whose text is the given one. */
    private static View withText(View root, String text) {
        // Searches depth-first and returns the first TextView whose text equals the given text, or
        // null if none matches. contentEquals compares only the characters, so styled text still
        // matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void nameCityAndSignatureAreSaved() {
        JsonObject me = Flow.signIn("13800000071");
        EssentialInformationActivity screen = open();

        click(screen, R.id.essential_ssil_PickName);
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(name).getView()).setText("孔雀鱼玩家");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(screen, R.id.essential_ssil_personal_area);
        // The address dialog fills in later, so its title is waited on before confirm is pressed.
        Flow.until("the dialog", () -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择地址") != null);
        // Confirming without moving the pickers keeps their initial selection, which yields the
        // cityStr and cityId asserted below.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        click(screen, R.id.essential_ssil_personal_signature);
        // The signature screen is built from the intent it was started for a result with. Its
        // result intent is then fed back to the profile screen, as the system would do.
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        PersonalSignatureActivity signature = Robolectric.buildActivity(PersonalSignatureActivity.class, edit).setup().get();
        type(signature, R.id.qm_et_content, "养鱼十年");
        click(signature, R.id.qm_bt_save);
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, shadowOf(signature).getResultIntent());
        // Idling the main looper runs any work posted by the result before submit is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        click(screen, R.id.bt_sure);
        Flow.until("screen closed", screen::isFinishing);
        JsonObject user = Store.table("users").get(Flow.id(me));
        assertEquals("孔雀鱼玩家", user.get("nickName").getAsString());
        // The area parts are joined with two spaces each.
        assertEquals("广东省  深圳市  福田区", user.get("cityStr").getAsString());
        assertEquals(10202, user.get("cityId").getAsInt());
        assertEquals("养鱼十年", user.get("profiles").getAsString());
        assertEquals("孔雀鱼玩家", SPUtil.getNickName());
    }

    @Test
    public void aCityWithoutDistrictsIsSaved() {
        // A city with no districts is added under pid 1, so choosing it leaves the third column
        // with nothing to pick.
        JsonObject city = new JsonObject();
        city.addProperty("pid", 1);
        city.addProperty("cityName", "东莞市");
        long dongguan = Store.table("cities").add(city).get("id").getAsLong();
        JsonObject me = Flow.signIn("13800000074");
        EssentialInformationActivity screen = open();

        click(screen, R.id.essential_ssil_personal_area);
        Flow.until("the dialog", () -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择地址") != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Column 1 is the city column, and value 2 selects the added city, as the saved cityId
        // confirms below.
        numberPickers(picker).get(1).setValue(2);
        withText(picker, "确定").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        click(screen, R.id.bt_sure);
        Flow.until("screen closed", screen::isFinishing);
        JsonObject user = Store.table("users").get(Flow.id(me));
        // With no district, the string has only two parts.
        assertEquals("广东省  东莞市", user.get("cityStr").getAsString());
        assertEquals(dongguan, user.get("cityId").getAsLong());
    }

    /** The picker's columns, left to right. */
    private static java.util.List<android.widget.NumberPicker> numberPickers(View root) {
        java.util.List<android.widget.NumberPicker> found = new java.util.ArrayList<>();
        // Recursion stops at a NumberPicker, so its inner views are not searched. Results follow
        // child order, which gives left to right here.
        if (root instanceof android.widget.NumberPicker) found.add((android.widget.NumberPicker) root);
        else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(numberPickers(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    @Test
    public void aProfileWithoutAnAreaIsNotSent() {
        JsonObject me = Flow.signIn("13800000072");
        EssentialInformationActivity screen = open();
        // Only the sex is changed and no area is set, so submitting must stop with the area toast.
        click(screen, R.id.essential_personal_sex);
        AlertDialog sex = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sex).clickOnItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(screen, R.id.bt_sure);
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        // The server's sex value is still 0, which shows no update was sent.
        assertEquals(0, Store.table("users").get(Flow.id(me)).get("sex").getAsInt());
    }
}
