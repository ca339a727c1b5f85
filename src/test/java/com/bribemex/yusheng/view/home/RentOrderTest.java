/*
 * Takes a renter from a tank's detail page through the package dialog and the order confirmation
 * to the pay screen, checking each price step against the server's stored order. tankDetail()
 * signs in, saves an address in the given city through the API, and opens tank 1's detail page
 * once that address shows. packages() opens the buy dialog and waits until its size, colour and
 * lease lists all have rows, so a test can pick from them at once.
 */
package com.bribemex.yusheng.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.RentPayBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.common.pay.SelectPayTypeActivity;
import com.bribemex.yusheng.view.home.activity.FentDetailsActivity;
import com.bribemex.yusheng.view.home.activity.RentOrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class RentOrderTest {

    /** A renter signed in, with an address in the city; answers the detail screen of tank 1 (杭州市). */
    static FentDetailsActivity tankDetail(String phone, int cityId) {
        // The address is saved with the session's token right after sign-in, so it belongs to this
        // renter and the detail page can show it.
        Flow.signIn(phone);
        Flow.call("mall/v1/address/addCollectAddress", "{\"receiverName\":\"张三\",\"receiverPhone\":\"13812345678\","
                + "\"receiverAddress\":\"文三路1号\",\"cityId\":" + cityId + ",\"type\":2}", SPUtil.getToken());
        ARouter.getInstance().build("/activity/mall/fent_details").withString("tankId", "1").navigation();
        FentDetailsActivity detail = Flow.next();
        Flow.shows(detail, "客厅生态鱼缸");
        // The detail data and the address may arrive at different times, so the wait is on the
        // address field itself.
        Flow.until("the address", () -> text(detail, R.id.rent_tv_address).contains("文三路1号"));
        return detail;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the package dialog from the buy button and waits for its options. */
    static View packages(FentDetailsActivity detail) {
        detail.findViewById(R.id.rent_tv_buy).performClick();
        View view = Flow.bottomDialog(detail);
        // Each of the three option lists fills on its own, so each gets its own wait, laid out
        // before its children are counted.
        for (int list : new int[]{R.id.rent_select_rv_spec, R.id.rent_select_rv_rent_color, R.id.rent_select_rv_rent_day}) {
            Flow.until("the options", () -> {
                Flow.layout(view.findViewById(list));
                return ((RecyclerView) view.findViewById(list)).getChildCount() > 0;
            });
        }
        return view;
    }

    @Test
    public void choosingAPackageAndSubmittingMakesAnUnpaidOrderAndOpensThePayScreen() {
        FentDetailsActivity detail = tankDetail("13800000010", 20101);
        assertTrue(Screen.texts(detail).containsAll(java.util.List.of("￥199.00", "销量35笔", "杭州市")));

        View dialog = packages(detail);
        // the first size, colour and lease are chosen: (2.00 x 30 + 50.00) x 3 months
        Flow.until("the price", () -> "330.00".equals(((TextView) dialog.findViewById(R.id.rent_select_tv_price)).getText().toString()));
        Flow.layout(dialog.findViewById(R.id.rent_select_rv_rent_day));
        // Worked: 24 months at 110.00 a month (2.00 x 30 + 50.00) gives the 2640.00 checked next.
        Flow.tap(dialog.findViewById(R.id.rent_select_rv_rent_day), "24个月");
        assertEquals("2640.00", ((TextView) dialog.findViewById(R.id.rent_select_tv_price)).getText().toString());
        dialog.findViewById(R.id.rent_select_iv_buy).performClick();

        RentOrderDetailActivity confirm = Flow.next();
        Flow.shows(confirm, "浙江省杭州市西湖区文三路1号");
        // 24 months: the first year's rent (2.00 x 30 x 12) is free; the deposit is paid besides
        assertEquals("-720.00元", text(confirm, R.id.soumianmianzu_price));
        assertEquals("1920.00", text(confirm, R.id.shijizhifu_price));
        assertEquals("500.00", text(confirm, R.id.yajin_price));

        // The first tap, with the agreement unticked, only toasts; the pay screen opens on the
        // second tap, after the check box is set.
        confirm.findViewById(R.id.goto_pay).performClick();
        Flow.toasts("请勾选协议!");
        ((CheckBox) confirm.findViewById(R.id.ok_check)).setChecked(true);
        confirm.findViewById(R.id.goto_pay).performClick();

        SelectPayTypeActivity pay = Flow.next();
        RentPayBean bean = (RentPayBean) pay.getIntent().getSerializableExtra("bean");
        // Worked: 1920.00 plus the 500.00 deposit is 2420.00; the stored order has the same
        // amount, state 10, a 24-month lease and the first size.
        assertEquals("2420.00", bean.payAmount);
        JsonObject order = Store.table("tankOrders").get(Long.parseLong(bean.orderId));
        assertEquals(10, order.get("state").getAsInt());
        assertEquals("2420.00", order.get("payAmount").getAsString());
        assertEquals(24, order.get("tankLease").getAsInt());
        assertEquals("1.2米", order.get("sizeDesc").getAsString());
    }
}
