package com.bribemex.yusheng.view.wallet;

import static com.bribemex.yusheng.testing.Flow.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.wallet.new_wallet.InComeInfoActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.server.Store;
import standin.server.UserRoutes;
import standin.server.WalletRoutes;

/** The wallet: shop income by month into the balance, the pay password, binding Alipay and withdrawing. */
@RunWith(AppTestRunner.class)
public class WalletTest {

    private static final String PHONE = "13900000021";

    @After
    public void unpaid() {
        PayTask.answerPaidForTests(false);
    }

    @Test
    public void shopIncomeOfTheMonthMovesToTheBalanceWithThePayPassword() {
        JsonObject me = Flow.signIn(PHONE);
        setPayPassword(me, "123456");
        Calendar cal = Calendar.getInstance();
        // Pins the sale to the last day of the current month at hour 23, with minutes and seconds
        // kept from now. In a 30-day month that is the 30th at 23:xx: still inside this month, but
        // at its very edge.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        sale(me, "红龙鱼", "40.00", cal);
        // The money extra is the total the screen shows; each sale of the chosen month is listed
        // with a leading plus sign.
        Activity income = openIncome("40.00");
        Flow.shows(income, "+40.00");

        Flow.tap(income, "转入余额");
        View ask = dialog(null);
        ((EditText) ask.findViewById(R.id.dialog_input)).setText("20");
        // The preview takes 95% of the typed amount: 20 × 0.95 = 19.0. The asserts below show that
        // the balance (ye) receives the net 19.00, while shopOut records the gross 20.00 taken out
        // of shop income.
        assertTrue(Screen.texts(ask).toString(), Screen.texts(ask).contains("预计到账19.0(提现比例为95.0%)"));
        Flow.tap(ask, "确定");
        Flow.payPassword("123456");
        // The income screen finishes only after a successful move, so waiting for isFinishing is
        // how the test knows the server call has returned.
        Flow.until("income closed", income::isFinishing);
        JsonObject wallet = Store.table("wallets").first(Store.eq("userId", Flow.id(me)));
        assertEquals("19.00", wallet.get("ye").getAsString());
        assertEquals("20.00", wallet.get("shopOut").getAsString());
    }

    @Test
    public void theMonthPopupListsOnlyThatMonthsSales() {
        Calendar now = Calendar.getInstance();
        // Calendar months start at 0, so this skips the test in January. In January the day before
        // the first falls in the previous year.
        assumeTrue(now.get(Calendar.MONTH) > 0);
        JsonObject me = Flow.signIn(PHONE);
        Calendar before = Calendar.getInstance();
        before.set(Calendar.DAY_OF_MONTH, 1);
        // The first of the month minus one day is the last day of the previous month. From 15
        // March this gives 1 March, then 28 or 29 February.
        before.add(Calendar.DAY_OF_MONTH, -1);
        sale(me, "水草", "8.00", before);
        sale(me, "鱼缸", "300.00", now);
        // The total 308.00 covers both sales (8 + 300), but the list starts on the current month
        // and shows only the 300.00 sale.
        Activity income = openIncome("308.00");
        Flow.shows(income, "+300.00");
        assertFalse(Screen.texts(income).contains("+8.00"));

        Flow.tap(income, "本月");
        // MONTH is zero-based, so one is added: February (1) becomes "2月".
        String month = (before.get(Calendar.MONTH) + 1) + "月";
        // The month choice appears in a popup window rather than a dialog, hence dialogOfPopup.
        Flow.tap(dialogOfPopup(), month);
        Flow.shows(income, "+8.00");
        assertFalse(Screen.texts(income).contains("+300.00"));
        assertTrue(Screen.texts(income).contains(month));
    }

