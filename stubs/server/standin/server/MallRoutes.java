/*
 * stubs/server: the stand-in server's mall for buyers: the market tab, products, categories,
 * collect, cart, addresses, orders and their payment signatures, after-sale, parcel tracking,
 * reviews and their replies, coupons, and a store's front.
 *
 * Tables (name: fields; who fills them):
 *   products: shopId, commodityTitle, commodityIntroduction, freight, labels, labelName,
 *             commodityCategorieId, coverPic, commState (10 on sale, 0 off), sales, createTime (StoreRoutes)
 *   specs: productId, commodityDescribe, commodityPrice, assistPrice, fansPrice, fansWelfare,
 *          isDefault, stock (StoreRoutes)      productPics: productId, type, picType, url, urlCover (StoreRoutes)
 *   coupons: shopId, couponType (0 discount, 1 full-reduce), discount, fullPrice, reducePrice,
 *            couponCount, startTime, endTime, minPoint (0 shop, 1 platform) (StoreRoutes)
 *   userCoupons: userId, couponId, used       productFollows: userId, productId
 *   shopFollows: userId, shopId               reports: userId, type, targetId
 *   addresses: userId, receiverName, receiverPhone, receiverAddress, cityId, province, city,
 *              county, type, tdefault, nowAddress, createTime
 *   carts: userId, specId, productId, count, haveAxb
 *   orders: orderNumber, userId, shopId, orderState (10 unpaid, 11 closed, 20 paid, 30 shipped,
 *           40 done), payMent, postFee, discountPrice, couponIds, payType, buyerMsg, address,
 *           invoiceType, invoiceTitle, invoiceCode, createTime, closeTime, payTime, consignTime,
 *           endTime, shippingName, shippingNumber, buyerRate
 *   orderItems: orderId, commodityId, specId, title, commodityDescribe, picUrl, price, num,
 *               totalFee, itemState (0, 50-52 refund, 60-62 exchange, 70 done), createTime
 *   afterSales: orderItemId, afterSaleType (0 refund, 1 exchange), afterSaleReason, afterSaleMsg,
 *               goodsState, sellerPostNumber, pics
 *   urges: orderId, day                    comments: productId, specId, orderItemId, userId,
 *              commScore (1-5), text, pics, createTime
 *   replies: commentId (the review), pid (the review or a reply), userId, commComment, createTime
 *   banners (seed): place "marketTop" / "marketMid"
 */
package standin.server;

