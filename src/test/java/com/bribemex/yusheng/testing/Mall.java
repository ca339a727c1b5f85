/*
 * Builds a mall scenario through the StandInServer's HTTP paths, plus route helpers for the
 * operator and payment steps. seller answers a session with shopId added, which product, coupon
 * and order read; product answers {id, specId}, which order reads; order answers the Store's order
 * row, which orderBean and advance take. Ids the add paths do not answer are read back from the
 * Store, as the row matching the user or as the last row of a table, so nothing else should write
 * those tables at the same moment.
 */
package com.bribemex.yusheng.testing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.MallRoutes;
import standin.server.StandInServer;
import standin.server.Store;
import standin.server.StoreRoutes;

/**
 * The mall's people and goods for a test, made over HTTP through the stand-in server's own paths
 * (those the app's register, shop settle-in, add-product, cart and order screens call); Flow
 * registers and signs the users in.
 */
public class Mall {

    /** A seller with an open shop: registers, settles in (the operator accepts, the deposit's paid) and answers {session, shopId}. */
    public static JsonObject seller(String phone, String shopName) {
        JsonObject session = Flow.register(phone);
        Flow.call("/mall/v1/shopSettledIn/shopSettledIn", "{\"shopName\":\"" + shopName + "\",\"shopPhone\":\"" + phone
                + "\",\"shopLoc\":\"滨江路8号\",\"shopAreaId\":\"10101\",\"shopLogo\":\"" + StandInServer.baseUrl()
                + "files/placeholder.png\"}", Flow.token(session));
        // The operator's acceptance and the deposit payment go through StoreRoutes directly, keyed
        // by the seller's user id, without HTTP.
        StoreRoutes.review(session.get("id").getAsLong(), null);
        StoreRoutes.bondPaid(session.get("id").getAsLong());
        // The shop is the first one the Store holds for this user; its id is stored in the session
        // as a string.
        session.addProperty("shopId", Store.table("shops").first(Store.eq("userId", session.get("id").getAsLong())).get("id").getAsString());
        return session;
    }

    /** A product on sale in the seller's shop, with one spec, as StoreAddProductActivity sends it; answers {id, specId}. */
    public static JsonObject product(JsonObject seller, String title, String price, int stock, int freight) {
        String pic = StandInServer.baseUrl() + "files/placeholder.png";
        JsonObject body = new JsonObject();
        body.addProperty("commodityTitle", title);
        body.addProperty("commodityIntroduction", title);
        body.addProperty("freight", freight);
        body.addProperty("shopId", seller.get("shopId").getAsString());
        body.addProperty("commodityCategorieId", 11);
        body.addProperty("labels", "51,52,");
        body.addProperty("labelName", "正品保障,包邮");
        JsonArray specs = new JsonArray();
        JsonObject spec = new JsonObject();
        spec.addProperty("defaultCommodity", 1);
        spec.addProperty("describe", "标准装");
        spec.addProperty("stock", stock);
        // The price comes in as text and is sent as a number, e.g. "12.5" goes as 12.5.
        spec.addProperty("commodityPrice", Double.parseDouble(price));
        specs.add(spec);
        body.add("list", specs);
        JsonArray pics = new JsonArray();
        // Three picture entries that differ only by picType, all with the same URL.
        for (int picType : new int[]{10, 20, 30}) {
            JsonObject p = new JsonObject();
            p.addProperty("type", 0);
            p.addProperty("url", pic);
            p.addProperty("picType", picType);
            pics.add(p);
        }
        body.add("listPic", pics);
        String id = Flow.call("/mall/v1/commodity/commodityInfo", body.toString(), Flow.token(seller)).get("data").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        // The spec is found by the product id the server answered; the first matching spec is
        // taken.
        out.addProperty("specId", Store.table("specs").first(Store.eq("productId", id)).get("id").getAsString());
        return out;
    }

