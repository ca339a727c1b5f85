package standin.server;

import static org.junit.Assert.assertEquals;

import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

/** The stand-in server's mall rules that the buyer's screens rest on: prices, coupons, stock and order states. */
public class MallRulesTest {

    /**
     * Rebuilt before every test, so no test sees another's orders, stock or coupons.
     */
    private JsonObject seller, buyer, product;

    @Before
    public void start() {
        StandInServer.startOnce();
        Store.reset();
        seller = Mall.seller("13800000010", "水族小店");
        buyer = Flow.register("13800000011");
        product = Mall.product(seller, "红绿灯鱼", "12.50", 5, 8);
    }

    @Test
    public void anOrderChargesGoodsLessTheCouponPlusFreightAndTakesStock() {
        // From the order's arithmetic, this coupon takes 5 off, and exactly one can be claimed.
        String coupon = Mall.coupon(seller, 20, 5, 1);
        Flow.call("/mall/v1/usercoupon/addUserCoupon", "{\"couponId\":\"" + coupon + "\"}", Flow.token(buyer));
        // the last coupon is gone, and nobody claims one twice
        assertEquals("已领取过该优惠券", Flow.post("/mall/v1/usercoupon/addUserCoupon", "{\"couponId\":\"" + coupon + "\"}",
                Flow.token(buyer)).get("msg").getAsString());
        String address = Mall.address(buyer, "张三");
        // One shop entry with the claimed coupon and two units of the product's spec.
        JsonObject answer = Flow.call("/order/v1/user/order/addOrder", "{\"addressId\":\"" + address + "\",\"shops\":[{\"shopId\":\""
                + seller.get("shopId").getAsString() + "\",\"couponId\":\"" + coupon + "\",\"items\":[{\"specificationId\":\""
                + product.get("specId").getAsString() + "\",\"itemNum\":2}]}]}", Flow.token(buyer));
        // The answer's data is the new order's id.
        JsonObject order = Store.table("orders").get(answer.get("data").getAsLong());
        assertEquals("28.00", order.get("payMent").getAsString()); // 2 x 12.50 - 5 + 8
        // Ordering takes the stock at once: 5 − 2 = 3.
        assertEquals(3, Store.table("specs").get(product.get("specId").getAsLong()).get("stock").getAsInt());
        // more than the stock left is refused
        assertEquals(500, Flow.post("/order/v1/user/order/addOrder", "{\"addressId\":\"" + address + "\",\"shops\":[{\"shopId\":\""
                + seller.get("shopId").getAsString() + "\",\"items\":[{\"specificationId\":\"" + product.get("specId").getAsString()
                + "\",\"itemNum\":4}]}]}", Flow.token(buyer)).get("code").getAsInt());
        // cancelling gives the stock and the coupon back
        Flow.call("/order/v1/user/order/cancelOrder", "{\"orderID\":\"" + order.get("id").getAsString() + "\"}", Flow.token(buyer));
        // Cancelling restores 3 + 2 = 5, and the coupon reappears among the buyer's coupons.
        assertEquals(5, Store.table("specs").get(product.get("specId").getAsLong()).get("stock").getAsInt());
        assertEquals(1, Flow.call("/mall/v1/usercoupon/getUserCoupon", "{}", Flow.token(buyer)).getAsJsonArray("data").size());
    }

    @Test
    public void anUnpaidOrderClosesAfterItsPayWindowAndCannotBePaid() {
        JsonObject order = Mall.order(buyer, seller, product, 1);
        // A closeTime long past puts the order outside its pay window.
        order.addProperty("closeTime", "2000-01-01 00:00:00");
        assertEquals("订单已失效", Flow.post("/order/v1/pay/order/zfbGetAppOrderSig", "{\"orderID\":\""
                + order.get("id").getAsString() + "\"}", Flow.token(buyer)).get("msg").getAsString());
        // Refusing the payment also moves the order to state 11.
        assertEquals(11, order.get("orderState").getAsInt());
    }

    @Test
    public void afterSaleNeedsAPaidOrderAndUrgingIsOnceADay() {
        JsonObject order = Mall.order(buyer, seller, product, 1);
        // The order made by Mall.order has one item; its id is what the after-sale request names.
        String item = Store.table("orderItems").first(Store.eq("orderId", order.get("id").getAsLong())).get("id").getAsString();
        String apply = "{\"orderItemId\":\"" + item + "\",\"afterSaleType\":0,\"afterSaleMsg\":\"不想要了\",\"goodsState\":\"0\"}";
        // An after-sale request on an unpaid order is refused.
        assertEquals("订单未付款", Flow.post("/order/v1/user/order/applyAfterSale", apply, Flow.token(buyer)).get("msg").getAsString());
        // After advancing the order to state 20, the same request is accepted and sets the item's
        // state to 50.
        Mall.advance(order, buyer, seller, 20);
        Flow.call("/order/v1/user/order/applyAfterSale", apply, Flow.token(buyer));
        assertEquals(50, Store.table("orderItems").get(Long.parseLong(item)).get("itemState").getAsInt());
        // the urge to ship is once a day
        String urge = "{\"orderID\":\"" + order.get("id").getAsString() + "\"}";
        Flow.call("/order/v1/user/order/urgeOrder", urge, Flow.token(buyer));
        // A second urge for the same order on the same day is refused with this message.
        assertEquals("一天只能提醒一次", Flow.post("/order/v1/user/order/urgeOrder", urge, Flow.token(buyer)).get("msg").getAsString());
    }
}
