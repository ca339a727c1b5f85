/*
 * Covers the rental orders list and the order detail screen. rentOrder() builds an unpaid order
 * straight through the API, first saving an address and reading its id back from the addresses
 * table, so a test can start from the list or the detail without going through the dialogs. rows()
 * lays a list out and reads its texts. Payment is marked done on the server through HomeRoutes,
 * and the list is then opened anew to see the changed state.
 */
package com.bribemex.yusheng.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.net.bean.RentPayBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.common.pay.SelectPayTypeActivity;
import com.bribemex.yusheng.view.home.activity.RentListOrderDetailActivity;
import com.bribemex.yusheng.view.home.activity.RentOrderListActivity2;
import com.bribemex.yusheng.view.web.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import standin.server.HomeRoutes;
import standin.server.Store;

@RunWith(AppTestRunner.class)
public class RentOrdersTest {

    /** A renter with an address in 杭州市 and an unpaid order of spec 1 for the lease; answers the order's id. */
    static String rentOrder(String phone, String leaseId) {
        Flow.signIn(phone);
        String token = SPUtil.getToken();
        // The address is saved with type 1 and the city 20101, the city the detail screens show as
        // 杭州市.
        Flow.call("mall/v1/address/addCollectAddress", "{\"receiverName\":\"李四\",\"receiverPhone\":\"13812345678\","
                + "\"receiverAddress\":\"文一路2号\",\"cityId\":20101,\"type\":1}", token);
        // The first row of the addresses table is taken as this address, which holds while it is
        // the only one saved.
        String addressId = Store.table("addresses").all().get(0).get("id").getAsString();
        // The order is sent for two floors and one item of spec 1; the answer's data field is the
        // new order's id, kept as a string because every route here takes it that way.
        return Flow.call("mall/v1/fishTank/sendOrder", "{\"upstairCount\":\"2\",\"specificationsId\":\"1\","
                + "\"specificationsCount\":\"1\",\"timeSizeId\":\"" + leaseId + "\",\"addressId\":\"" + addressId
                + "\",\"orderMsg\":\"周末送\"}", token).get("data").getAsString();
    }

    static List<String> rows(android.app.Activity activity, int list) {
        RecyclerView rv = activity.findViewById(list);
        Flow.layout(rv);
        return Screen.texts(rv);
    }

    @Test
    public void theOrdersListPaysAnOrderAndConfirmsItsDelivery() {
        String orderId = rentOrder("13800000020", "1");
        ARouter.getInstance().build("/activity/rent/pay/list2").navigation();
        RentOrderListActivity2 list = Flow.next();
        // The unpaid tag showing is the sign that the list has loaded.
        Flow.until("the order", () -> rows(list, R.id.rent_order_rev).contains("待付款"));
        // 3 months of (2.00 x 30 + 50.00), 2 floors x 50.00, deposit 500.00
        assertTrue(rows(list, R.id.rent_order_rev).containsAll(List.of("客厅生态鱼缸", "租期：3个月", "共1件商品 合计930.00元", "去支付")));

        // Paying from the list hands the pay screen the same order id and the full total.
        Flow.tap(list.findViewById(R.id.rent_order_rev), "去支付");
        SelectPayTypeActivity pay = Flow.next();
        RentPayBean bean = (RentPayBean) pay.getIntent().getSerializableExtra("bean");
        assertEquals(orderId, bean.orderId);
        assertEquals("930.00", bean.payAmount);
        assertEquals("¥930.00", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());

        HomeRoutes.rentPaid(orderId); // the provider tells the server
        // A new list is opened after the payment, so its rows are loaded afresh and show the
        // confirm-receipt action.
        ARouter.getInstance().build("/activity/rent/pay/list2").navigation();
        RentOrderListActivity2 again = Flow.next();
        Flow.until("the paid order", () -> rows(again, R.id.rent_order_rev).contains("确认收货"));
        Flow.tap(again.findViewById(R.id.rent_order_rev), "确认收货");
        Flow.toasts("已确认收货, 请刷新列表");
        // Confirming receipt moves the stored order to state 30.
        assertEquals(30, Store.table("tankOrders").get(Long.parseLong(orderId)).get("state").getAsInt());
    }

    @Test
    public void aTimedOutOrdersDetailOrdersAgainAndOpensTheContract() {
        String orderId = rentOrder("13800000021", "3");
        JsonObject order = Store.table("tankOrders").get(Long.parseLong(orderId));
        // Setting closeTime in the past on the stored row makes the detail show the order as
        // closed without waiting.
        order.addProperty("closeTime", "2000-01-01 00:00:00"); // the pay window has passed
        ARouter.getInstance().build("/activity/rent/pay_order2").withString("orderId", orderId).navigation();
        RentListOrderDetailActivity detail = Flow.next();
        Flow.shows(detail, "交易关闭");
        // 24 months: the first year's rent is free
        assertTrue(Screen.texts(detail).containsAll(List.of("李四", "浙江省杭州市西湖区文一路2号", "-¥720.00", "周末送", "再来一单")));

        Flow.tap(detail, "查看鱼缸租摆合同");
        WebActivity contract = Flow.next();
        // The contract opens in a web screen whose url ends with this order's id.
        assertTrue(contract.getIntent().getStringExtra("url").endsWith("orderId=" + orderId));

        // Ordering again creates a new unpaid order (state 10) under a new id and opens that
        // order's detail, not the old one's.
        Flow.tap(detail, "再来一单");
        RentListOrderDetailActivity again = Flow.next();
        String newId = again.getIntent().getStringExtra("orderId");
        assertNotEquals(orderId, newId);
        Flow.shows(again, "等待付款");
        assertEquals(10, Store.table("tankOrders").get(Long.parseLong(newId)).get("state").getAsInt());
    }
}