import static standin.server.Answer.ERROR;
import static standin.server.Answer.fail;
import static standin.server.Answer.failure;
import static standin.server.Answer.ok;
import static standin.server.Answer.page;
import static standin.server.Routes.on;
import static standin.server.Store.eq;
import static standin.server.Store.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MallRoutes {

    /** An unpaid order closes this long after it was placed. */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;

    private MallRoutes() {
    }

    static void register() {
        // the categories of products (ProductCategoryBean: id, categorie), from the seed
        on("/mall/v1/esSearch/getCommodityCategorie", req -> ok(table("categories").all()));

        // ---- market tab
        on("/mall/v1/shopbanner/getBannerShopBackstage", req -> ok(HomeRoutes.banners("marketTop")));
        on("/mall/v1/shopbanner/getBannerInfo", req -> ok(HomeRoutes.banners("marketMid")));

        // products on sale, best sellers first (TopProductBean); a keyword narrows them by title;
        // the category search (SearchModel.searchProduct) also sorts (salesUp, salesDown, priceUp,
        // priceDown) and filters: categorieID ("0" any), labels (names, each among the product's),
        // priceMin, priceMax
        on("/mall/v1/commodity/getHotCommodityList", req -> {
            String keyword = req.str("keyword", req.str("productName", ""));
            String category = req.str("categorieID", "0");
            List<String> labels = java.util.Arrays.asList(req.str("labels", "").split(","));
            BigDecimal min = new BigDecimal(req.str("priceMin", "0")), max = req.str("priceMax") == null ? null : new BigDecimal(req.str("priceMax"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : onSale()) {
                if (!p.get("commodityTitle").getAsString().contains(keyword)) continue;
                if (!category.equals("0") && !category.equals(p.has("commodityCategorieId") ? p.get("commodityCategorieId").getAsString() : "")) continue;
                List<String> own = java.util.Arrays.asList((p.has("labelName") && !p.get("labelName").isJsonNull() ? p.get("labelName").getAsString() : "").split(","));
                if (!own.containsAll(labels) && !labels.equals(java.util.Collections.singletonList(""))) continue;
                BigDecimal price = new BigDecimal(defaultSpec(p).get("commodityPrice").getAsString());
                if (price.compareTo(min) < 0 || max != null && price.compareTo(max) > 0) continue;
                JsonObject top = new JsonObject();
                top.add("goodsId", p.get("id"));
                top.add("title", p.get("commodityTitle"));
                top.addProperty("goodsPrice", defaultSpec(p).get("commodityPrice").getAsString());
                top.add("goodsSales", p.get("sales"));
                top.add("labelName", p.get("labelName"));
                top.add("imgUrl", p.get("coverPic"));
                out.add(top);
            }
            Comparator<JsonObject> sales = Comparator.comparingInt((JsonObject t) -> t.get("goodsSales").getAsInt());
            Comparator<JsonObject> price = Comparator.comparing((JsonObject t) -> new BigDecimal(t.get("goodsPrice").getAsString()));
            out.sort(req.str("salesUp") != null ? sales : req.str("priceUp") != null ? price
                    : req.str("priceDown") != null ? price.reversed() : sales.reversed());
            return ok(page(out, req));
        });

        // ---- product details
        on("/mall/v1/commodity/getCommodity", req -> ok(productBean(product(req.need("commodityID")), req.userOrNull())));

        on("/mall/v1/commodityfollow/addCommodityFollow", req -> {
            long me = req.userId();
            JsonObject p = product(req.need("commodityId"));
            if (isFollowing(me, p)) return fail(ERROR, "已收藏");
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            row.add("productId", p.get("id"));
            table("productFollows").add(row);
            return ok();
        });
        on("/mall/v1/commodityfollow/removeCommodityFollow", req -> {
            long me = req.userId();
            JsonObject p = product(req.need("commodityId"));
            table("productFollows").remove(eq("userId", me).and(eq("productId", p.get("id").getAsLong())));
            return ok();
        });

        // a report of a product (type 2) or of something else by its id
        on("/sys/v1/report/reportInfo", req -> {
            long me = req.userId();
            String type = req.need("type"), id = req.need("id");
            if (table("reports").first(eq("userId", me).and(eq("type", type)).and(eq("targetId", id))) != null)
                return fail(ERROR, "您已举报过");
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            row.addProperty("type", type);
            row.addProperty("targetId", id);
            table("reports").add(row);
            return ok(row.get("id").getAsString()); // HttpResult<String>: Kotlin observers take it as non-null
        });

        // ---- cart
        on("/mall/v1/cart/saveCart", req -> {
            long me = req.userId();
            JsonObject spec = spec(req.need("commSpecificationId"));
            JsonObject p = table("products").get(spec.get("productId").getAsLong());
            if (p.get("commState").getAsInt() != 10) return fail(ERROR, "商品已下架");
            int count = (int) req.num("count", 1);
            if (count < 1) return fail(ERROR, "数量不能少于1");
            JsonObject row = table("carts").first(eq("userId", me).and(eq("specId", spec.get("id").getAsLong())));
            int total = count + (row == null ? 0 : row.get("count").getAsInt());
            if (total > spec.get("stock").getAsInt()) return fail(ERROR, "库存不足");
            boolean added = row == null;
            if (added) {
                row = new JsonObject();
                row.addProperty("userId", me);
                row.add("specId", spec.get("id"));
                row.add("productId", p.get("id"));
            }
            row.addProperty("count", total);
            row.addProperty("haveAxb", req.num("haveAxb", 0));
            if (added) table("carts").add(row);
            return ok(row.get("id").getAsString()); // HttpResult<String>: Kotlin observers take it as non-null
        });

        // the cart grouped by store, a page of stores (CartBean: stopId, stopName, commoditys, userAddress)
        on("/mall/v1/cart/getInfo", req -> {
            long me = req.userId();
            Map<Long, JsonObject> byShop = new LinkedHashMap<>();
            for (JsonObject row : table("carts").where(eq("userId", me))) {
                JsonObject p = table("products").get(row.get("productId").getAsLong());
                JsonObject spec = table("specs").get(row.get("specId").getAsLong());
                long shopId = p.get("shopId").getAsLong();
                JsonObject group = byShop.computeIfAbsent(shopId, id -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("stopId", String.valueOf(id));
                    g.add("stopName", table("shops").get(id).get("shopName"));
                    g.add("commoditys", new JsonArray());
                    g.add("userAddress", address(me));
                    return g;
                });
                JsonObject item = new JsonObject();
                item.addProperty("cartID", row.get("id").getAsString());
                item.addProperty("commId", p.get("id").getAsString());
                item.addProperty("commSpecificationId", spec.get("id").getAsString());
                item.add("commodityPicURL", p.get("coverPic"));
                item.add("commodityTitle", p.get("commodityTitle"));
                item.add("commSpecification", spec.get("commodityDescribe"));
                item.add("commodityPrice", spec.get("commodityPrice"));
                item.add("commodityCount", row.get("count"));
                group.getAsJsonArray("commoditys").add(item);
            }
            return ok(page(new ArrayList<>(byShop.values()), req));
        });

        on("/mall/v1/cart/addCount", req -> {
            JsonObject row = cartRow(req);
            int count = row.get("count").getAsInt() + 1;
            if (count > table("specs").get(row.get("specId").getAsLong()).get("stock").getAsInt()) return fail(ERROR, "库存不足");
            row.addProperty("count", count);
            return ok();
        });
        on("/mall/v1/cart/reduceCount", req -> {
            JsonObject row = cartRow(req);
            if (row.get("count").getAsInt() <= 1) return fail(ERROR, "数量不能少于1");
            row.addProperty("count", row.get("count").getAsInt() - 1);
            return ok();
        });
        // body: [{"cartid": id}, ...]
        on("/mall/v1/cart/removeStop", req -> {
            long me = req.userId();
            if (!req.json().isJsonArray() || req.json().getAsJsonArray().size() == 0) return fail(ERROR, "未选择商品");
            int removed = 0;
            for (JsonElement e : req.json().getAsJsonArray()) {
                long id = e.getAsJsonObject().get("cartid").getAsLong();
                removed += table("carts").remove(eq("id", id).and(eq("userId", me)));
            }
            return removed == 0 ? fail(ERROR, "购物车中没有该商品") : ok();
        });

        // ---- addresses (AddressBean)
        on("/mall/v1/address/getCollectAddress", req -> ok(table("addresses").where(eq("userId", req.userId()))));
        on("/mall/v1/address/addCollectAddress", req -> {
            long me = req.userId();
            JsonObject row = new JsonObject();
            row.addProperty("userId", String.valueOf(me));
            row.addProperty("createTime", now());
            row.addProperty("status", "0");
            fillAddress(row, req);
            if (table("addresses").count(eq("userId", me)) == 0) row.addProperty("tdefault", 1);
            if (row.get("tdefault").getAsInt() == 1) clearDefault(me);
            table("addresses").add(row);
            current(me, row);
            return ok();
        });
        on("/mall/v1/address/updateCollectAddress", req -> {
            JsonObject row = ownAddress(req, "id");
            fillAddress(row, req);
            if (row.get("tdefault").getAsInt() == 1) {
                clearDefault(req.userId());
                row.addProperty("tdefault", 1);
            }
            current(req.userId(), row);
            return ok();
        });
        on("/mall/v1/address/removeCollectAddress", req -> {
            JsonObject row = ownAddress(req, "id");
            table("addresses").remove(eq("id", row.get("id").getAsLong()));
            return ok();
        });

        // ---- orders
        on("/order/v1/user/order/addOrder", req -> addOrder(req));

        // the buyer's orders, newest first, of one state or all (orderState absent); orderID
        // (an id or an order number) picks one order
        on("/order/v1/user/order/getOrderInfo", req -> {
            long me = req.userId();
            String state = req.str("orderState", null), one = req.str("orderID", null);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(table("orders").where(eq("userId", me)))) {
                if (one != null && !one.equals(o.get("id").getAsString()) && !one.equals(o.get("orderNumber").getAsString())) continue;
                if (state != null && !state.equals(String.valueOf(state(o)))) continue;
                out.add(orderBean(o, null));
            }
            return ok(page(out, req));
        });

        on("/order/v1/user/order/cancelOrder", req -> {
            JsonObject o = ownOrder(req);
            if (state(o) != 10) return fail(ERROR, "订单不能取消");
            close(o);
            return ok();
        });
        on("/order/v1/user/order/deleteOrderByOrderID", req -> {
            JsonObject o = ownOrder(req);
            if (state(o) != 11 && state(o) != 40) return fail(ERROR, "订单未完成,不能删除");
            long id = o.get("id").getAsLong();
            table("orderItems").remove(eq("orderId", id));
            table("orders").remove(eq("id", id));
            return ok();
        });
        on("/order/v1/user/order/confirmReceipt", req -> {
            JsonObject o = ownOrder(req);
            if (state(o) != 30) return fail(ERROR, "订单未发货");
            o.addProperty("orderState", 40);
            o.addProperty("endTime", now());
            return ok();
        });
        on("/order/v1/user/order/urgeOrder", req -> {
            JsonObject o = ownOrder(req);
            if (state(o) != 20) return fail(ERROR, "订单不是待发货");
            String day = now().substring(0, 10);
            if (table("urges").first(eq("orderId", o.get("id").getAsLong()).and(eq("day", day))) != null)
                return fail(ERROR, "一天只能提醒一次");
            JsonObject row = new JsonObject();
            row.add("orderId", o.get("id"));
            row.addProperty("day", day);
            table("urges").add(row);
            return ok();
        });

        // payment signatures: the provider answers the app, and tells this server through paid()
        on("/order/v1/pay/order/zfbGetAppOrderSig", req -> {
            JsonObject o = payable(req, "orderID");
            // The order string here holds only app_id, method, biz_content and a sign made as the
            // hex of the order id times a constant. Alipay's app payment expects an RSA-signed
            // string that also carries common fields such as charset, sign_type, timestamp and
            // version, so Alipay's service would reject this string.
            return ok("app_id=stand-in&method=alipay.trade.app.pay&biz_content="
                    + "{\"out_trade_no\":\"" + o.get("orderNumber").getAsString() + "\",\"total_amount\":\""
                    + o.get("payMent").getAsString() + "\",\"subject\":\"商城订单\"}&sign=" + Long.toHexString(o.get("id").getAsLong() * 7919));
        });
        on("/order/v1/pay/order/weChatPayOrderSig", req -> {
            JsonObject o = payable(req, "orderId");
            JsonObject bean = new JsonObject();
            bean.addProperty("appid", "stand-in");
            bean.addProperty("partnerid", "stand-in");
            // WeChat Pay issues the prepayid from its unified-order call on the merchant's
            // registered appid and partnerid. Here the prepayid is built from the order number,
            // and both ids are fixed strings.
            bean.addProperty("prepayid", "wx" + o.get("orderNumber").getAsString());
            bean.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            bean.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            bean.addProperty("package", "Sign=WXPay");
            // The sign is the hex of the order id times a constant. WeChat Pay checks an MD5 or
            // HMAC-SHA256 digest over the other fields and the merchant key, so this sign would
            // not pass with the real service.
            bean.addProperty("sign", Long.toHexString(o.get("id").getAsLong() * 7919));
            return ok(bean);
        });

        // parcel tracking of a shipped order by its number (LogisticsResult)
        on("/sys/v1/logistics/getLogistics", req -> {
            JsonObject o = table("orders").first(eq("orderNumber", req.need("orderNumber")));
            if (o == null) return fail(ERROR, "订单不存在");
            if (!o.has("shippingNumber")) return fail(ERROR, "暂无物流信息");
            JsonArray steps = new JsonArray();
            if (state(o) == 40) steps.add(step(o.get("endTime").getAsString(), "已签收,签收人: " + o.getAsJsonObject("address").get("receiverName").getAsString()));
            steps.add(step(o.get("consignTime").getAsString(), "卖家已发货," + o.get("shippingName").getAsString() + "运单号 " + o.get("shippingNumber").getAsString()));
            steps.add(step(o.get("payTime").getAsString(), "买家已付款,等待卖家发货"));
            JsonObject result = new JsonObject();
            result.add("number", o.get("shippingNumber"));
            result.add("expName", o.get("shippingName"));
            result.addProperty("issign", state(o) == 40 ? "1" : "0");
            result.addProperty("deliverystatus", state(o) == 40 ? "3" : "1");
            result.add("list", steps);
            JsonObject address = o.getAsJsonObject("address");
            JsonObject out = Store.pick(address, "receiverAddress", "province", "city", "county");
            out.add("result", result);
            return ok(out);
        });

        // ---- after-sale
        on("/order/v1/user/order/applyAfterSale", req -> {
            JsonObject item = ownItem(req);
            JsonObject o = table("orders").get(item.get("orderId").getAsLong());
            if (state(o) < 20 || state(o) > 40) return fail(ERROR, "订单未付款");
            if (item.get("itemState").getAsInt() != 0) return fail(ERROR, "该商品已在售后中");
            int type = (int) req.num("afterSaleType", 0);
            if (req.str("afterSaleMsg", "").trim().isEmpty()) return fail(ERROR, "请填写售后说明");
            JsonObject row = Store.pick(req.body(), "afterSaleReason", "afterSaleMsg", "goodsState", "sellerPostNumber", "pics");
            row.addProperty("orderItemId", item.get("id").getAsString());
            row.addProperty("afterSaleType", type);
            table("afterSales").remove(eq("orderItemId", item.get("id").getAsLong()));
            item.addProperty("itemState", type == 0 ? 50 : 60);
            table("afterSales").add(row);
            return ok();
        });
        on("/order/v1/user/order/cancelAfterSale", req -> {
            JsonObject item = ownItem(req);
            int s = item.get("itemState").getAsInt();
            if (s != 50 && s != 52 && s != 60 && s != 62) return fail(ERROR, "售后不能取消");
            item.addProperty("itemState", 0);
            table("afterSales").remove(eq("orderItemId", item.get("id").getAsLong()));
            return ok();
        });
        // orders with items in after-sale: itemState 1 in progress (50-62), 2 done (70); only those items
        on("/order/v1/user/order/getAfterSale", req -> {
            long me = req.userId();
            boolean done = req.num("itemState", 1) == 2;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(table("orders").where(eq("userId", me)))) {
                JsonObject bean = orderBean(o, s -> done ? s == 70 : s >= 50 && s <= 62);
                if (bean.getAsJsonArray("items").size() > 0) out.add(bean);
            }
            return ok(page(out, req));
        });
        on("/order/v1/shop/order/getAfterSaleInfo", req -> {
            JsonObject item = table("orderItems").get(req.num("orderItemId", 0));
            JsonObject row = item == null ? null : table("afterSales").first(eq("orderItemId", item.get("id").getAsLong()));
            if (row == null) return fail(ERROR, "没有售后申请");
            JsonObject o = table("orders").get(item.get("orderId").getAsLong());
            long me = req.userId();
            if (o.get("userId").getAsLong() != me && table("shops").get(o.get("shopId").getAsLong()).get("userId").getAsLong() != me)
                return fail(ERROR, "没有权限");
            return ok(row);
        });

        // ---- reviews
        on("/mall/v1/comment/getCommentAll", req -> {
            JsonObject p = product(req.need("commodityId"));
            List<JsonObject> all = newestFirst(table("comments").where(eq("productId", p.get("id").getAsLong())));
            int good = 0;
            for (JsonObject c : all) good += c.get("commScore").getAsInt() >= 4 ? 1 : 0;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : all) out.add(commentBean(c, all.size(), good));
            return ok(page(out, req).get("records"));
        });
        // the items of one of the buyer's done orders not yet reviewed (user ReviewBean: orderID is the item's id)
        on("/mall/v1/comment/getCommentByOrderID", req -> {
            JsonObject o = ownOrder(req);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : table("orderItems").where(eq("orderId", o.get("id").getAsLong()))) {
                if (table("comments").first(eq("orderItemId", item.get("id").getAsLong())) != null) continue;
                JsonObject bean = new JsonObject();
                bean.addProperty("orderID", item.get("id").getAsString());
                bean.add("goodsCover", item.get("picUrl"));
                bean.addProperty("specificationId", item.get("specId").getAsString());
                out.add(bean);
            }
            return ok(out);
        });
        // body: [{commentGrade 2-10, commentMsg, orderItemID, specificationID, list: [ListPicBean]}]
        on("/mall/v1/comment/goodsComment", req -> {
            long me = req.userId();
            if (!req.json().isJsonArray() || req.json().getAsJsonArray().size() == 0) return fail(ERROR, "没有评价内容");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : req.json().getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                JsonObject item = table("orderItems").get(r.get("orderItemID").getAsLong());
                JsonObject o = item == null ? null : table("orders").get(item.get("orderId").getAsLong());
                if (o == null || o.get("userId").getAsLong() != me) return fail(ERROR, "订单不存在");
                if (state(o) != 40) return fail(ERROR, "订单未完成,不能评价");
                if (table("comments").first(eq("orderItemId", item.get("id").getAsLong())) != null) return fail(ERROR, "已评价");
                int grade = r.has("commentGrade") ? r.get("commentGrade").getAsInt() : 10;
                JsonObject c = new JsonObject();
                c.add("productId", item.get("commodityId"));
                c.add("specId", item.get("specId"));
                c.add("orderItemId", item.get("id"));
                c.addProperty("userId", me);
                c.addProperty("commScore", Math.max(1, Math.min(5, (grade + 1) / 2)));
                c.addProperty("text", r.has("commentMsg") && !r.get("commentMsg").isJsonNull() ? r.get("commentMsg").getAsString() : "");
                c.add("pics", r.has("list") && r.get("list").isJsonArray() ? r.get("list") : new JsonArray());
                c.addProperty("createTime", now());
                rows.add(c);
            }
            for (JsonObject c : rows) {
                table("comments").add(c);
                JsonObject o = table("orders").get(table("orderItems").get(c.get("orderItemId").getAsLong()).get("orderId").getAsLong());
                o.addProperty("buyerRate", 1);
            }
            return ok();
        });
        on("/mall/v1/comment/getCommodityInfo", req -> {
            JsonObject spec = spec(req.need("specId"));
            JsonObject p = table("products").get(spec.get("productId").getAsLong());
            JsonObject bean = Store.pick(spec, "commodityDescribe", "commodityPrice");
            bean.addProperty("id", spec.get("id").getAsString());
            bean.add("commodityTitle", p.get("commodityTitle"));
            bean.add("coverPic", p.get("coverPic"));
            bean.addProperty("commodityId", p.get("id").getAsString());
            return ok(bean);
        });
        // the replies to a review, each with the replies to it (CommentBean with grandSon)
        on("/mall/v1/comment/getCommentChildren", req -> {
            long commentId = req.num("commentId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : table("replies").where(eq("pid", commentId).and(eq("commentId", commentId)))) {
                JsonObject bean = replyBean(r);
                List<JsonObject> under = under(r.get("id").getAsLong());
                JsonArray grandSon = new JsonArray();
                for (JsonObject g : under) grandSon.add(replyBean(g));
                bean.add("grandSon", grandSon);
                bean.addProperty("grandSonCount", under.size());
                out.add(bean);
            }
            return ok(page(out, req).get("records"));
        });
        // every reply under one reply, in order (ChildCommentBean)
        on("/mall/v1/comment/getCommentChildrenAll", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : under(req.num("commentId", 0))) out.add(replyBean(r));
            return ok(page(out, req).get("records"));
        });
        // a reply to a review or to a reply (pid)
        on("/mall/v1/comment/addCommentChildren", req -> {
            long me = req.userId();
            long pid = req.num("pid", 0);
            String text = req.str("commComment", "").trim();
            if (text.isEmpty()) return fail(ERROR, "请输入评论内容");
            JsonObject parent = table("comments").get(pid);
            long commentId = pid;
            if (parent == null) {
                JsonObject reply = table("replies").get(pid);
                if (reply == null) return fail(ERROR, "评论不存在");
                commentId = reply.get("commentId").getAsLong();
            }
            JsonObject row = new JsonObject();
            row.addProperty("commentId", commentId);
            row.addProperty("pid", pid);
            row.addProperty("userId", me);
            row.addProperty("commComment", text);
            row.addProperty("createTime", now());
            table("replies").add(row);
            return ok();
        });

        // ---- coupons
        // every coupon that can still be claimed (net.bean.CouponBean), isReceive for the caller
        on("/mall/v1/usercoupon/getCouponList", req -> {
            JsonObject me = req.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : table("coupons").all()) {
                if (c.get("couponCount").getAsInt() <= 0 || c.get("endTime").getAsString().compareTo(now()) < 0) continue;
                JsonObject bean = couponBean(c);
                bean.addProperty("isReceive", me != null && claim(me.get("id").getAsLong(), c) != null);
                out.add(bean);
            }
            return ok(page(out, req));
        });
        // the caller's unused coupons; with shopID, those usable at that shop (its own and platform ones)
        on("/mall/v1/usercoupon/getUserCoupon", req -> {
            long me = req.userId();
            String shopId = req.str("shopID", null);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uc : table("userCoupons").where(eq("userId", me).and(eq("used", false)))) {
                JsonObject c = table("coupons").get(uc.get("couponId").getAsLong());
                if (shopId != null && c.get("minPoint").getAsInt() == 0 && !shopId.equals(c.get("shopId").getAsString())) continue;
                out.add(couponBean(c));
            }
            return ok(out);
        });
        on("/mall/v1/usercoupon/addUserCoupon", req -> {
            long me = req.userId();
            JsonObject c = table("coupons").get(req.num("couponId", 0));
            if (c == null) return fail(ERROR, "优惠券不存在");
            if (claim(me, c) != null) return fail(ERROR, "已领取过该优惠券");
            if (c.get("couponCount").getAsInt() <= 0) return fail(ERROR, "优惠券已领完");
            if (c.get("endTime").getAsString().compareTo(now()) < 0) return fail(ERROR, "优惠券已过期");
            c.addProperty("couponCount", c.get("couponCount").getAsInt() - 1);
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            row.add("couponId", c.get("id"));
            row.addProperty("used", false);
            table("userCoupons").add(row);
            return ok();
        });
        // a shop's coupons (store CouponBean): the shop of shopID, else the caller's own shop
        on("/mall/v1/coupon/getCoupon", req -> {
            String shopId = req.str("shopID", null);
            if (shopId == null) {
                JsonObject shop = table("shops").first(eq("userId", req.userId()));
                if (shop == null) return fail(ERROR, "您还没有店铺");
                shopId = shop.get("id").getAsString();
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : table("coupons").where(eq("shopId", shopId))) {
                if (c.get("endTime").getAsString().compareTo(now()) >= 0) out.add(couponBean(c));
            }
            return ok(out);
        });

        // ---- a store's front
        on("/mall/v1/shop/getShopInfoUser", req -> {
            JsonObject shop = table("shops").get(req.num("shopID", 0));
            if (shop == null) return fail(ERROR, "店铺不存在");
            JsonObject me = req.userOrNull();
            JsonObject bean = StoreRoutes.shopBean(shop);
            bean.addProperty("isFollow", me != null && table("shopFollows").count(
                    eq("userId", me.get("id").getAsLong()).and(eq("shopId", shop.get("id").getAsLong()))) > 0);
            return ok(bean);
        });
        on("/mall/v1/shopfollow/addShopFollow", req -> {
            long me = req.userId();
            JsonObject shop = table("shops").get(req.num("shopId", 0));
            if (shop == null) return fail(ERROR, "店铺不存在");
            if (shop.get("userId").getAsLong() == me) return fail(ERROR, "不能关注自己的店铺");
            if (table("shopFollows").count(eq("userId", me).and(eq("shopId", shop.get("id").getAsLong()))) > 0) return fail(ERROR, "已关注");
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            row.add("shopId", shop.get("id"));
            table("shopFollows").add(row);
            return ok();
        });
        on("/mall/v1/shopfollow/removeShopFollow", req -> {
            long me = req.userId();
            if (table("shopFollows").remove(eq("userId", me).and(eq("shopId", req.num("shopId", 0)))) == 0) return fail(ERROR, "未关注");
            return ok();
        });
        // a shop's products on sale (StoreHomeProductBean): type 0 newest, 1 by sales, 2 by price;
        // commodity_categorie_id narrows them to a category
        on("/mall/v1/commodity/userGetShop", req -> {
            String shopId = req.need("infoId"), category = req.str("commodity_categorie_id", null);
            long type = req.num("type", 0);
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject p : onSale()) {
                if (!shopId.equals(p.get("shopId").getAsString())) continue;
                if (category != null && !category.equals(p.get("commodityCategorieId").getAsString())) continue;
                products.add(p);
            }
            products.sort(type == 1 ? Comparator.comparingInt((JsonObject p) -> -p.get("sales").getAsInt())
                    : type == 2 ? Comparator.comparing((JsonObject p) -> new BigDecimal(defaultSpec(p).get("commodityPrice").getAsString()))
                    : Comparator.comparingLong((JsonObject p) -> -p.get("id").getAsLong()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : products) {
                JsonObject bean = Store.pick(p, "commodityTitle", "coverPic", "labelName");
                bean.addProperty("id", p.get("id").getAsString());
                bean.addProperty("sales", p.get("sales").getAsString());
                bean.add("commodityPrice", defaultSpec(p).get("commodityPrice"));
                out.add(bean);
            }
            return ok(page(out, req).get("records"));
        });
    }

    /**
     * The payment provider's notice that an order was paid (the provider itself is not rebuilt:
     * the app's Alipay and WeChat stand-ins answer unpaid). Tests call it for the orders they pay.
     */
    public static void paid(String orderNumber, int payType) {
        JsonObject o = table("orders").first(eq("orderNumber", orderNumber));
        if (o == null || state(o) != 10) throw new IllegalStateException("no unpaid order " + orderNumber);
        o.addProperty("orderState", 20);
        o.addProperty("payType", payType);
        o.addProperty("payTime", now());
    }

    // ---- products

    static List<JsonObject> onSale() {
        return table("products").where(eq("commState", 10));
    }

    static JsonObject product(String id) {
        JsonObject p = table("products").get(number(id));
        if (p == null) throw failure(ERROR, "商品不存在");
        return p;
    }

    static JsonObject spec(String id) {
        JsonObject s = table("specs").get(number(id));
        if (s == null) throw failure(ERROR, "规格不存在");
        return s;
    }

    static long number(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static JsonObject defaultSpec(JsonObject product) {
        List<JsonObject> specs = table("specs").where(eq("productId", product.get("id").getAsLong()));
        for (JsonObject s : specs) {
            if (s.get("isDefault").getAsInt() == 1) return s;
        }
        return specs.get(0);
    }

    private static boolean isFollowing(long userId, JsonObject product) {
        return table("productFollows").count(eq("userId", userId).and(eq("productId", product.get("id").getAsLong()))) > 0;
    }

    /** The app's ProductBean of a product, as seen by me (null: nobody). */
    static JsonObject productBean(JsonObject p, JsonObject me) {
        JsonObject bean = Store.pick(p, "commodityTitle", "commodityIntroduction", "freight", "labels", "labelName",
                "commodityCategorieId", "coverPic", "commState", "sales", "haveAxb", "axbPrice");
        bean.addProperty("id", p.get("id").getAsString());
        bean.addProperty("shopId", p.get("shopId").getAsString());
        bean.add("price", defaultSpec(p).get("commodityPrice"));
        JsonObject shop = table("shops").get(p.get("shopId").getAsLong());
        bean.addProperty("shopUserID", shop.get("userId").getAsString());
        bean.add("shopNickName", shop.get("shopName"));
        bean.add("shopHeadPic", shop.get("shopLogo"));
        bean.add("urlCover", p.get("coverPic"));
        bean.addProperty("isCommFollow", me != null && isFollowing(me.get("id").getAsLong(), p));
        JsonArray specs = new JsonArray();
        for (JsonObject s : table("specs").where(eq("productId", p.get("id").getAsLong()))) {
            JsonObject spec = Store.pick(s, "commodityDescribe", "commodityPrice", "assistPrice", "fansPrice", "fansWelfare", "isDefault", "stock");
            spec.addProperty("id", s.get("id").getAsString());
            spec.add("defaultCommodity", s.get("isDefault"));
            specs.add(spec);
        }
        bean.add("list1", specs);
        JsonObject category = p.has("commodityCategorieId") ? table("categories").get(p.get("commodityCategorieId").getAsLong()) : null;
        if (category != null) bean.add("categorieName", category.get("categorie"));
        JsonArray pics = new JsonArray();
        for (JsonObject pic : table("productPics").where(eq("productId", p.get("id").getAsLong()))) {
            pics.add(Store.pick(pic, "type", "picType", "url", "urlCover"));
        }
        bean.add("listCommPic", pics);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : table("coupons").where(eq("shopId", p.get("shopId").getAsLong()))) {
            if (c.get("endTime").getAsString().compareTo(now()) < 0) continue;
            JsonObject coupon = couponBean(c);
            coupon.addProperty("isReceive", me != null && claim(me.get("id").getAsLong(), c) != null);
            coupons.add(coupon);
        }
        bean.add("couponList", coupons);
        return bean;
    }

    // ---- coupons

    static JsonObject claim(long userId, JsonObject coupon) {
        return table("userCoupons").first(eq("userId", userId).and(eq("couponId", coupon.get("id").getAsLong())));
    }

    /** A coupon as the app's coupon beans read it (the three kinds share these names). */
    static JsonObject couponBean(JsonObject c) {
        JsonObject bean = Store.pick(c, "couponType", "discount", "fullPrice", "reducePrice", "couponCount",
                "startTime", "endTime", "minPoint");
        bean.addProperty("id", c.get("id").getAsString());
        bean.addProperty("availableShopId", c.get("shopId").getAsString());
        bean.add("shopName", table("shops").get(c.get("shopId").getAsLong()).get("shopName"));
        return bean;
    }

    /** What a coupon takes off an amount it applies to; fails when the amount is under its threshold. */
    static BigDecimal couponOff(JsonObject c, BigDecimal amount) {
        if (c.get("couponType").getAsInt() == 1) {
            if (amount.compareTo(new BigDecimal(c.get("fullPrice").getAsString())) < 0)
                throw failure(ERROR, "未满" + c.get("fullPrice").getAsString() + "元,不能使用该优惠券");
            return new BigDecimal(c.get("reducePrice").getAsString()).min(amount);
        }
        BigDecimal rate = new BigDecimal(c.get("discount").getAsString()).divide(BigDecimal.TEN, 4, RoundingMode.HALF_UP);
        return amount.subtract(amount.multiply(rate)).setScale(2, RoundingMode.HALF_UP);
    }

    // ---- cart and addresses

    private static JsonObject cartRow(Request req) {
        JsonObject row = table("carts").first(eq("id", req.num("cartId", 0)).and(eq("userId", req.userId())));
        if (row == null) throw failure(ERROR, "购物车中没有该商品");
        return row;
    }

    /** The user's default address, else the first, else null. */
    static JsonObject address(long userId) {
        List<JsonObject> all = table("addresses").where(eq("userId", userId));
        for (JsonObject a : all) {
            if (a.get("tdefault").getAsInt() == 1) return a;
        }
        return all.isEmpty() ? null : all.get(0);
    }

    private static JsonObject ownAddress(Request req, String field) {
        JsonObject row = table("addresses").first(eq("id", req.num(field, 0)).and(eq("userId", req.userId())));
        if (row == null) throw failure(ERROR, "地址不存在");
        return row;
    }

    /** The address last written is the current one (nowAddress 1), which the screens pick first. */
    private static void current(long userId, JsonObject row) {
        for (JsonObject a : table("addresses").where(eq("userId", userId))) a.addProperty("nowAddress", a == row ? 1 : 0);
    }

    private static void clearDefault(long userId) {
        for (JsonObject a : table("addresses").where(eq("userId", userId))) a.addProperty("tdefault", 0);
    }

    /** Name, phone, detail and region (cityId: a county of the seed's cities) from an AddressBean request. */
    private static void fillAddress(JsonObject row, Request req) {
        String name = req.str("receiverName", "").trim(), phone = req.str("receiverPhone", "").trim();
        String detail = req.str("receiverAddress", "").trim();
        if (name.isEmpty()) throw failure(ERROR, "请填写收货人");
        if (phone.length() < 7 || !phone.matches("\\d+-?\\d+")) throw failure(ERROR, "联系电话格式不正确");
        if (detail.isEmpty()) throw failure(ERROR, "请填写详细地址");
        JsonObject county = table("cities").get(req.num("cityId", 0));
        if (county == null) throw failure(ERROR, "请选择所在地区");
        JsonObject city = table("cities").get(county.get("pid").getAsLong());
        JsonObject province = city == null ? null : table("cities").get(city.get("pid").getAsLong());
        row.addProperty("receiverName", name);
        row.addProperty("receiverPhone", phone);
        row.addProperty("receiverAddress", detail);
        row.add("cityId", county.get("id"));
        row.addProperty("province", province == null ? "" : province.get("cityName").getAsString());
        row.addProperty("city", city == null ? "" : city.get("cityName").getAsString());
        row.add("county", county.get("cityName"));
        row.addProperty("type", req.num("type", 0));
        row.addProperty("tdefault", req.num("tdefault", 0));
    }

    // ---- orders

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An order's state; an unpaid order past its pay window is closed first. */
    static int state(JsonObject o) {
        if (o.get("orderState").getAsInt() == 10 && o.get("closeTime").getAsString().compareTo(now()) < 0) close(o);
        return o.get("orderState").getAsInt();
    }

    /** Closes an unpaid order: its stock and coupons come back. */
    private static void close(JsonObject o) {
        o.addProperty("orderState", 11);
        o.addProperty("endTime", now());
        for (JsonObject item : table("orderItems").where(eq("orderId", o.get("id").getAsLong()))) {
            JsonObject spec = table("specs").get(item.get("specId").getAsLong());
            if (spec != null) spec.addProperty("stock", spec.get("stock").getAsInt() + item.get("num").getAsInt());
        }
        for (JsonElement id : o.getAsJsonArray("couponIds")) {
            JsonObject uc = table("userCoupons").first(eq("userId", o.get("userId").getAsLong()).and(eq("couponId", id.getAsLong())));
            if (uc != null) uc.addProperty("used", false);
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> -r.get("id").getAsLong()));
        return rows;
    }

    private static JsonObject ownOrder(Request req) {
        long me = req.userId();
        JsonObject o = table("orders").get(number(req.str("orderID", "")));
        if (o == null) o = table("orders").first(eq("orderNumber", req.str("orderID", "")));
        if (o == null || o.get("userId").getAsLong() != me) throw failure(ERROR, "订单不存在");
        return o;
    }

    /** An unpaid order to pay; the Alipay signature is asked for without a session, by the order alone. */
    private static JsonObject payable(Request req, String field) {
        JsonObject me = req.userOrNull();
        JsonObject o = table("orders").get(number(req.str(field, "")));
        if (o == null || me != null && o.get("userId").getAsLong() != me.get("id").getAsLong()) throw failure(ERROR, "订单不存在");
        if (state(o) != 10) throw failure(ERROR, state(o) == 11 ? "订单已失效" : "订单已支付");
        return o;
    }

    private static JsonObject ownItem(Request req) {
        long me = req.userId();
        JsonObject item = table("orderItems").get(req.num("orderItemId", 0));
        if (item == null || table("orders").get(item.get("orderId").getAsLong()).get("userId").getAsLong() != me)
            throw failure(ERROR, "订单商品不存在");
        return item;
    }

    /** AddOrderBean: {addressId, shops: [{shopId, couponId, officialCouponId, message, items: [{specificationId, cartId, itemNum, haveAxb}]}], invoiceType, title, invoiceCode}; one order a shop, their ids answered. */
    private static Answer addOrder(Request req) {
        long me = req.userId();
        JsonObject address = table("addresses").first(eq("id", req.num("addressId", 0)).and(eq("userId", me)));
        if (address == null) return fail(ERROR, "请选择收货地址");
        JsonArray shops = req.body().has("shops") && req.body().get("shops").isJsonArray() ? req.body().getAsJsonArray("shops") : new JsonArray();
        List<JsonObject> orders = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> coupons = new ArrayList<>();
        List<Long> cartIds = new ArrayList<>();
        for (JsonElement e : shops) {
            if (!e.isJsonObject()) continue;
            JsonObject s = e.getAsJsonObject();
            JsonObject shop = table("shops").get(s.has("shopId") ? number(s.get("shopId").getAsString()) : 0);
            if (shop == null) return fail(ERROR, "店铺不存在");
            JsonObject o = new JsonObject();
            o.addProperty("userId", me);
            o.add("shopId", shop.get("id"));
            BigDecimal goods = BigDecimal.ZERO;
            double postFee = 0;
            for (JsonElement ie : s.getAsJsonArray("items")) {
                JsonObject i = ie.getAsJsonObject();
                JsonObject spec = spec(i.get("specificationId").getAsString());
                JsonObject p = table("products").get(spec.get("productId").getAsLong());
                int num = i.get("itemNum").getAsInt();
                if (p.get("commState").getAsInt() != 10 || p.get("shopId").getAsLong() != shop.get("id").getAsLong())
                    return fail(ERROR, p.get("commodityTitle").getAsString() + " 已下架");
                if (num < 1) return fail(ERROR, "数量不能少于1");
                if (num > spec.get("stock").getAsInt()) return fail(ERROR, p.get("commodityTitle").getAsString() + " 库存不足");
                BigDecimal price = new BigDecimal(spec.get("commodityPrice").getAsString());
                if (i.has("haveAxb") && i.get("haveAxb").getAsInt() == 1 && p.has("axbPrice"))
                    price = price.add(new BigDecimal(p.get("axbPrice").getAsString()));
                JsonObject item = new JsonObject();
                item.add("commodityId", p.get("id"));
                item.add("specId", spec.get("id"));
                item.add("title", p.get("commodityTitle"));
                item.add("commodityDescribe", spec.get("commodityDescribe"));
                item.add("picUrl", p.get("coverPic"));
                item.addProperty("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
                item.addProperty("num", num);
                item.addProperty("totalFee", price.multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP).toPlainString());
                item.addProperty("itemState", 0);
                item.add("order", o);
                items.add(item);
                goods = goods.add(price.multiply(BigDecimal.valueOf(num)));
                postFee = Math.max(postFee, p.get("freight").getAsDouble());
                if (i.has("cartId") && !i.get("cartId").isJsonNull()) cartIds.add(number(i.get("cartId").getAsString()));
            }
            if (goods.signum() == 0) return fail(ERROR, "订单商品为空");
            BigDecimal off = BigDecimal.ZERO;
            JsonArray couponIds = new JsonArray();
            for (String key : new String[]{"couponId", "officialCouponId"}) {
                String id = s.has(key) && !s.get(key).isJsonNull() ? s.get(key).getAsString() : "";
                if (id.isEmpty()) continue;
                JsonObject c = table("coupons").get(number(id));
                JsonObject uc = c == null ? null : claim(me, c);
                if (uc == null || uc.get("used").getAsBoolean() || coupons.contains(uc)) return fail(ERROR, "优惠券不可用");
                if (c.get("minPoint").getAsInt() == 0 && c.get("shopId").getAsLong() != shop.get("id").getAsLong()) return fail(ERROR, "优惠券不可用于该店铺");
                off = off.add(couponOff(c, goods.subtract(off)));
                coupons.add(uc);
                couponIds.add(c.get("id"));
            }
            o.addProperty("payMent", goods.subtract(off).add(BigDecimal.valueOf(postFee)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.addProperty("postFee", BigDecimal.valueOf(postFee).setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.addProperty("discountPrice", off.setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.add("couponIds", couponIds);
            o.addProperty("buyerMsg", s.has("message") && !s.get("message").isJsonNull() ? s.get("message").getAsString() : "");
            orders.add(o);
        }
        if (orders.isEmpty()) return fail(ERROR, "订单商品为空");
        String created = now();
        String day = created.replaceAll("[^0-9]", "");
        List<String> ids = new ArrayList<>();
        for (JsonObject o : orders) {
            // the row is whole before it is in the table (tests read the table from their own thread)
            o.addProperty("id", Store.nextId());
            o.addProperty("orderNumber", day + o.get("id").getAsLong());
            o.addProperty("orderState", 10);
            o.addProperty("payType", 0);
            o.addProperty("buyerRate", 0);
            o.addProperty("createTime", created);
            o.addProperty("closeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + PAY_WINDOW_MS)));
            o.add("address", address.deepCopy());
            o.addProperty("invoiceType", req.num("invoiceType", 0));
            o.addProperty("invoiceTitle", req.str("title", ""));
            o.addProperty("invoiceCode", req.str("invoiceCode", ""));
            ids.add(o.get("id").getAsString());
        }
        for (JsonObject item : items) {
            JsonObject o = item.remove("order").getAsJsonObject();
            item.add("orderId", o.get("id"));
            item.addProperty("createTime", created);
            table("orderItems").add(item);
            JsonObject spec = table("specs").get(item.get("specId").getAsLong());
            spec.addProperty("stock", spec.get("stock").getAsInt() - item.get("num").getAsInt());
            JsonObject p = table("products").get(item.get("commodityId").getAsLong());
            p.addProperty("sales", p.get("sales").getAsInt() + item.get("num").getAsInt());
        }
        for (JsonObject uc : coupons) uc.addProperty("used", true);
        for (long cartId : cartIds) table("carts").remove(eq("id", cartId).and(eq("userId", me)));
        for (JsonObject o : orders) table("orders").add(o);
        return ok(String.join(",", ids));
    }

    /** The app's OrderBean of an order; keep (null: all) chooses the items by their itemState. */
    static JsonObject orderBean(JsonObject o, java.util.function.IntPredicate keep) {
        int state = state(o);
        JsonObject bean = Store.pick(o, "orderNumber", "payMent", "payType", "discountPrice", "postFee", "buyerRate",
                "createTime", "payTime", "consignTime", "endTime", "closeTime", "shippingName", "shippingNumber", "buyerMsg");
        bean.addProperty("id", o.get("id").getAsString());
        bean.addProperty("orderState", state);
        bean.addProperty("status", state);
        JsonObject buyer = table("users").get(o.get("userId").getAsLong());
        JsonObject shop = table("shops").get(o.get("shopId").getAsLong());
        bean.addProperty("userId", o.get("userId").getAsString());
        bean.add("nickName", buyer.get("nickName"));
        bean.add("buyerNick", buyer.get("nickName"));
        bean.addProperty("shopId", shop.get("id").getAsString());
        bean.add("shopName", shop.get("shopName"));
        bean.addProperty("shopUserID", shop.get("userId").getAsString());
        bean.add("addressInfo", o.get("address"));
        JsonArray items = new JsonArray();
        for (JsonObject item : table("orderItems").where(eq("orderId", o.get("id").getAsLong()))) {
            if (keep != null && !keep.test(item.get("itemState").getAsInt())) continue;
            JsonObject i = Store.pick(item, "title", "commodityDescribe", "picUrl", "price", "totalFee", "num", "itemState", "createTime");
            i.addProperty("id", item.get("id").getAsString());
            i.addProperty("orderId", o.get("id").getAsString());
            i.addProperty("commodityId", item.get("commodityId").getAsString());
            i.add("nickName", buyer.get("nickName"));
            i.addProperty("shopUserID", shop.get("userId").getAsString());
            items.add(i);
        }
        bean.add("items", items);
        return bean;
    }

    private static JsonObject step(String time, String status) {
        JsonObject s = new JsonObject();
        s.addProperty("time", time);
        s.addProperty("status", status);
        return s;
    }

    // ---- reviews

    /** A review as both readers of getCommentAll take it: ProductDetailsReview and market ReviewBean. */
    private static JsonObject commentBean(JsonObject c, int total, int good) {
        JsonObject user = table("users").get(c.get("userId").getAsLong());
        JsonObject spec = table("specs").get(c.get("specId").getAsLong());
        JsonObject bean = new JsonObject();
        bean.addProperty("id", c.get("id").getAsString());
        bean.add("commScore", c.get("commScore"));
        bean.add("commEvaluation", c.get("text"));
        bean.add("commComment", c.get("text"));
        bean.addProperty("commodityId", c.get("productId").getAsString());
        bean.addProperty("specificationId", c.get("specId").getAsString());
        bean.addProperty("orderItemId", c.get("orderItemId").getAsString());
        bean.add("headPic", user.get("headPic"));
        bean.add("positive", user.get("nickName"));
        bean.add("commodityDescribe", spec == null ? null : spec.get("commodityDescribe"));
        bean.add("createTime", c.get("createTime"));
        bean.addProperty("counePicMax", c.getAsJsonArray("pics").size());
        bean.addProperty("couneChildrenMax", table("replies").count(eq("commentId", c.get("id").getAsLong())));
        bean.add("commenPicList", c.get("pics"));
        JsonObject list = Store.pick(bean, "id", "commEvaluation", "commComment", "commodityId", "createTime");
        list.addProperty("commScore", c.get("commScore").getAsString());
        list.addProperty("userId", user.get("id").getAsString());
        list.addProperty("specificationId", c.get("specId").getAsString());
        bean.add("list", list);
        bean.add("listPic", c.get("pics"));
        bean.addProperty("maxCount", String.valueOf(total));
        bean.addProperty("goodCount", String.valueOf(good));
        return bean;
    }

    /** Every reply below one, depth first in the order they were written. */
    private static List<JsonObject> under(long id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table("replies").where(eq("pid", id))) {
            if (r.get("id").getAsLong() == id) continue;
            out.add(r);
            out.addAll(under(r.get("id").getAsLong()));
        }
        return out;
    }

    private static JsonObject replyBean(JsonObject r) {
        JsonObject user = table("users").get(r.get("userId").getAsLong());
        JsonObject bean = Store.pick(r, "commComment", "createTime");
        bean.addProperty("id", r.get("id").getAsString());
        bean.add("headPic", user.get("headPic"));
        bean.add("positive", user.get("nickName"));
        return bean;
    }
}
