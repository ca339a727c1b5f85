/*
 * Walks the two-step phone change that starts from account management. The first step verifies the
 * current phone by SMS code and restarts the same screen for the new phone. The second step
 * verifies the new phone and moves the account. A second test checks that the first step refuses
 * any phone other than the account's own, before any code is requested.
 */
package com.bribemex.yusheng.view.user;

import static com.bribemex.yusheng.testing.Flow.click;
import static com.bribemex.yusheng.testing.Flow.nextStarted;
import static com.bribemex.yusheng.testing.Flow.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;

import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;
import standin.server.UserRoutes;

@RunWith(AppTestRunner.class)
public class ChangePhoneTest {

    /** The change-phone screen as account management opens it. */
    private AccountChangePhoneActivity fromAccountManagement() {
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        click(account, R.id.account_management_ssil_phone);
        // Building from the intent account management started gives the screen the same extras it
        // would get in the app.
        return Robolectric.buildActivity(AccountChangePhoneActivity.class, nextStarted()).setup().get();
    }

    /** Types the phone, asks for its code and types the code the server sent. */
    private void verify(AccountChangePhoneActivity screen, String phone) {
        type(screen, R.id.register_et_phone, phone);
        click(screen, R.id.account_bt_code);
        // The code is read from UserRoutes only once the server has recorded one for this phone;
        // before that, lastCode is null.
        Flow.until("the SMS code", () -> UserRoutes.lastCode(phone) != null);
        type(screen, R.id.register_et_code, UserRoutes.lastCode(phone));
        click(screen, R.id.account_btNext);
    }

    @Test
    public void theOldPhoneThenTheNewOneMovesTheAccount() {
        JsonObject me = Flow.signIn("13800000051");
        AccountChangePhoneActivity old = fromAccountManagement();
        verify(old, "13800000051");
        Intent next = nextStarted();
        // Passing the old-phone step starts the screen again with changeType YZ_NEWPHONE. The -1
        // default makes a missing extra fail.
        assertEquals(AccountChangePhoneActivity.YZ_NEWPHONE, next.getIntExtra("changeType", -1));

        AccountChangePhoneActivity fresh = Robolectric.buildActivity(AccountChangePhoneActivity.class, next).setup().get();
        verify(fresh, "13800000052");
        // The new-phone step closes the screen once the server accepts it, so closing marks the
        // change as done.
        Flow.until("fresh closed", fresh::isFinishing);
        assertEquals("13800000052", Store.table("users").get(Flow.id(me)).get("mobile").getAsString());
        // Both the server's users row and the locally saved phone in SPUtil must hold the new
        // number.
        assertEquals("13800000052", SPUtil.getString("user_phone"));
    }

    @Test
    public void theOldStepTakesOnlyTheAccountsPhone() {
        Flow.signIn("13800000053");
        AccountChangePhoneActivity old = fromAccountManagement();
        type(old, R.id.register_et_phone, "13800000054");
        click(old, R.id.account_bt_code);
        assertEquals("请输入当前账号绑定的手机号", ShadowToast.getTextOfLatestToast());
        // A null code shows that the mismatched phone never reached the SMS route.
        assertEquals(null, UserRoutes.lastCode("13800000054"));
    }
}
