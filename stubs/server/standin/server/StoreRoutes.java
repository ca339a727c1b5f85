/*
 * stubs/server: the stand-in server's side of sellers: shop settle-in, shop management, adding
 * and editing products. Its paths are registered here as that area is written.
 *
 * So far the paths the buyer's goods come from: open a shop (ShopDataAddBean), add a product
 * (AddProductBean), add a coupon (FullCouponBean / DiscountBean) and ship an order.
 * Tables: shops (userId, shopName, shopPhone, shopLogo, shopLoc, shopAreaId, creditId, pics,
 * businessPic, settleState: 3 under the operator's review, 4 refused for reason, 5 accepted with the
 * deposit unpaid, 0 or none open), and products, specs, productPics, coupons, orders (see MallRoutes).
 */
package standin.server;

import static standin.server.Answer.ERROR;
import static standin.server.Answer.fail;
import static standin.server.Answer.failure;
import static standin.server.Answer.ok;
import static standin.server.Routes.on;
import static standin.server.Store.eq;
import static standin.server.Store.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register() {
        registerManage();
        on("/mall/v1/shopSettledIn/shopSettledIn", req -> {
            long me = req.userId();
            if (table("shops").first(eq("userId", me)) != null) return fail(ERROR, "您已入驻");
            String name = req.str("shopName", "").trim();
            if (name.isEmpty()) return fail(ERROR, "请填写店铺名称");
            JsonObject shop = Store.pick(req.body(), "shopPhone", "shopLogo", "shopLoc", "shopAreaId", "creditId");
            shop.addProperty("userId", me);
            shop.addProperty("shopName", name);
            shop.addProperty("settleState", 3);
            JsonArray pics = req.body().has("listShopPic") && req.body().get("listShopPic").isJsonArray()
                    ? req.body().getAsJsonArray("listShopPic") : new JsonArray();
            shop.add("pics", pics);
            for (JsonElement pic : pics) {
                if (pic.getAsJsonObject().has("shopPic") && !shop.has("businessPic")) shop.add("businessPic", pic.getAsJsonObject().get("shopPic"));
            }
            table("shops").add(shop);
            return ok();
        });

        // AddProductBean: the seller's own shop, a title, specs (list) and pictures (listPic:
        // picType 10 cover, 20 pager, 30 details; type 0 image, 1 video)
        on("/mall/v1/commodity/commodityInfo", req -> {
            JsonObject shop = ownShop(req);
            JsonObject body = req.body();
            if (body.has("shopId") && !body.get("shopId").isJsonNull() && !body.get("shopId").getAsString().equals(shop.get("id").getAsString()))
                return fail(ERROR, "不是您的店铺");
            String title = req.str("commodityTitle", "").trim();
            if (title.isEmpty()) return fail(ERROR, "请填写商品标题");
            JsonArray specs = body.has("list") && body.get("list").isJsonArray() ? body.getAsJsonArray("list") : new JsonArray();
            if (specs.size() == 0) return fail(ERROR, "请添加商品规格");
            JsonObject p = Store.pick(body, "commodityIntroduction", "labels", "labelName", "commodityCategorieId", "coverPic");
            p.add("shopId", shop.get("id"));
            p.addProperty("commodityTitle", title);
            p.addProperty("freight", new BigDecimal(req.str("freight", "0")).doubleValue());
            p.addProperty("commState", 10);
            p.addProperty("sales", 0);
            p.addProperty("createTime", MallRoutes.now());
            table("products").add(p);
            boolean hasDefault = false;
            for (JsonElement e : specs) hasDefault |= e.getAsJsonObject().has("defaultCommodity") && e.getAsJsonObject().get("defaultCommodity").getAsInt() == 1;
            for (int i = 0; i < specs.size(); i++) {
                JsonObject s = specs.get(i).getAsJsonObject();
                JsonObject spec = new JsonObject();
                spec.add("productId", p.get("id"));
                spec.add("commodityDescribe", s.get("describe"));
                spec.addProperty("commodityPrice", new BigDecimal(s.get("commodityPrice").getAsString()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                spec.addProperty("fansPrice", s.has("fansPrice") ? s.get("fansPrice").getAsString() : "0");
                spec.addProperty("fansWelfare", s.has("fansWelfare") ? s.get("fansWelfare").getAsInt() : 0);
                spec.addProperty("isDefault", hasDefault ? s.get("defaultCommodity").getAsInt() : i == 0 ? 1 : 0);
                spec.addProperty("stock", s.has("stock") ? s.get("stock").getAsInt() : 0);
                table("specs").add(spec);
            }
            if (body.has("listPic") && body.get("listPic").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("listPic")) {
                    JsonObject pic = Store.pick(e.getAsJsonObject(), "type", "picType", "url", "urlCover");
                    pic.add("productId", p.get("id"));
                    table("productPics").add(pic);
                    if (!p.has("coverPic") && pic.get("picType").getAsInt() == 10) p.add("coverPic", pic.get("url"));
                }
            }
            return ok(p.get("id").getAsString());
        });

        // FullCouponBean (couponType 1, fullPrice, reducePrice) or DiscountBean (discount 0-10), for
        // the seller's shop: couponCount, startTime, endTime
        on("/mall/v1/coupon/addCoupon", req -> {
            JsonObject shop = ownShop(req);
            int type = (int) req.num("couponType", req.str("discount") != null ? 0 : 1);
            JsonObject c = new JsonObject();
            c.add("shopId", shop.get("id"));
            c.addProperty("couponType", type);
            if (type == 0) {
                BigDecimal discount = new BigDecimal(req.need("discount"));
                if (discount.signum() <= 0 || discount.compareTo(BigDecimal.TEN) >= 0) return fail(ERROR, "折扣须在0到10之间");
                c.addProperty("discount", discount.stripTrailingZeros().toPlainString());
            } else {
                BigDecimal full = new BigDecimal(req.need("fullPrice")), reduce = new BigDecimal(req.need("reducePrice"));
                if (reduce.signum() <= 0 || reduce.compareTo(full) > 0) return fail(ERROR, "减免金额不能大于满减金额");
                c.addProperty("fullPrice", full.toPlainString());
                c.addProperty("reducePrice", reduce.toPlainString());
            }
            if (req.num("couponCount", 0) <= 0) return fail(ERROR, "请填写发放数量");
            c.addProperty("couponCount", req.num("couponCount", 0));
            c.addProperty("startTime", req.need("startTime"));
            c.addProperty("endTime", req.need("endTime"));
            if (c.get("endTime").getAsString().compareTo(c.get("startTime").getAsString()) <= 0) return fail(ERROR, "结束时间须晚于开始时间");
            c.addProperty("minPoint", 0);
            table("coupons").add(c);
            return ok();
        });

        // the seller ships a paid order of the shop: {orderID, shippingNumber}
        on("/order/v1/shop/order/deliverGoods", req -> {
            JsonObject shop = ownShop(req);
            JsonObject o = table("orders").get(MallRoutes.number(req.str("orderID", "")));
            if (o == null || o.get("shopId").getAsLong() != shop.get("id").getAsLong()) return fail(ERROR, "订单不存在");
            if (MallRoutes.state(o) != 20) return fail(ERROR, "订单不是待发货");
            String number = req.str("shippingNumber", "").trim();
            if (number.isEmpty()) return fail(ERROR, "请填写运单号");
            o.addProperty("orderState", 30);
            o.addProperty("shippingName", "快递");
            o.addProperty("shippingNumber", number);
            o.addProperty("consignTime", MallRoutes.now());
            return ok();
        });
    }

    /** The seller's products of every state (StoreManageActivity's grid), newest first. */
    static void registerManage() {
        on("/mall/v1/shop/getShopInfoKeepers", req -> ok(shopBean(ownShop(req))));
        // the add-product category picker: pid 0 the groups, else the categories of group pid
        on("/mall/v1/treatise/getIreatiseInfo", req -> ok(req.num("pid", 0) == 0 ? table("categoryGroups").all()
                : table("categories").where(eq("pid", req.num("pid", 0)))));
        on("/mall/v1/commodity/getCommodityShop", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : table("products").where(eq("shopId", req.need("shopID")))) out.add(MallRoutes.productBean(p, null));
            return ok(out);
        });
        on("/mall/v1/commodity/upCommState", req -> commState(req, 10));
        on("/mall/v1/commodity/downCommState", req -> commState(req, 0));
        on("/mall/v1/commodity/commodityInfoDelete", req -> {
            JsonObject p = ownProduct(req);
            if (p.get("commState").getAsInt() == 10) return fail(ERROR, "请先下架商品");
            table("products").remove(eq("id", p.get("id").getAsLong()));
            table("specs").remove(eq("productId", p.get("id").getAsLong()));
            table("productPics").remove(eq("productId", p.get("id").getAsLong()));
            return ok();
        });
        // UpDateGoodsBean: the whole product again; specs are updated in place by their order
        // (what the screen does not send, as fansPrice, stays), pictures replaced
        on("/mall/v1/commodity/editCommodityInfo", req -> {
            JsonObject p = ownProduct(req, "id"), body = req.body();
            String title = req.str("commodityTitle", "").trim();
            if (title.isEmpty()) return fail(ERROR, "请填写商品标题");
            JsonArray list = body.has("list1") && body.get("list1").isJsonArray() ? body.getAsJsonArray("list1") : new JsonArray();
            if (list.size() == 0) return fail(ERROR, "请添加商品规格");
            for (String f : new String[]{"commodityIntroduction", "labels", "labelName", "commodityCategorieId"}) if (body.has(f)) p.add(f, body.get(f));
            p.addProperty("commodityTitle", title);
            p.addProperty("freight", new BigDecimal(req.str("freight", "0")).doubleValue());
            java.util.List<JsonObject> specs = table("specs").where(eq("productId", p.get("id").getAsLong()));
            for (int i = 0; i < Math.max(list.size(), specs.size()); i++) {
                if (i >= list.size()) {
                    table("specs").remove(eq("id", specs.get(i).get("id").getAsLong()));
                    continue;
                }
                JsonObject s = list.get(i).getAsJsonObject(), spec = i < specs.size() ? specs.get(i) : new JsonObject();
                spec.add("productId", p.get("id"));
                spec.add("commodityDescribe", s.get("commodityDescribe"));
                spec.addProperty("commodityPrice", new BigDecimal(s.get("commodityPrice").getAsString()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                spec.addProperty("isDefault", s.has("defaultCommodity") ? s.get("defaultCommodity").getAsInt() : 0);
                spec.addProperty("stock", s.has("stock") ? s.get("stock").getAsInt() : 0);
                if (i >= specs.size()) table("specs").add(spec);
            }
            if (body.has("listCommPic") && body.get("listCommPic").isJsonArray()) {
                table("productPics").remove(eq("productId", p.get("id").getAsLong()));
                p.remove("coverPic");
                for (JsonElement e : body.getAsJsonArray("listCommPic")) {
                    JsonObject pic = Store.pick(e.getAsJsonObject(), "type", "picType", "url", "urlCover");
                    pic.add("productId", p.get("id"));
                    table("productPics").add(pic);
                    if (!p.has("coverPic") && pic.get("picType").getAsInt() == 10) p.add("coverPic", pic.get("url"));
                }
            }
            return ok();
        });
        // the seller's orders, newest first: orderState (50: with items in after-sale), orderID (id or number)
        on("/order/v1/shop/order/getOrderInfo", req -> {
            JsonObject shop = ownShop(req);
            String state = req.str("orderState", null), one = req.str("orderID", null);
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            java.util.List<JsonObject> orders = table("orders").where(eq("shopId", shop.get("id").getAsLong()));
            orders.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            for (JsonObject o : orders) {
                if (one != null && !one.equals(o.get("id").getAsString()) && !one.equals(o.get("orderNumber").getAsString())) continue;
                boolean afterSale = table("orderItems").count(eq("orderId", o.get("id").getAsLong()).and(r -> r.get("itemState").getAsInt() >= 50)) > 0;
                if (state != null && !(state.equals("50") ? afterSale : state.equals(String.valueOf(MallRoutes.state(o))))) continue;
                out.add(MallRoutes.orderBean(o, null));
            }
            return ok(Answer.page(out, req));
        });
        // the seller answers a refund (50) or exchange (60) request: operationState 1 agrees, 0 refuses
        on("/order/v1/shop/order/refundOperation", req -> afterSale(req, 50));
        on("/order/v1/shop/order/exchangeGoodsOperation", req -> afterSale(req, 60));
        // StoreInfoBean: the seller's shop with new name, phone, area, address, logo, licence and proofs
        on("/mall/v1/shop/updateShopInfo", req -> {
            JsonObject shop = ownShop(req);
            if (!shop.get("id").getAsString().equals(req.str("id", ""))) return fail(ERROR, "不是您的店铺");
            String name = req.str("shopName", "").trim();
            if (name.isEmpty()) return fail(ERROR, "请填写店铺名称");
            if (table("cities").get(req.num("shopAreaId", 0)) == null) return fail(ERROR, "请选择店铺所在区域");
            for (String f : new String[]{"shopPhone", "shopLoc", "shopAreaId", "shopLogo", "businessPic", "provePics"})
                if (req.body().has(f)) shop.add(f, req.body().get(f));
            shop.addProperty("shopName", name);
            return ok();
        });
        // the welfare lists (WelfareBean, a row a spec): the fans prices (getFansList) and the free
        // trials, products the operator lists in freeTrials (productId) (getFreeTrial)
        on("/mall/v1/commodity/getFansList", req -> ok(Answer.page(welfare(false), req)));
        on("/mall/v1/commodity/getFreeTrial", req -> ok(Answer.page(welfare(true), req)));
        // the order of the shop's deposit (seed shopBond) to pay through Alipay (whose stand-in answers unpaid)
        on("/mall/v1/shopSettledIn/getBondSign", req -> {
            JsonObject shop = accepted(req);
            return ok("app_id=stand-in&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"BOND" + shop.get("id").getAsString()
                    + "\",\"total_amount\":\"" + table("shopBond").all().get(0).get("amount").getAsString() + "\",\"subject\":\"店铺保证金\"}&sign="
                    + Long.toHexString(shop.get("id").getAsLong() * 7919));
        });
        on("/mall/v1/shopSettledIn/getWXBondSign", req -> ok(HomeRoutes.weChatSig("wxBOND" + accepted(req).get("id").getAsString())));
        // a refused shop: the reason, and deleting it to settle in anew
        on("/mall/v1/shopSettledIn/getReason", req -> ok(refused(req).get("reason").getAsString()));
        on("/mall/v1/shop/delShopInfoById", req -> {
            table("shops").remove(eq("id", refused(req).get("id").getAsLong()));
            return ok();
        });
        // a brand's offline shops (UnderLineShopBean; serve is the services' JSON text) and one of them as UnderLineInfoBean
        on("/mall/v1/brand/saveRecommendShop", req -> {
            JsonObject shop = Store.pick(req.body(), "brandId", "areaId", "name", "phone", "addr", "head", "image", "main", "activity", "activityIf", "serve");
            if (req.str("name", "").trim().isEmpty()) return fail(ERROR, "请添加基本信息");
            shop.addProperty("userId", req.userId());
            table("recommendShops").add(shop);
            return ok();
        });
        on("/mall/v1/brand/getRecommendShopOne", req -> {
            JsonObject shop = table("recommendShops").get(req.num("recommendShopId", 0));
            if (shop == null) return fail(ERROR, "门店不存在");
            JsonObject bean = shop.deepCopy();
            bean.add("serves", shop.has("serve") ? new com.google.gson.JsonParser().parse(shop.get("serve").getAsString()) : new JsonArray());
            return ok(bean);
        });
        on("/mall/v1/coupon/removeCoupon", req -> {
            JsonObject shop = ownShop(req);
            if (table("coupons").remove(eq("id", req.num("id", 0)).and(eq("shopId", shop.get("id").getAsLong()))) == 0)
                return fail(ERROR, "优惠券不存在");
            return ok();
        });
    }

    private static Answer afterSale(Request req, int asked) {
        JsonObject shop = ownShop(req), item = table("orderItems").get(MallRoutes.number(req.need("orderItemId")));
        JsonObject o = item == null ? null : table("orders").get(item.get("orderId").getAsLong());
        if (o == null || o.get("shopId").getAsLong() != shop.get("id").getAsLong()) return fail(ERROR, "订单不存在");
        if (item.get("itemState").getAsInt() != asked) return fail(ERROR, "该商品没有待处理的售后");
        item.addProperty("itemState", asked + (req.num("operationState", 0) == 1 ? 1 : 2));
        return ok();
    }

    private static java.util.List<JsonObject> welfare(boolean free) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject p : MallRoutes.onSale()) {
            JsonObject shop = table("shops").get(p.get("shopId").getAsLong());
            if (free && table("freeTrials").count(eq("productId", p.get("id").getAsLong())) == 0) continue;
            for (JsonObject s : table("specs").where(eq("productId", p.get("id").getAsLong()))) {
                if (!free && s.get("fansWelfare").getAsInt() != 1) continue;
                JsonObject w = Store.pick(p, "commodityTitle", "coverPic", "labelName");
                w.addProperty("id", s.get("id").getAsString());
                w.addProperty("speciId", s.get("id").getAsString());
                w.addProperty("commodityId", p.get("id").getAsString());
                for (String f : new String[]{"commodityDescribe", "commodityPrice", "fansPrice", "stock"}) w.add(f, s.get(f));
                w.addProperty("shopId", shop.get("id").getAsString());
                w.add("shopName", shop.get("shopName"));
                w.add("shopLogo", shop.get("shopLogo"));
                JsonObject county = table("cities").get(shop.has("shopAreaId") ? MallRoutes.number(shop.get("shopAreaId").getAsString()) : 0);
                JsonObject city = county == null ? null : table("cities").get(county.get("pid").getAsLong());
                JsonObject province = city == null ? null : table("cities").get(city.get("pid").getAsLong());
                if (county != null) w.add("shopAreaId", county.get("cityName"));
                if (city != null) w.add("shopAreaIdCity", city.get("cityName"));
                if (province != null) w.add("shopAreaIdCityProvince", province.get("cityName"));
                out.add(w);
            }
        }
        return out;
    }

    private static Answer commState(Request req, int state) {
        JsonObject p = ownProduct(req);
        if (p.get("commState").getAsInt() == state) return fail(ERROR, state == 10 ? "商品已上架" : "商品已下架");
        p.addProperty("commState", state);
        return ok();
    }

    /** The product (commodityID) of the signed-in seller's shop. */
    static JsonObject ownProduct(Request req) {
        return ownProduct(req, "commodityID");
    }

    static JsonObject ownProduct(Request req, String field) {
        JsonObject shop = ownShop(req), p = MallRoutes.product(req.need(field));
        if (p.get("shopId").getAsLong() != shop.get("id").getAsLong()) throw failure(ERROR, "不是您的商品");
        return p;
    }

    /** The open shop of the signed-in seller. */
    static JsonObject ownShop(Request req) {
        JsonObject shop = settling(req.userId());
        if (settleState(shop) != 0) throw failure(ERROR, "店铺未开通");
        return shop;
    }

    /** The shop of the user, whatever its settle-in state. */
    static JsonObject settling(long userId) {
        JsonObject shop = table("shops").first(eq("userId", userId));
        if (shop == null) throw failure(ERROR, "您还没有店铺");
        return shop;
    }

    static int settleState(JsonObject shop) {
        return shop.has("settleState") ? shop.get("settleState").getAsInt() : 0;
    }

    private static JsonObject accepted(Request req) {
        JsonObject shop = settling(req.userId());
        if (settleState(shop) != 5) throw failure(ERROR, settleState(shop) == 0 ? "保证金已缴纳" : "店铺未通过审核");
        return shop;
    }

    private static JsonObject refused(Request req) {
        JsonObject shop = settling(req.userId());
        if (settleState(shop) != 4) throw failure(ERROR, "店铺未被驳回");
        return shop;
    }

    /** The operator's review of the shop data userId handed in: accepted (reason null), or refused for the reason. */
    public static void review(long userId, String reason) {
        JsonObject shop = settling(userId);
        if (settleState(shop) != 3) throw new IllegalStateException("no shop under review of " + userId);
        shop.addProperty("settleState", reason == null ? 5 : 4);
        if (reason != null) shop.addProperty("reason", reason);
    }

    /** The payment provider's notice that the deposit of userId's accepted shop (BOND and its id) is paid: it opens. */
    public static void bondPaid(long userId) {
        JsonObject shop = settling(userId);
        if (settleState(shop) != 5) throw new IllegalStateException("no deposit due of " + userId);
        shop.addProperty("settleState", 0);
    }

    /** The app's StoreInfoBean of a shop (without isFollow, which depends on who asks). */
    static JsonObject shopBean(JsonObject shop) {
        JsonObject bean = Store.pick(shop, "shopName", "shopPhone", "shopLogo", "shopLoc", "businessPic", "provePics");
        bean.addProperty("id", shop.get("id").getAsString());
        bean.addProperty("userId", shop.get("userId").getAsString());
        bean.addProperty("shopAreaId", shop.has("shopAreaId") ? MallRoutes.number(shop.get("shopAreaId").getAsString()) : 0);
        JsonObject area = shop.has("shopAreaId") ? table("cities").get(MallRoutes.number(shop.get("shopAreaId").getAsString())) : null;
        bean.addProperty("shopAreaInfo", area == null ? "" : area.get("cityName").getAsString());
        bean.addProperty("fansCount", table("shopFollows").count(eq("shopId", shop.get("id").getAsLong())));
        return bean;
    }
}
