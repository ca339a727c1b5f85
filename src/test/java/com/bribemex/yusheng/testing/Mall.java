package com.bribemex.yusheng.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bribemex.yusheng.net.base.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.MallRoutes;
import standin.server.StandInServer;
import standin.server.Store;
import standin.server.StoreRoutes;
import standin.server.UserRoutes;

/**
 * The mall's people and goods for a test, made over HTTP through the stand-in server's own paths
 * (those the app's register, shop settle-in, add-product, cart and order screens call), and a
 * session stored as the app's login stores it.
 */
public class Mall {

    private static final HttpClient http = HttpClient.newHttpClient();

    /** Posts JSON (with the session's token, if any) and answers the envelope; fails unless code is 200. */
    public static JsonObject post(String path, String json, String token) {
        JsonObject answer = send(path, json, token);
        if (answer.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + answer);
        return answer;
    }

    /** Posts JSON and answers the envelope whatever its code. */
    public static JsonObject send(String path, String json, String token) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(StandInServer.baseUrl() + path))
                    .header("Content-Type", "application/json; charset=utf-8")
                    .POST(HttpRequest.BodyPublishers.ofString(json));
            if (token != null) request.header("token", token);
            return new JsonParser().parse(http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A new account (SMS code, register); answers its session: token, id, nickName... */
    public static JsonObject register(String phone) {
        post("sys/v1/sys/sendMsgCode", "{\"phone\":\"" + phone + "\"}", null);
        return post("sys/v1/sys/register", "{\"phone\":\"" + phone + "\",\"code\":\"" + UserRoutes.lastCode(phone)
                + "\",\"pwd\":\"secret1\"}", null).getAsJsonObject("data");
    }

    /** Stores the session as the app's login does: the app is now signed in as this user. */
    public static JsonObject signIn(JsonObject session) {
        SPUtil.putString("token", session.get("token").getAsString());
        SPUtil.putLong("userId", session.get("id").getAsLong());
        SPUtil.putString("nickName", session.get("nickName").getAsString());
        SPUtil.putString("userCover", session.get("headPic").getAsString());
        SPUtil.putBoolean("isLogin", true);
        return session;
    }

    public static String token(JsonObject session) {
        return session.get("token").getAsString();
    }

    /** A seller with an open shop: registers, settles in (the operator accepts, the deposit's paid) and answers {session, shopId}. */
    public static JsonObject seller(String phone, String shopName) {
        JsonObject session = register(phone);
        post("/mall/v1/shopSettledIn/shopSettledIn", "{\"shopName\":\"" + shopName + "\",\"shopPhone\":\"" + phone
                + "\",\"shopLoc\":\"滨江路8号\",\"shopAreaId\":\"10101\",\"shopLogo\":\"" + StandInServer.baseUrl()
                + "files/placeholder.png\"}", token(session));
        StoreRoutes.review(session.get("id").getAsLong(), null);
        StoreRoutes.bondPaid(session.get("id").getAsLong());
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
        spec.addProperty("commodityPrice", Double.parseDouble(price));
        specs.add(spec);
        body.add("list", specs);
        JsonArray pics = new JsonArray();
        for (int picType : new int[]{10, 20, 30}) {
            JsonObject p = new JsonObject();
            p.addProperty("type", 0);
            p.addProperty("url", pic);
            p.addProperty("picType", picType);
            pics.add(p);
        }
        body.add("listPic", pics);
        String id = post("/mall/v1/commodity/commodityInfo", body.toString(), token(seller)).get("data").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("specId", Store.table("specs").first(Store.eq("productId", id)).get("id").getAsString());
        return out;
    }

    /** A full-reduce coupon of the seller's shop, valid for a year; answers its id. */
    public static String coupon(JsonObject seller, int full, int reduce, int count) {
        post("/mall/v1/coupon/addCoupon", "{\"couponType\":1,\"fullPrice\":" + full + ",\"reducePrice\":" + reduce
                + ",\"couponCount\":" + count + ",\"availableShopId\":\"" + seller.get("shopId").getAsString()
                + "\",\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}", token(seller));
        java.util.List<JsonObject> all = Store.table("coupons").all();
        return all.get(all.size() - 1).get("id").getAsString();
    }

    /** A shipping address of the buyer in 广州市天河区 (cityId 10101); answers its id. */
    public static String address(JsonObject buyer, String name) {
        post("/mall/v1/address/addCollectAddress", "{\"receiverName\":\"" + name + "\",\"receiverPhone\":\"13900000000\","
                + "\"receiverAddress\":\"体育西路1号\",\"cityId\":10101,\"type\":1,\"tdefault\":1}", token(buyer));
        java.util.List<JsonObject> all = Store.table("addresses").all();
        return all.get(all.size() - 1).get("id").getAsString();
    }

    /** An order of num of a product's spec, placed as the confirm-order screen places it; answers the order row. */
    public static JsonObject order(JsonObject buyer, JsonObject seller, JsonObject product, int num) {
        JsonObject known = Store.table("addresses").first(Store.eq("userId", buyer.get("id").getAsLong()));
        String addressId = known == null ? address(buyer, "张三") : known.get("id").getAsString();
        String id = post("/order/v1/user/order/addOrder", "{\"addressId\":\"" + addressId + "\",\"shops\":[{\"shopId\":\""
                + seller.get("shopId").getAsString() + "\",\"message\":\"\",\"items\":[{\"specificationId\":\""
                + product.get("specId").getAsString() + "\",\"itemNum\":" + num + ",\"haveAxb\":0}]}]}", token(buyer))
                .get("data").getAsString();
        return Store.table("orders").get(Long.parseLong(id));
    }

    /** The order as the buyer's order list answers it (what the list hands to the order screens). */
    public static com.bribemex.yusheng.net.user.bean.OrderBean orderBean(JsonObject buyer, JsonObject order) {
        JsonObject page = post("/order/v1/user/order/getOrderInfo", "{\"orderID\":\"" + order.get("id").getAsString()
                + "\",\"current\":\"1\",\"size\":\"10\"}", token(buyer)).getAsJsonObject("data");
        return new com.google.gson.Gson().fromJson(page.getAsJsonArray("records").get(0),
                com.bribemex.yusheng.net.user.bean.OrderBean.class);
    }

    /** Moves an order on: paid (the payment provider's notice), then shipped, then received. */
    public static JsonObject advance(JsonObject order, JsonObject buyer, JsonObject seller, int toState) {
        if (toState >= 20) MallRoutes.paid(order.get("orderNumber").getAsString(), 1);
        if (toState >= 30) post("/order/v1/shop/order/deliverGoods", "{\"orderID\":\"" + order.get("id").getAsString()
                + "\",\"shippingNumber\":\"SF1001\"}", token(seller));
        if (toState >= 40) post("/order/v1/user/order/confirmReceipt", "{\"orderID\":\"" + order.get("id").getAsString() + "\"}", token(buyer));
        return order;
    }

    /** Taps a view and runs what the tap posted (ButterKnife's clicks are taken again only then). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the question dialog on screen with the button of this label. */
    public static void answer(String button) {
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, button, android.view.View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) throw new AssertionError("no button " + button + " in " + Screen.texts(root));
        click(found.get(found.size() - 1));
    }

    /** Runs the main looper until the condition holds (network answers come back through it), or fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, () -> "");
    }

    /** As idleUntil(condition); a failure tells what the screen then shows. */
    public static void idleUntil(BooleanSupplier condition, java.util.function.Supplier<Object> shows) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; shown: " + shows.get());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