    @Test
    public void aWrongPayPasswordLeavesTheBalance() {
        JsonObject me = Flow.signIn(PHONE);
        setPayPassword(me, "123456");
        sale(me, "红龙鱼", "40.00", Calendar.getInstance());
        Activity income = openIncome("40.00");
        Flow.shows(income, "+40.00");
        Flow.tap(income, "转入余额");
        View ask = dialog(null);
        // Confirming with the input still empty is refused with a toast before any password is
        // asked for.
        Flow.tap(ask, "确定");
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.dialog_input)).setText("10");
        Flow.tap(ask, "确定");
        Flow.payPassword("654321");
        Flow.toasts("提取失败：支付密码错误");
        // After a wrong password the screen stays open and the balance stays at 0.00.
        assertFalse(income.isFinishing());
        assertEquals("0.00", Store.table("wallets").first(Store.eq("userId", Flow.id(me))).get("ye").getAsString());
    }

    @Test
    public void withoutAPayPasswordTheMoveAsksToSetOneFirst() {
        JsonObject me = Flow.signIn(PHONE);
        sale(me, "红龙鱼", "40.00", Calendar.getInstance());
        Activity income = openIncome("40.00");
        Flow.shows(income, "+40.00");
        Flow.tap(income, "转入余额");
        View ask = dialog(null);
        ((EditText) ask.findViewById(R.id.dialog_input)).setText("10");
        Flow.tap(ask, "确定");
        // With no pay password stored, confirming starts SetMoneyPwdActivity instead of asking for
        // the password.
        Intent set = Flow.nextStarted();
        assertEquals(SetMoneyPwdActivity.class.getName(), set.getComponent().getClassName());

        // Built from the very intent the income screen started, so whatever extras it carries
        // reach the set screen, which then titles itself 设置支付密码.
        Activity pwd = Robolectric.buildActivity(SetMoneyPwdActivity.class, set).setup().get();
        assertTrue(Screen.texts(pwd).contains("设置支付密码"));
        Flow.tap(pwd, "获取验证码");
        Flow.until("the SMS code", () -> UserRoutes.lastCode(PHONE) != null);
        // In this screen et_fix_age takes the SMS code, et_fix_user_name the new password and
        // et_fix_date its repeat.
        type(pwd, R.id.et_fix_age, UserRoutes.lastCode(PHONE));
        type(pwd, R.id.et_fix_user_name, "246810");
        type(pwd, R.id.et_fix_date, "246811");
        Flow.tap(pwd, "确定");
        // Differing entries are refused with a toast and the screen stays open, so the repeat can
        // be corrected and confirmed again.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_fix_date, "246810");
        Flow.tap(pwd, "确定");
        Flow.until("pwd closed", pwd::isFinishing);
        assertEquals("246810", WalletRoutes.wallet(Flow.id(me)).get("payPwd").getAsString());
    }

    @Test
    public void theForgottenPayPasswordIsChangedWithACode() {
        JsonObject me = Flow.signIn(PHONE);
        setPayPassword(me, "123456");
        // Built without an intent while a password already exists, the screen offers 修改支付密码
        // instead of setting one.
        Activity pwd = Robolectric.buildActivity(SetMoneyPwdActivity.class).setup().get();
        assertTrue(Screen.texts(pwd).contains("修改支付密码"));
        Flow.tap(pwd, "获取验证码");
        Flow.until("the SMS code", () -> UserRoutes.lastCode(PHONE) != null);
        type(pwd, R.id.et_fix_age, UserRoutes.lastCode(PHONE));
        type(pwd, R.id.et_fix_user_name, "135790");
        type(pwd, R.id.et_fix_date, "135790");
        Flow.tap(pwd, "确定");
        Flow.until("pwd closed", pwd::isFinishing);
        assertEquals("135790", WalletRoutes.wallet(Flow.id(me)).get("payPwd").getAsString());
    }

    @Test
    public void withdrawsTheBalanceToTheAlipayAccountBoundFirst() {
        JsonObject me = Flow.signIn(PHONE);
        setPayPassword(me, "123456");
        // The balance is written straight into the wallet, and the same 50.00 is passed as the ye
        // extra the screen displays.
        WalletRoutes.wallet(Flow.id(me)).addProperty("ye", "50.00");
        Activity getMoney = Robolectric.buildActivity(GetMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetMoneyActivity.class).putExtra("ye", "50.00")).setup().get();
        Flow.shows(getMoney, "未绑定支付宝");
        Flow.tap(getMoney, "提现");
        assertEquals("请先绑定支付宝", ShadowToast.getTextOfLatestToast());

        Flow.tap(getMoney, "去绑定");
        // Binding is started for a result. Robolectric does not route a finished activity's result
        // back to its caller, so the test later feeds RESULT_OK by hand.
        Intent bindIntent = shadowOf(getMoney).getNextStartedActivityForResult().intent;
        Activity bind = Robolectric.buildActivity(BindAliPayActivity.class, bindIntent).setup().get();
        type(bind, R.id.bind_account, "fish@example.com");
        type(bind, R.id.bind_name, "张三");
        Flow.tap(bind, "获取验证码");
        Flow.until("the SMS code", () -> UserRoutes.lastCode(PHONE) != null);
        type(bind, R.id.bind_code, UserRoutes.lastCode(PHONE));
        // Binding goes through an Alipay payment; without this flag the PayTask stub answers
        // cancelled and no bind would complete.
        PayTask.answerPaidForTests(true);
        Flow.tap(bind, "绑定");
        Flow.until("the zfbBinds row", () -> Store.table("zfbBinds").all().size() == 1);
        // The bind writes one zfbBinds row carrying a tradeNo. Marking that trade paid on the
        // server is what lets the bind screen finish.
        WalletRoutes.paid(Store.table("zfbBinds").all().get(0).get("tradeNo").getAsString());
        Flow.until("bind closed", bind::isFinishing);
        shadowOf(getMoney).receiveResult(bindIntent, Activity.RESULT_OK, null);
        Flow.shows(getMoney, "fish@example.com");

        type(getMoney, R.id.getMoney_input, "60");
        // 60 exceeds the 50.00 balance, so the input is cleared back to empty rather than kept.
        assertEquals("", ((EditText) getMoney.findViewById(R.id.getMoney_input)).getText().toString());
        // 全部 fills in the whole balance, so the withdrawal below is 50.00 and leaves 0.00.
        Flow.tap(getMoney, "全部");
        Flow.tap(getMoney, "提现");
        Flow.payPassword("123456");
        Flow.until("getMoney closed", getMoney::isFinishing);
        assertEquals("0.00", WalletRoutes.wallet(Flow.id(me)).get("ye").getAsString());
        JsonObject withdrawal = Store.table("withdrawals").all().get(0);
        assertEquals("50.00", withdrawal.get("amount").getAsString());
        assertEquals("fish@example.com", withdrawal.get("zfbAccount").getAsString());
    }

    private static Activity openIncome(String money) {
        // Type 0 and the money total are the extras the income screen reads; the total only sets
        // what it shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InComeInfoActivity.class)
                .putExtra("type", 0).putExtra("money", money);
        return Robolectric.buildActivity(InComeInfoActivity.class, intent).setup().get();
    }

    private static View dialogOfPopup() {
        // Running the main looper's pending tasks lets the popup actually show before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Sets the text directly, with no focus change or key events; the field's text watchers still
     * see the change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Sets the pay password through the server's own paths, as the set screen does. */
    private static void setPayPassword(JsonObject me, String pwd) {
        // Type 1 makes the server record an SMS code for PHONE. The next call reads it through
        // lastCode, so these two calls must run in this order.
        Flow.call("sys/v1/wallet/sendPhoneCode", "{\"type\":1}", Flow.token(me));
        Flow.call("sys/v1/wallet/sendPayPwd", "{\"code\":\"" + UserRoutes.lastCode(PHONE) + "\",\"payPwd\":\"" + pwd + "\"}", Flow.token(me));
    }

    /** A finished order of the user's shop, as the mall keeps it (shops, orders, orderItems). */
    private static void sale(JsonObject me, String title, String amount, Calendar at) {
        JsonObject shop = Store.table("shops").first(Store.eq("userId", Flow.id(me)));
        // A user gets one shop, made on the first sale; later sales reuse it, so every order of
        // one test belongs to the same shop.
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("userId", Flow.id(me));
            shop.addProperty("shopName", "老鱼水族");
            Store.table("shops").add(shop);
        }
        JsonObject order = new JsonObject();
        order.add("shopId", shop.get("id"));
        // Orders are written in state 40, which is what the tests rely on for a sale to count as
        // income.
        order.addProperty("orderState", 40);
        // The endTime is what places a sale in a month; it uses the server's text format in local
        // time.
        order.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime()));
        Store.table("orders").add(order);
        JsonObject item = new JsonObject();
        item.add("orderId", order.get("id"));
        item.addProperty("title", title);
        item.addProperty("commodityDescribe", "标准");
        item.addProperty("picUrl", "");
        item.addProperty("num", 1);
        // totalFee is a two-decimal string. The income list and the total shown are made from
        // these amounts.
        item.addProperty("totalFee", amount);
        Store.table("orderItems").add(item);
    }
}
