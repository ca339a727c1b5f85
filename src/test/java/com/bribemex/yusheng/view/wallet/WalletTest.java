package com.bribemex.yusheng.view.wallet;

import static com.bribemex.yusheng.testing.SignedIn.dialog;
import static com.bribemex.yusheng.testing.SignedIn.root;
import static com.bribemex.yusheng.testing.SignedIn.waitFor;
import static com.bribemex.yusheng.testing.SignedIn.waitForText;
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
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.testing.SignedIn;
import com.bribemex.yusheng.view.login.bean.RegisterBean;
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
        RegisterBean me = SignedIn.as(PHONE);
        setPayPassword(me, "123456");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        sale(me, "红龙鱼", "40.00", cal);
        Activity income = openIncome("40.00");
        waitForText(root(income), "+40.00");

        Screen.click(root(income), "转入余额");
        View ask = dialog(null);
        ((EditText) ask.findViewById(R.id.dialog_input)).setText("20");
        assertTrue(Screen.texts(ask).toString(), Screen.texts(ask).contains("预计到账19.0(提现比例为95.0%)"));
        Screen.click(ask, "确定");
        SignedIn.payPassword("123456");
        waitFor(income::isFinishing);
        JsonObject wallet = Store.table("wallets").first(Store.eq("userId", me.getId()));
        assertEquals("19.00", wallet.get("ye").getAsString());
        assertEquals("20.00", wallet.get("shopOut").getAsString());
    }

    @Test
    public void theMonthPopupListsOnlyThatMonthsSales() {
        Calendar now = Calendar.getInstance();
        assumeTrue(now.get(Calendar.MONTH) > 0);
        RegisterBean me = SignedIn.as(PHONE);
        Calendar before = Calendar.getInstance();
        before.set(Calendar.DAY_OF_MONTH, 1);
        before.add(Calendar.DAY_OF_MONTH, -1);
        sale(me, "水草", "8.00", before);
        sale(me, "鱼缸", "300.00", now);
        Activity income = openIncome("308.00");
        waitForText(root(income), "+300.00");
        assertFalse(Screen.texts(root(income)).contains("+8.00"));

        Screen.click(root(income), "本月");
        String month = (before.get(Calendar.MONTH) + 1) + "月";
        Screen.click(dialogOfPopup(), month);
        waitForText(root(income), "+8.00");
        assertFalse(Screen.texts(root(income)).contains("+300.00"));
        assertTrue(Screen.texts(root(income)).contains(month));
    }

    @Test
    public void aWrongPayPasswordLeavesTheBalance() {
        RegisterBean me = SignedIn.as(PHONE);
        setPayPassword(me, "123456");
        sale(me, "红龙鱼", "40.00", Calendar.getInstance());
        Activity income = openIncome("40.00");
        waitForText(root(income), "+40.00");
        Screen.click(root(income), "转入余额");
        View ask = dialog(null);
        Screen.click(ask, "确定");
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.dialog_input)).setText("10");
        Screen.click(ask, "确定");
        SignedIn.payPassword("654321");
        waitFor(() -> "提取失败：支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(income.isFinishing());
        assertEquals("0.00", Store.table("wallets").first(Store.eq("userId", me.getId())).get("ye").getAsString());
    }

    @Test
    public void withoutAPayPasswordTheMoveAsksToSetOneFirst() {
        RegisterBean me = SignedIn.as(PHONE);
        sale(me, "红龙鱼", "40.00", Calendar.getInstance());
        Activity income = openIncome("40.00");
        waitForText(root(income), "+40.00");
        Screen.click(root(income), "转入余额");
        View ask = dialog(null);
        ((EditText) ask.findViewById(R.id.dialog_input)).setText("10");
        Screen.click(ask, "确定");
        Intent set = SignedIn.nextStarted();
        assertEquals(SetMoneyPwdActivity.class.getName(), set.getComponent().getClassName());

        Activity pwd = Robolectric.buildActivity(SetMoneyPwdActivity.class, set).setup().get();
        assertTrue(Screen.texts(root(pwd)).contains("设置支付密码"));
        Screen.click(root(pwd), "获取验证码");
        waitFor(() -> UserRoutes.lastCode(PHONE) != null);
        type(pwd, R.id.et_fix_age, UserRoutes.lastCode(PHONE));
        type(pwd, R.id.et_fix_user_name, "246810");
        type(pwd, R.id.et_fix_date, "246811");
        Screen.click(root(pwd), "确定");
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_fix_date, "246810");
        Screen.click(root(pwd), "确定");
        waitFor(pwd::isFinishing);
        assertEquals("246810", WalletRoutes.wallet(me.getId()).get("payPwd").getAsString());
    }

    @Test
    public void theForgottenPayPasswordIsChangedWithACode() {
        RegisterBean me = SignedIn.as(PHONE);
        setPayPassword(me, "123456");
        Activity pwd = Robolectric.buildActivity(SetMoneyPwdActivity.class).setup().get();
        assertTrue(Screen.texts(root(pwd)).contains("修改支付密码"));
        Screen.click(root(pwd), "获取验证码");
        waitFor(() -> UserRoutes.lastCode(PHONE) != null);
        type(pwd, R.id.et_fix_age, UserRoutes.lastCode(PHONE));
        type(pwd, R.id.et_fix_user_name, "135790");
        type(pwd, R.id.et_fix_date, "135790");
        Screen.click(root(pwd), "确定");
        waitFor(pwd::isFinishing);
        assertEquals("135790", WalletRoutes.wallet(me.getId()).get("payPwd").getAsString());
    }

    @Test
    public void withdrawsTheBalanceToTheAlipayAccountBoundFirst() {
        RegisterBean me = SignedIn.as(PHONE);
        setPayPassword(me, "123456");
        WalletRoutes.wallet(me.getId()).addProperty("ye", "50.00");
        Activity getMoney = Robolectric.buildActivity(GetMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetMoneyActivity.class).putExtra("ye", "50.00")).setup().get();
        waitForText(root(getMoney), "未绑定支付宝");
        Screen.click(root(getMoney), "提现");
        assertEquals("请先绑定支付宝", ShadowToast.getTextOfLatestToast());

        Screen.click(root(getMoney), "去绑定");
        Intent bindIntent = shadowOf(getMoney).getNextStartedActivityForResult().intent;
        Activity bind = Robolectric.buildActivity(BindAliPayActivity.class, bindIntent).setup().get();
        type(bind, R.id.bind_account, "fish@example.com");
        type(bind, R.id.bind_name, "张三");
        Screen.click(root(bind), "获取验证码");
        waitFor(() -> UserRoutes.lastCode(PHONE) != null);
        type(bind, R.id.bind_code, UserRoutes.lastCode(PHONE));
        PayTask.answerPaidForTests(true);
        Screen.click(root(bind), "绑定");
        waitFor(() -> Store.table("zfbBinds").all().size() == 1);
        WalletRoutes.paid(Store.table("zfbBinds").all().get(0).get("tradeNo").getAsString());
        waitFor(bind::isFinishing);
        shadowOf(getMoney).receiveResult(bindIntent, Activity.RESULT_OK, null);
        waitForText(root(getMoney), "fish@example.com");

        type(getMoney, R.id.getMoney_input, "60");
        assertEquals("", ((EditText) getMoney.findViewById(R.id.getMoney_input)).getText().toString());
        Screen.click(root(getMoney), "全部");
        Screen.click(root(getMoney), "提现");
        SignedIn.payPassword("123456");
        waitFor(getMoney::isFinishing);
        assertEquals("0.00", WalletRoutes.wallet(me.getId()).get("ye").getAsString());
        JsonObject withdrawal = Store.table("withdrawals").all().get(0);
        assertEquals("50.00", withdrawal.get("amount").getAsString());
        assertEquals("fish@example.com", withdrawal.get("zfbAccount").getAsString());
    }

    private static Activity openIncome(String money) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InComeInfoActivity.class)
                .putExtra("type", 0).putExtra("money", money);
        return Robolectric.buildActivity(InComeInfoActivity.class, intent).setup().get();
    }

    private static View dialogOfPopup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Sets the pay password through the server's own paths, as the set screen does. */
    private static void setPayPassword(RegisterBean me, String pwd) {
        SignedIn.post("sys/v1/wallet/sendPhoneCode", "{\"type\":1}", me.getToken());
        SignedIn.post("sys/v1/wallet/sendPayPwd", "{\"code\":\"" + UserRoutes.lastCode(PHONE) + "\",\"payPwd\":\"" + pwd + "\"}", me.getToken());
    }

    /** A finished order of the user's shop, as the mall keeps it (shops, orders, orderItems). */
    private static void sale(RegisterBean me, String title, String amount, Calendar at) {
        JsonObject shop = Store.table("shops").first(Store.eq("userId", me.getId()));
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("userId", me.getId());
            shop.addProperty("shopName", "老鱼水族");
            Store.table("shops").add(shop);
        }
        JsonObject order = new JsonObject();
        order.add("shopId", shop.get("id"));
        order.addProperty("orderState", 40);
        order.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime()));
        Store.table("orders").add(order);
        JsonObject item = new JsonObject();
        item.add("orderId", order.get("id"));
        item.addProperty("title", title);
        item.addProperty("commodityDescribe", "标准");
        item.addProperty("picUrl", "");
        item.addProperty("num", 1);
        item.addProperty("totalFee", amount);
        Store.table("orderItems").add(item);
    }
}