    /** A full-reduce coupon of the seller's shop, valid for a year; answers its id. */
    public static String coupon(JsonObject seller, int full, int reduce, int count) {
        Flow.call("/mall/v1/coupon/addCoupon", "{\"couponType\":1,\"fullPrice\":" + full + ",\"reducePrice\":" + reduce
                + ",\"couponCount\":" + count + ",\"availableShopId\":\"" + seller.get("shopId").getAsString()
                + "\",\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}", Flow.token(seller));
        java.util.List<JsonObject> all = Store.table("coupons").all();
        // The new coupon's id is taken from the last row of the coupons table, relying on the add
        // having appended there.
        return all.get(all.size() - 1).get("id").getAsString();
    }

    /** A shipping address of the buyer in 广州市天河区 (cityId 10101); answers its id. */
    public static String address(JsonObject buyer, String name) {
        Flow.call("/mall/v1/address/addCollectAddress", "{\"receiverName\":\"" + name + "\",\"receiverPhone\":\"13900000000\","
                + "\"receiverAddress\":\"体育西路1号\",\"cityId\":10101,\"type\":1,\"tdefault\":1}", Flow.token(buyer));
        java.util.List<JsonObject> all = Store.table("addresses").all();
        return all.get(all.size() - 1).get("id").getAsString();
    }

    /** An order of num of a product's spec, placed as the confirm-order screen places it; answers the order row. */
    public static JsonObject order(JsonObject buyer, JsonObject seller, JsonObject product, int num) {
        JsonObject known = Store.table("addresses").first(Store.eq("userId", buyer.get("id").getAsLong()));
        // Reuses the buyer's first stored address, and only when there is none adds one through
        // address.
        String addressId = known == null ? address(buyer, "张三") : known.get("id").getAsString();
        // One shop with one item, the product's spec at num pieces; data answers the new order's
        // id as a string.
        String id = Flow.call("/order/v1/user/order/addOrder", "{\"addressId\":\"" + addressId + "\",\"shops\":[{\"shopId\":\""
                + seller.get("shopId").getAsString() + "\",\"message\":\"\",\"items\":[{\"specificationId\":\""
                + product.get("specId").getAsString() + "\",\"itemNum\":" + num + ",\"haveAxb\":0}]}]}", Flow.token(buyer))
                .get("data").getAsString();
        // The id is parsed to a long for Store.get.
        return Store.table("orders").get(Long.parseLong(id));
    }

    /** The order as the buyer's order list answers it (what the list hands to the order screens). */
    public static com.bribemex.yusheng.net.user.bean.OrderBean orderBean(JsonObject buyer, JsonObject order) {
        JsonObject page = Flow.call("/order/v1/user/order/getOrderInfo", "{\"orderID\":\"" + order.get("id").getAsString()
                + "\",\"current\":\"1\",\"size\":\"10\"}", Flow.token(buyer)).getAsJsonObject("data");
        // The first record of page 1 (size 10) filtered by this order id is turned into an
        // OrderBean with Gson.
        return new com.google.gson.Gson().fromJson(page.getAsJsonArray("records").get(0),
                com.bribemex.yusheng.net.user.bean.OrderBean.class);
    }

    /** Moves an order on: paid (the payment provider's notice), then shipped, then received. */
    public static JsonObject advance(JsonObject order, JsonObject buyer, JsonObject seller, int toState) {
        // The steps are cumulative and in order: 20 pays, 30 also ships, 40 also confirms receipt;
        // below 20 nothing happens. The order passed in is returned without being read again.
        if (toState >= 20) MallRoutes.paid(order.get("orderNumber").getAsString(), 1);
        if (toState >= 30) Flow.call("/order/v1/shop/order/deliverGoods", "{\"orderID\":\"" + order.get("id").getAsString()
                + "\",\"shippingNumber\":\"SF1001\"}", Flow.token(seller));
        if (toState >= 40) Flow.call("/order/v1/user/order/confirmReceipt", "{\"orderID\":\"" + order.get("id").getAsString() + "\"}", Flow.token(buyer));
        return order;
    }

    /** Answers the question dialog on screen with the button of this label. */
    public static void answer(String button) {
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case, so the
        // last match is clicked, which is usually the innermost or latest button.
        root.findViewsWithText(found, button, android.view.View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) throw new AssertionError("no button " + button + " in " + Screen.texts(root));
        Flow.click(found.get(found.size() - 1));
    }
}
