/*
 * stubs/server: the stand-in server's home area: banners, fish-tank
 * rental (tanks, orders, payment signatures, renewals, the seller's evidence), baby (breeding)
 * plans, the encyclopedia with its feedback, news (dailies), real-name checks and the safe
 * protection card (安心保).
 *
 * Tables (name: fields; who fills them):
 *   tankCities (seed): city, status            tankBanners (seed): bannerImg, bannerRoute, parameter, bannerSort
 *   tanks (seed): title, tankCover, price, sales, cityId, leaseCity, activity (true: shown by
 *          "仅看活动"), sellerMobile (the account that rents it out), headPics [{type 0 picture /
 *          1 video, picUrl, urlCover}], infoPics [{picUrl}]
 *   tankSizes, tankColours (seed): sizeDesc / colourDesc
 *   tankSpecs (seed): tankId, tankSizeId, tankColorId, deposit, dailyRent, price (service fee a
 *          month), tankDesc, tankDefault
 *   tankLeases (seed): leaseId, lease (months), discount (renewal price factor), leaseDesc
 *   tankOrders: orderNumber, userId, sellerMobile, tankId, specId, leaseId, the amounts (see
 *          order()), state (10 unpaid, 20 paid and awaiting delivery, 30 renting, 40 returning,
 *          50 timed out, 60 cancelled, 70 done), isInstallment (0, 1 instalments, 2 in full; for
 *          36 months and more), instalmentsStatus (0, 10, 20, 30: phases paid), address,
 *          createTime, closeTime, payTime, deliversTime, pendingPayType, evidences [...]
 *   tankRenewals: tankOrderId, tankLeaseId, tankLease, payAmount, payState (0, 1), createTime, payTime
 *   rearingTypes (seed): rearingTypeDesc and each task's cycle in days (feedingCycle, ...)
 *   babyPlans: userId, nickName, headPic, rearingTypeId, fishs, tank and loop sizes, loopType,
 *          rearingPics, createTime, and per task its last time and reminder switch
 *   fishTypes (seed): typeName, fishPic      encyclopedias (seed): type ("1".."3"), fishType,
 *          title, cover, headPic, nickName, lookCount, likeCount, content (HTML)
 *   dailies (seed): title, content, dailyReleaseTime, lookCount, likeCount, nickName, headPic, pics
 *   likes: userId, kind ("encyclopedia", "daily"), targetId
 *   feedbacks: userId, feedbackType (1 problem, 2 advice), content, listPic, createTime
 *   realNames: userId, name, idNumber, positive, back, handheldCertificates, createTime
 *   axb (seed): price (one card)                axbOrders: userId, count, amount, createTime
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public final class HomeRoutes {

    /** An unpaid rental order closes (state 50) this long after it was placed. */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;
    /** What carrying a tank up one floor costs (the app's package dialog counts the same). */
    static final BigDecimal FLOOR_FEE = new BigDecimal("50");

    /** The seven tasks of a baby plan, by babyState 1..7: the stem of their field names and of their switch. */
    private static final String[] TASKS = {null, "feeding", "freshWater", "externalBacteriaInspect",
            "insideBacteriaInspect", "externalAnnihilate", "insideAnnihilate", "gillInsect"};
    private static final String[] SWITCHES = {null, "feedingState", "waterState", "externalBacteriaState",
            "insideBacteriaState", "externalAnnihilateState", "insideAnnihilateState", "gillInsectState"};

    private HomeRoutes() {
    }

    static void register() {
        on("mall/v1/index/getIndexBanner", req -> ok(banners("index")));
        registerTanks();
        registerTankOrders();
        registerBaby();
        registerEncyclopedia();
        registerNews();
        registerOthers();
    }

    /** The seed's banners of one place ("index", "find", "live"...), as the app's BannerBean. */
    static List<JsonObject> banners(String place) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table("banners").where(eq("place", place))) {
            out.add(Store.pick(row, "id", "bannerImg", "bannerRoute", "parameter"));
        }
        return out;
    }

    // ---- tanks for rent

    private static void registerTanks() {
        on("/mall/v1/fishTankBanner/getFishTankBannerList", req -> {
            List<JsonObject> rows = table("tankBanners").all();
            rows.sort(Comparator.comparingLong(b -> num(b, "bannerSort")));
            return ok(rows);
        });

        // also read by the older detail screen (MVP CityBean) by GET
        on("/mall/v1/fishTank/getTankLeaseCitys", req -> ok(table("tankCities").where(eq("status", 1))));

        on("/mall/v1/fishTank/list", req -> {
            String keyword = req.str("keyword", null);
            String cityId = req.str("cityId", null);
            boolean onlyActivities = req.num("huodongType", 11) == 12;
            List<JsonObject> rows = table("tanks").where(t -> (keyword == null || t.get("title").getAsString().contains(keyword))
                    && (cityId == null || cityId.equals(t.get("cityId").getAsString()))
                    && (!onlyActivities || t.get("activity").getAsBoolean()));
            switch ((int) req.num("sort", 1)) {
                case 2:
                    rows.sort(Comparator.comparingLong(t -> -num(t, "sales")));
                    break;
                case 3:
                    rows.sort(Comparator.comparing(t -> money(t, "price")));
                    break;
                case 4:
                    rows.sort(Comparator.comparing((JsonObject t) -> money(t, "price")).reversed());
                    break;
                default:
                    break;
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject t : rows) {
                JsonObject r = Store.pick(t, "title", "sales", "tankCover", "price");
                r.addProperty("tankId", t.get("id").getAsString());
                records.add(r);
            }
            return ok(page(records, req));
        });

        // the detail screen reads the whole envelope as FishDetailsBean
        on("/mall/v1/fishTank/info", req -> ok(Store.pick(tank(req.need("tankId")),
                "title", "price", "sales", "leaseCity", "headPics", "infoPics")));

        // RentSelectBean: the tank's specifications with the sizes and colours they use, and the lease terms
        on("/mall/v1/fishTank/specificationinfo", req -> {
            JsonObject tank = tank(req.need("tankId"));
            List<JsonObject> specs = table("tankSpecs").where(eq("tankId", tank.get("id").getAsLong()));
            JsonArray sizes = new JsonArray(), colours = new JsonArray();
            List<Long> sizeIds = new ArrayList<>(), colourIds = new ArrayList<>();
            for (JsonObject s : specs) {
                long size = s.get("tankSizeId").getAsLong(), colour = s.get("tankColorId").getAsLong();
                if (!sizeIds.contains(size)) {
                    sizeIds.add(size);
                    sizes.add(table("tankSizes").get(size));
                }
                if (!colourIds.contains(colour)) {
                    colourIds.add(colour);
                    colours.add(table("tankColours").get(colour));
                }
            }
            JsonObject out = new JsonObject();
            out.add("tankCover", tank.get("tankCover"));
            out.add("tankSpecifications", Answer.GSON.toJsonTree(specs));
            out.add("leases", Answer.GSON.toJsonTree(table("tankLeases").all()));
            out.add("tsize", sizes);
            out.add("tcolor", colours);
            return ok(out);
        });
    }

    // ---- rental orders

    private static void registerTankOrders() {
        // RentOrderDetailActivity: one specification, a lease term, a count, the floors to carry
        // it up, an address of the user in the tank's city, and for 36 months and more the way
        // of paying (stagesType "1" by instalments, "2" in full)
        on("/mall/v1/fishTank/sendOrder", req -> {
            long me = req.userId();
            JsonObject spec = table("tankSpecs").get(number(req.need("specificationsId")));
            if (spec == null) return fail(ERROR, "规格不存在");
            JsonObject lease = table("tankLeases").first(eq("leaseId", req.need("timeSizeId")));
            if (lease == null) return fail(ERROR, "租期不存在");
            long count = req.num("specificationsCount", 0);
            if (count < 1) return fail(ERROR, "请选择数量");
            long floors = req.num("upstairCount", 0);
            if (floors < 0) return fail(ERROR, "楼层数有误");
            JsonObject address = table("addresses").first(eq("id", req.need("addressId")).and(eq("userId", me)));
            if (address == null) return fail(ERROR, "请选择地址");
            JsonObject tank = table("tanks").get(spec.get("tankId").getAsLong());
            String city = address.get("city").getAsString(), leaseCity = tank.get("leaseCity").getAsString();
            if (!city.contains(leaseCity) && !leaseCity.contains(city)) return fail(ERROR, "请选择" + leaseCity + "的收货地址");
            int months = lease.get("lease").getAsInt();
            int installment = 0;
            if (months >= 36) {
                String stages = req.str("stagesType", "1");
                if (!stages.equals("1") && !stages.equals("2")) return fail(ERROR, "支付方式有误");
                installment = Integer.parseInt(stages);
            }
            JsonObject o = order(me, tank, spec, lease, count, floors, installment, address);
            o.addProperty("orderMsg", req.str("orderMsg", ""));
            return ok(o.get("id").getAsString());
        });

        // the renter's orders; state 0 or none: all
        on("/mall/v1/fishTank/getUserOrders", req -> {
            long me = req.userId();
            return ok(orderPage(req, o -> o.get("userId").getAsLong() == me));
        });

        // the orders of the tanks the user rents out
        on("/mall/v1/fishTank/orderList", req -> {
            JsonObject me = req.user();
            return ok(orderPage(req, o -> sells(me, o)));
        });

        // one order, for its renter or its seller (RentDetailBean and RentOrderInfoBean read it)
        on("/mall/v1/fishTank/getUserOrderInfo", req -> {
            JsonObject me = req.user();
            JsonObject o = tankOrder(req.need("orderId"));
            if (o.get("userId").getAsLong() != me.get("id").getAsLong() && !sells(me, o)) return fail(ERROR, "订单不存在");
            return ok(detail(o));
        });

        on("/mall/v1/fishTank/payTankOrderZfb", req -> {
            JsonObject o = payable(req);
            // The sign here is the order's id times 7919 in hexadecimal, which depends on nothing
            // else in the string. An Alipay app-pay order string is signed over all its sorted
            // parameters with the merchant's private key, and it also carries charset, sign_type,
            // timestamp and version, which are missing here.
            return ok("app_id=stand-in&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                    + o.get("orderNumber").getAsString() + "\",\"total_amount\":\"" + o.get("payAmount").getAsString()
                    + "\",\"subject\":\"鱼缸租赁\"}&sign=" + Long.toHexString(o.get("id").getAsLong() * 7919));
        });
        on("/mall/v1/fishTank/payTankOrderWx", req -> ok(weChatSig("wx" + payable(req).get("orderNumber").getAsString())));

        on("/mall/v1/fishTank/takeDeliveryOfTank", req -> {
            JsonObject o = ownOrder(req);
            if (state(o) != 20) return fail(ERROR, "订单不是待收货状态");
            o.addProperty("state", 30);
            o.addProperty("deliversTime", now());
            o.addProperty("effectiveTime", now());
            return ok();
        });

        // a new unpaid order with the same tank, terms and address
        on("/mall/v1/fishTank/againOneTankOrder", req -> {
            JsonObject old = ownOrder(req);
            JsonObject tank = table("tanks").get(old.get("tankId").getAsLong());
            JsonObject spec = table("tankSpecs").get(old.get("specId").getAsLong());
            JsonObject lease = table("tankLeases").first(eq("leaseId", old.get("leaseId").getAsString()));
            JsonObject o = order(old.get("userId").getAsLong(), tank, spec, lease, old.get("tankCount").getAsLong(),
                    old.get("upstairCount").getAsLong(), old.get("isInstallment").getAsInt(), old.getAsJsonObject("address"));
            o.add("orderMsg", old.get("orderMsg"));
            return ok(o.get("id").getAsString());
        });

        // the seller's proof: 0 the tank delivered (state 20), 1 its upkeep (30), 2 taken back (40)
        on("/mall/v1/fishTank/uploadEvidence", req -> {
            JsonObject o = tankOrder(req.need("orderId"));
            if (!sells(req.user(), o)) return fail(ERROR, "不是您的租赁订单");
            int type = (int) req.num("evidenceType", -1);
            int[] states = {20, 30, 40};
            if (type < 0 || type > 2 || state(o) != states[type]) return fail(ERROR, "订单状态不能上传该凭证");
            JsonObject evidence = new JsonObject();
            evidence.addProperty("evidenceType", type);
            evidence.addProperty("url", req.need("url"));
            evidence.addProperty("evidenceDesc", req.str("evidenceDesc", ""));
            evidence.addProperty("createTime", now());
            o.getAsJsonArray("evidences").add(evidence);
            return ok();
        });

        // renewal: what a month of the running order costs, and the terms
        on("/mall/v1/fishTank/leaseSize", req -> {
            JsonObject o = ownOrder(req);
            if (state(o) != 30) return fail(ERROR, "只有租赁中的订单可以续租");
            JsonObject out = new JsonObject();
            out.add("tankCover", o.get("tankCover"));
            out.addProperty("basePrice", monthPrice(o).toPlainString());
            out.add("leases", Answer.GSON.toJsonTree(table("tankLeases").all()));
            return ok(out);
        });

        on("/mall/v1/fishTank/orderRenew", req -> {
            JsonObject o = ownOrder(req);
            if (state(o) != 30) return fail(ERROR, "只有租赁中的订单可以续租");
            JsonObject lease = table("tankLeases").first(eq("leaseId", req.need("leaseId")));
            if (lease == null) return fail(ERROR, "租期不存在");
            JsonObject r = new JsonObject();
            r.addProperty("tankOrderId", o.get("id").getAsString());
            r.addProperty("tankLeaseId", lease.get("leaseId").getAsString());
            r.addProperty("tankLease", lease.get("lease").getAsInt());
            BigDecimal full = new BigDecimal(lease.get("lease").getAsString()).multiply(monthPrice(o));
            BigDecimal pay = new BigDecimal(lease.get("discount").getAsString()).multiply(full);
            r.addProperty("payAmount", money(pay));
            r.addProperty("discountAmount", money(full.subtract(pay)));
            r.addProperty("payState", "0");
            r.addProperty("status", "0");
            r.addProperty("createTime", now());
            table("tankRenewals").add(r);
            return ok(r.get("id").getAsString());
        });
        on("/mall/v1/fishTank/orderRenewZfbPay", req -> {
            JsonObject r = unpaidRenewal(req);
            // The sign is the renewal id times 7919 in hexadecimal and covers none of the other
            // parameters, unlike Alipay, whose order string is signed over all of them with the
            // merchant's key.
            return ok("app_id=stand-in&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"R" + r.get("id").getAsString()
                    + "\",\"total_amount\":\"" + r.get("payAmount").getAsString() + "\",\"subject\":\"鱼缸续租\"}&sign="
                    + Long.toHexString(r.get("id").getAsLong() * 7919));
        });
        on("/mall/v1/fishTank/orderRenewWxPay", req -> ok(weChatSig("wxR" + unpaidRenewal(req).get("id").getAsString())));
    }

    /**
     * Makes an unpaid order of count tanks of one specification for months: the rent of each is
     * (daily rent x 30 + service fee) x months; 18 to 24 months and 36 or more have the first
     * year's rent free; 36 or more by instalments pay the first year's service fee now and the
     * rest in two yearly phases, in full no deposit. Carrying costs FLOOR_FEE a floor a tank.
     */
    private static JsonObject order(long userId, JsonObject tank, JsonObject spec, JsonObject lease, long count,
                                    long floors, int installment, JsonObject address) {
        int months = lease.get("lease").getAsInt();
        BigDecimal n = BigDecimal.valueOf(count);
        BigDecimal daily = new BigDecimal(spec.get("dailyRent").getAsString());
        BigDecimal fee = new BigDecimal(spec.get("price").getAsString());
        BigDecimal month = daily.multiply(BigDecimal.valueOf(30)).add(fee);
        BigDecimal rent = month.multiply(BigDecimal.valueOf(months)).multiply(n);
        BigDecimal upstairs = FLOOR_FEE.multiply(BigDecimal.valueOf(floors)).multiply(n);
        BigDecimal deposit = installment == 2 ? BigDecimal.ZERO : new BigDecimal(spec.get("deposit").getAsString()).multiply(n);
        BigDecimal free = (months >= 18 && months <= 24) || months >= 36
                ? daily.multiply(BigDecimal.valueOf(30)).multiply(BigDecimal.valueOf(Math.min(months, 12))).multiply(n)
                : BigDecimal.ZERO;
        BigDecimal total = rent.add(upstairs).subtract(free);
        BigDecimal pay = total.add(deposit);
        JsonObject o = new JsonObject();
        o.addProperty("orderNumber", "ZB" + System.currentTimeMillis() + Store.nextId());
        o.addProperty("userId", userId);
        o.add("sellerMobile", tank.get("sellerMobile"));
        o.addProperty("tankId", tank.get("id").getAsLong());
        o.addProperty("specId", spec.get("id").getAsLong());
        o.addProperty("leaseId", lease.get("leaseId").getAsString());
        o.add("title", tank.get("title"));
        o.add("tankCover", tank.get("tankCover"));
        String size = table("tankSizes").get(spec.get("tankSizeId").getAsLong()).get("sizeDesc").getAsString();
        String colour = table("tankColours").get(spec.get("tankColorId").getAsLong()).get("colourDesc").getAsString();
        o.addProperty("sizeDesc", size);
        o.addProperty("colourDesc", colour);
        o.addProperty("specificationsDesc", colour + " " + size);
        o.addProperty("tankLease", months);
        o.addProperty("tankCount", count);
        o.addProperty("upstairCount", floors);
        o.addProperty("dailyRent", money(daily));
        o.addProperty("serviceCharge", money(fee));
        o.addProperty("specificationsAmount", money(rent));
        o.addProperty("upstairsAmount", money(upstairs));
        o.addProperty("depositAmount", money(deposit));
        o.addProperty("discountAmount", money(free));
        o.addProperty("orderSumPrice", money(rent.add(upstairs).add(deposit)));
        o.addProperty("totalAmount", money(pay));
        o.addProperty("taxAmount", money(free));
        o.addProperty("isInstallment", installment);
        o.addProperty("instalmentsStatus", 0);
        if (installment == 1) {
            BigDecimal later = month.multiply(BigDecimal.valueOf(12)).multiply(n);
            BigDecimal firstPhase = fee.multiply(BigDecimal.valueOf(12)).multiply(n).add(upstairs).add(deposit);
            o.addProperty("onePhaseAmount", money(firstPhase));
            o.addProperty("twoPhaseAmount", money(later));
            o.addProperty("threePhaseAmount", money(later));
            o.addProperty("payAmount", money(firstPhase));
        } else {
            o.addProperty("payAmount", money(pay));
        }
        o.addProperty("state", 10);
        o.add("address", address.deepCopy());
        long now = System.currentTimeMillis();
        o.addProperty("createTime", format(new Date(now)));
        o.addProperty("closeTime", format(new Date(now + PAY_WINDOW_MS)));
        o.addProperty("payTime", "");
        o.addProperty("deliversTime", "");
        o.add("evidences", new JsonArray());
        return table("tankOrders").add(o);
    }

    /** Whether the user rents the order's tank out (is the account of the tank's sellerMobile). */
    private static boolean sells(JsonObject user, JsonObject order) {
        return order.has("sellerMobile") && order.get("sellerMobile").getAsString().equals(user.get("mobile").getAsString());
    }

    /** A month of the order: (daily rent x 30 + service fee) x count, what a renewal month costs. */
    private static BigDecimal monthPrice(JsonObject o) {
        return new BigDecimal(o.get("dailyRent").getAsString()).multiply(BigDecimal.valueOf(30))
                .add(new BigDecimal(o.get("serviceCharge").getAsString()))
                .multiply(new BigDecimal(o.get("tankCount").getAsString()));
    }

    private static JsonObject orderPage(Request req, Predicate<JsonObject> whose) {
        int state = (int) req.num("state", 0);
        List<JsonObject> rows = table("tankOrders").where(o -> whose.test(o) && (state == 0 || state(o) == state));
        rows.sort(Comparator.comparingLong(o -> -o.get("id").getAsLong()));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject o : rows) {
            JsonObject r = Store.pick(o, "title", "tankCover", "payAmount", "sizeDesc", "colourDesc", "specificationsAmount",
                    "depositAmount", "tankLease", "isInstallment", "specificationsDesc", "state", "tankCount");
            r.addProperty("tankOrderId", o.get("id").getAsString());
            records.add(r);
        }
        return page(records, req);
    }

    /** An order as both detail beans read it. */
    private static JsonObject detail(JsonObject o) {
        int state = state(o);
        JsonObject d = Store.pick(o, "title", "tankCover", "payAmount", "createTime", "colourDesc", "sizeDesc",
                "specificationsDesc", "specificationsAmount", "serviceCharge", "upstairsAmount", "taxAmount",
                "depositAmount", "dailyRent", "deliversTime", "discountAmount", "isInstallment", "tankLease", "payTime",
                "tankCount", "totalAmount", "orderSumPrice", "orderNumber", "state", "orderMsg", "onePhaseAmount",
                "twoPhaseAmount", "threePhaseAmount", "instalmentsStatus");
        d.addProperty("tankOrderId", o.get("id").getAsString());
        d.addProperty("effectiveTime", o.has("effectiveTime") ? o.get("effectiveTime").getAsString() : "");
        d.addProperty("deductionAmount", "0");
        JsonObject a = o.getAsJsonObject("address");
        d.add("collectAddress", a);
        d.add("addressId", a.get("id"));
        d.add("userName", a.get("receiverName"));
        d.add("userPhone", a.get("receiverPhone"));
        d.addProperty("userAddress", text(a, "province") + text(a, "city") + text(a, "county") + text(a, "receiverAddress"));
        BigDecimal unpaid = state == 10 ? new BigDecimal(o.get("payAmount").getAsString()) : BigDecimal.ZERO;
        d.addProperty("noPayAmount", money(unpaid));
        d.addProperty("surplusPayTime", state == 10 ? Math.max(0, parse(o.get("closeTime").getAsString()) - System.currentTimeMillis()) : 0);
        int months = o.get("tankLease").getAsInt();
        long allDay = 0, leftDay = 0, overDay = 0;
        if (state >= 30 && o.get("deliversTime").getAsString().length() > 0) {
            long start = parse(o.get("deliversTime").getAsString());
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(start);
            end.add(Calendar.MONTH, months);
            long day = 24 * 60 * 60 * 1000L;
            allDay = (end.getTimeInMillis() - start) / day;
            long left = end.getTimeInMillis() - System.currentTimeMillis();
            leftDay = Math.max(0, (left + day - 1) / day);
            overDay = Math.max(0, -left / day);
        }
        d.addProperty("allDay", String.valueOf(allDay));
        d.addProperty("surplusDay", String.valueOf(leftDay));
        d.addProperty("overDay", String.valueOf(overDay));
        List<String> urls = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("evidences")) urls.add(e.getAsJsonObject().get("url").getAsString());
        d.addProperty("evidences", String.join(",", urls));
        List<JsonObject> renewals = table("tankRenewals").where(eq("tankOrderId", o.get("id").getAsLong()).and(eq("payState", "1")));
        d.addProperty("isRenewal", renewals.isEmpty() ? 0 : 1);
        d.add("renewals", Answer.GSON.toJsonTree(renewals));
        return d;
    }

    /** The user's own order of the request's "orderId". */
    private static JsonObject ownOrder(Request req) {
        JsonObject o = tankOrder(req.need("orderId"));
        if (o.get("userId").getAsLong() != req.userId()) throw failure(ERROR, "订单不存在");
        return o;
    }

    private static JsonObject tankOrder(String id) {
        JsonObject o = table("tankOrders").get(number(id));
        if (o == null) throw failure(ERROR, "订单不存在");
        return o;
    }

    /** The user's unpaid order to pay; payType "1" pays one instalment, "2" (or none) all that is due. */
    private static JsonObject payable(Request req) {
        JsonObject o = ownOrder(req);
        if (state(o) != 10) throw failure(ERROR, state(o) == 50 ? "订单已超时" : "订单已支付");
        o.addProperty("pendingPayType", req.str("payType", "2"));
        return o;
    }

    private static JsonObject unpaidRenewal(Request req) {
        JsonObject r = table("tankRenewals").get(number(req.need("orderId")));
        if (r == null || tankOrder(r.get("tankOrderId").getAsString()).get("userId").getAsLong() != req.userId())
            throw failure(ERROR, "续租订单不存在");
        if (r.get("payState").getAsString().equals("1")) throw failure(ERROR, "续租订单已支付");
        return r;
    }

    /**
     * The payment provider told the server that the rental order is paid (the app's Alipay and
     * WeChat stand-ins answer unpaid): one phase of an instalment order when the app asked to pay
     * one ("1"), else all that is due. Tests call it for the orders they pay.
     */
    public static void rentPaid(String orderId) {
        JsonObject o = table("tankOrders").get(number(orderId));
        if (o == null || state(o) != 10) throw new IllegalStateException("no unpaid rental order " + orderId);
        boolean onePhase = o.get("isInstallment").getAsInt() == 1 && "1".equals(text(o, "pendingPayType"));
        o.addProperty("instalmentsStatus", o.get("isInstallment").getAsInt() == 1 ? (onePhase ? 10 : 30) : 0);
        o.addProperty("state", 20);
        o.addProperty("payTime", now());
    }

    /** The provider told the server that the renewal is paid: the order's lease grows by its months. */
    public static void renewalPaid(String renewalId) {
        JsonObject r = table("tankRenewals").get(number(renewalId));
        if (r == null || r.get("payState").getAsString().equals("1")) throw new IllegalStateException("no unpaid renewal " + renewalId);
        r.addProperty("payState", "1");
        r.addProperty("payTime", now());
        JsonObject o = tankOrder(r.get("tankOrderId").getAsString());
        o.addProperty("tankLease", o.get("tankLease").getAsInt() + r.get("tankLease").getAsInt());
    }

    /** An order's state; an unpaid one past its pay window times out first. */
    static int state(JsonObject o) {
        if (o.get("state").getAsInt() == 10 && parse(o.get("closeTime").getAsString()) < System.currentTimeMillis())
            o.addProperty("state", 50);
        return o.get("state").getAsInt();
    }

    static JsonObject weChatSig(String prepayId) {
        JsonObject bean = new JsonObject();
        bean.addProperty("appid", "stand-in");
        bean.addProperty("partnerid", "stand-in");
        bean.addProperty("prepayid", prepayId);
        bean.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        bean.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        bean.addProperty("package", "Sign=WXPay");
        // The sign is the Java hashCode of the prepay id in hexadecimal. WeChat Pay's app payment
        // instead signs appid, partnerid, prepayid, package, noncestr and timestamp together with
        // the merchant's API key, so the nonce and timestamp set above play no part in this sign.
        bean.addProperty("sign", Integer.toHexString(prepayId.hashCode()));
        return bean;
    }

    private static JsonObject tank(String id) {
        JsonObject t = table("tanks").get(number(id));
        if (t == null) throw failure(ERROR, "鱼缸不存在");
        return t;
    }

    // ---- baby (breeding) plans

    private static void registerBaby() {
        on("/mall/v1/babyPlan/rearingTypeList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : table("rearingTypes").all()) out.add(Store.pick(t, "id", "rearingTypeDesc"));
            return ok(out);
        });

        // a new plan, or with "id" the user's plan edited
        on("/mall/v1/babyPlan/save", req -> {
            long me = req.userId();
            String name = req.str("nickName", "").trim();
            if (name.isEmpty()) return fail(ERROR, "请填写宝贝昵称");
            if (table("rearingTypes").get(req.num("rearingTypeId", 0)) == null) return fail(ERROR, "请选择饲养方式");
            JsonObject plan;
            if (req.str("id") != null) {
                plan = ownPlan(req, "id");
            } else {
                plan = new JsonObject();
                plan.addProperty("userId", me);
                plan.addProperty("createTime", now());
                for (int i = 1; i < TASKS.length; i++) plan.addProperty(SWITCHES[i], 0);
                table("babyPlans").add(plan);
            }
            plan.addProperty("nickName", name);
            plan.addProperty("rearingTypeId", req.num("rearingTypeId", 0));
            for (String f : new String[]{"tankLength", "tankWidth", "tankHigh", "loopType", "loopLength", "loopWidth", "loopHigh"}) {
                plan.addProperty(f, req.num(f, 0));
            }
            for (String f : new String[]{"headPic", "fishs", "rearingPics"}) {
                if (req.body().has(f) && !req.body().get(f).isJsonNull()) plan.add(f, req.body().get(f).deepCopy());
            }
            return ok(plan.get("id").getAsString());
        });

        on("/mall/v1/babyPlan/list", req -> {
            long me = req.userId();
            List<JsonObject> rows = table("babyPlans").where(eq("userId", me));
            rows.sort(Comparator.comparingLong(p -> -p.get("id").getAsLong()));
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject p : rows) {
                JsonObject r = Store.pick(p, "headPic", "nickName");
                r.addProperty("babyId", p.get("id").getAsLong());
                r.add("rearingTypeDesc", table("rearingTypes").get(p.get("rearingTypeId").getAsLong()).get("rearingTypeDesc"));
                r.addProperty("days", days(p) + "天");
                r.addProperty("p", remindersOn(p));
                r.addProperty("pdesc", "项提醒");
                records.add(r);
            }
            return ok(page(records, req));
        });

        on("/mall/v1/babyPlan/delete", req -> {
            JsonObject plan = ownPlan(req, "babyId");
            table("babyPlans").remove(eq("id", plan.get("id").getAsLong()));
            return ok();
        });

        on("/mall/v1/babyPlan/info", req -> {
            JsonObject plan = ownPlan(req, "babyId");
            JsonObject out = schedule(plan);
            out.addProperty("babyId", plan.get("id").getAsLong());
            out.addProperty("days", String.valueOf(days(plan)));
            return ok(out);
        });

        on("/mall/v1/babyPlan/allInfo", req -> {
            JsonObject plan = ownPlan(req, "babyId");
            JsonObject out = schedule(plan);
            for (String f : new String[]{"id", "fishs", "rearingTypeId", "tankLength", "tankWidth", "tankHigh", "loopType",
                    "loopLength", "loopWidth", "loopHigh"}) {
                if (plan.has(f)) out.add(f, plan.get(f));
            }
            JsonArray pics = new JsonArray();
            if (plan.has("rearingPics")) {
                for (JsonElement url : plan.getAsJsonArray("rearingPics")) {
                    JsonObject pic = new JsonObject();
                    pic.add("picUrl", url);
                    pics.add(pic);
                }
            }
            out.add("rearingPics", pics);
            out.addProperty("p", String.valueOf(remindersOn(plan)));
            JsonObject states = new JsonObject();
            states.addProperty("babyId", plan.get("id").getAsLong());
            for (int i = 1; i < TASKS.length; i++) states.add(SWITCHES[i], plan.get(SWITCHES[i]));
            out.add("trearingStateEntity", states);
            return ok(out);
        });

        // one task's reminder on (1) or off (0)
        on("/mall/v1/babyPlan/offBabyJpush", req -> {
            JsonObject plan = ownPlan(req, "babyId");
            int task = task(req.num("babyState", 0));
            long onOff = req.num("onOff", -1);
            if (onOff != 0 && onOff != 1) return fail(ERROR, "提醒开关有误");
            if (onOff == 1 && !plan.has("last" + cap(TASKS[task]) + "Time")) return fail(ERROR, "请先设置上次时间");
            plan.addProperty(SWITCHES[task], onOff);
            return ok();
        });

        // when tasks were last done: babyPlans [{babyState, lastTime}]
        on("/mall/v1/babyPlan/editBabyPlan", req -> {
            JsonObject plan = ownPlan(req, "babyId");
            JsonElement plans = req.body().get("babyPlans");
            if (plans == null || !plans.isJsonArray() || plans.getAsJsonArray().size() == 0) return fail(ERROR, "没有要修改的时间");
            List<Object[]> changes = new ArrayList<>();
            for (JsonElement e : plans.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                int task = task(p.has("babyState") ? p.get("babyState").getAsLong() : 0);
                String last = p.has("lastTime") && !p.get("lastTime").isJsonNull() ? p.get("lastTime").getAsString() : "";
                if (last.isEmpty()) continue;
                if (parse(last) > System.currentTimeMillis() + 15 * 24 * 60 * 60 * 1000L) return fail(ERROR, "时间不能晚于15天后");
                changes.add(new Object[]{task, format(new Date(parse(last)))});
            }
            for (Object[] c : changes) plan.addProperty("last" + cap(TASKS[(int) c[0]]) + "Time", (String) c[1]);
            return ok();
        });
    }

    /** The plan's schedule: headPic, nickName, each task's cycle, last time and next time (last + cycle days). */
    private static JsonObject schedule(JsonObject plan) {
        JsonObject type = table("rearingTypes").get(plan.get("rearingTypeId").getAsLong());
        JsonObject out = Store.pick(plan, "headPic", "nickName");
        for (int i = 1; i < TASKS.length; i++) {
            String stem = TASKS[i];
            String cycleKey = stem + "Cycle";
            float cycle = type.get(cycleKey).getAsFloat();
            out.addProperty(cycleKey, cycle);
            String lastKey = "last" + cap(stem) + "Time";
            if (plan.has(lastKey)) {
                String last = plan.get(lastKey).getAsString();
                out.addProperty(lastKey, last);
                out.addProperty(stem + "Time", format(new Date(parse(last) + (long) (cycle * 24 * 60 * 60 * 1000L))));
            }
        }
        return out;
    }

    private static int task(long babyState) {
        if (babyState < 1 || babyState >= TASKS.length) throw failure(ERROR, "任务类型有误");
        return (int) babyState;
    }

    private static JsonObject ownPlan(Request req, String field) {
        JsonObject plan = table("babyPlans").first(eq("id", req.num(field, -1)).and(eq("userId", req.userId())));
        if (plan == null) throw failure(ERROR, "宝贝计划不存在");
        return plan;
    }

    private static long days(JsonObject plan) {
        return (System.currentTimeMillis() - parse(plan.get("createTime").getAsString())) / (24 * 60 * 60 * 1000L) + 1;
    }

    private static int remindersOn(JsonObject plan) {
        int on = 0;
        for (int i = 1; i < TASKS.length; i++) on += plan.get(SWITCHES[i]).getAsInt();
        return on;
    }

    private static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    // ---- encyclopedia

    private static void registerEncyclopedia() {
        on("/mall/v1/encyclopedias/getFishType", req -> ok(table("fishTypes").all()));

        // type "1" novice, "2" daily keeping, "3" advanced; fishType "-1" or none: all; titleCondition: a word of the title
        on("/mall/v1/encyclopedias/getReceptionEncyclopedias", req -> {
            String type = req.str("type", null), fishType = req.str("fishType", "-1"), word = req.str("titleCondition", null);
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject e : table("encyclopedias").all()) {
                if (type != null && !type.equals(e.get("type").getAsString())) continue;
                if (!fishType.equals("-1") && !fishType.equals(e.get("fishType").getAsString())) continue;
                if (word != null && !e.get("title").getAsString().contains(word)) continue;
                records.add(Store.pick(e, "id", "title", "cover", "headPic", "nickName", "lookCount"));
            }
            return ok(page(records, req));
        });

        on("/mall/v1/encyclopedias/getEncyclopediasInfo", req -> {
            JsonObject e = row("encyclopedias", req.need("id"), "百科不存在");
            e.addProperty("lookCount", e.get("lookCount").getAsLong() + 1);
            JsonObject out = Store.pick(e, "id", "content", "title");
            out.addProperty("likeCount", String.valueOf(likes("encyclopedia", e)));
            out.addProperty("isLike", liked(req, "encyclopedia", e) ? 1 : 0);
            return ok(out);
        });

        on("/mall/v1/encyclopedias/encyclopediasLike", req -> ok(toggleLike(req, "encyclopedia",
                row("encyclopedias", req.need("id"), "百科不存在"))));

        on("/mall/v1/esSearch/addFeedback", req -> {
            long me = req.userId();
            long type = req.num("feedbackType", 0);
            if (type != 1 && type != 2) return fail(ERROR, "请选择反馈类型");
            String content = req.str("content", "").trim();
            if (content.isEmpty()) return fail(ERROR, "请填写反馈内容");
            if (content.length() > 500) return fail(ERROR, "反馈内容不能超过500字");
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            row.addProperty("feedbackType", type);
            row.addProperty("content", content);
            row.add("listPic", req.body().has("listPic") ? req.body().get("listPic") : new JsonArray());
            row.addProperty("createTime", now());
            table("feedbacks").add(row);
            return ok();
        });
    }

    // ---- news (dailies)

    private static void registerNews() {
        on("/mall/v1/encyclopedias/getReceptiondaily", req -> {
            List<JsonObject> rows = table("dailies").all();
            rows.sort(Comparator.comparing((JsonObject d) -> d.get("dailyReleaseTime").getAsString()).reversed());
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject d : rows) {
                JsonObject r = Store.pick(d, "id", "title", "lookCount", "dailyReleaseTime");
                JsonArray pics = new JsonArray();
                int i = 0;
                for (JsonElement url : d.getAsJsonArray("pics")) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("id", d.get("id").getAsLong() * 10 + i++);
                    pic.add("dailyId", d.get("id"));
                    pic.add("dailyUrl", url);
                    pics.add(pic);
                }
                r.add("dailyPic", pics);
                records.add(r);
            }
            return ok(page(records, req));
        });

        on("/mall/v1/encyclopedias/getDailyinfo", req -> {
            JsonObject d = row("dailies", req.need("id"), "资讯不存在");
            d.addProperty("lookCount", d.get("lookCount").getAsLong() + 1);
            JsonObject out = Store.pick(d, "id", "title", "content", "dailyReleaseTime", "lookCount", "nickName", "headPic");
            out.addProperty("likeCount", String.valueOf(likes("daily", d)));
            out.addProperty("isLike", liked(req, "daily", d) ? 1 : 0);
            return ok(out);
        });

        on("/mall/v1/encyclopedias/dailyLike", req -> ok(toggleLike(req, "daily", row("dailies", req.need("id"), "资讯不存在"))));
    }

    /** The seed's own likes (likeCount) and the users'. */
    private static long likes(String kind, JsonObject target) {
        return num(target, "likeCount") + table("likes").count(eq("kind", kind).and(eq("targetId", target.get("id").getAsLong())));
    }

    private static boolean liked(Request req, String kind, JsonObject target) {
        JsonObject me = req.userOrNull();
        return me != null && table("likes").first(eq("kind", kind).and(eq("targetId", target.get("id").getAsLong()))
                .and(eq("userId", me.get("id").getAsLong()))) != null;
    }

    /** Likes the target, or takes the like back; answers "1" liked, "0" not. */
    private static String toggleLike(Request req, String kind, JsonObject target) {
        long me = req.userId();
        Predicate<JsonObject> mine = eq("kind", kind).and(eq("targetId", target.get("id").getAsLong())).and(eq("userId", me));
        if (table("likes").remove(mine) > 0) return "0";
        JsonObject like = new JsonObject();
        like.addProperty("userId", me);
        like.addProperty("kind", kind);
        like.addProperty("targetId", target.get("id").getAsLong());
        table("likes").add(like);
        return "1";
    }

    // ---- real name, safe protection

    private static void registerOthers() {
        // the ID card check (AuthIDCardActivity, started by the store settle-in and the live application)
        on("/mall/v1/shopSettledIn/realName", req -> {
            JsonObject me = req.user();
            String name = req.str("name", "").trim();
            if (name.isEmpty()) return fail(ERROR, "请填写真实姓名");
            String idNumber = req.str("idNumber", "").trim().toUpperCase();
            if (!idCard(idNumber)) return fail(ERROR, "身份证号码有误");
            for (String f : new String[]{"positive", "back", "handheldCertificates"}) {
                if (req.str(f, null) == null) return fail(ERROR, "请上传身份证照片");
            }
            JsonObject row = Store.pick(req.body(), "positive", "back", "handheldCertificates");
            row.addProperty("userId", me.get("id").getAsLong());
            row.addProperty("name", name);
            row.addProperty("idNumber", idNumber);
            row.addProperty("createTime", now());
            table("realNames").remove(eq("userId", me.get("id").getAsLong()));
            table("realNames").add(row);
            me.addProperty("idNumber", idNumber);
            me.addProperty("realName", name);
            return ok();
        });

        on("mall/v1/aXBAdmin/getAXBMoney", req -> ok(table("axb").all().get(0).get("price").getAsString()));
        // the app sends the number of cards as "orderId"
        on("/order/v1/user/order/getZfbPayAxbSig", req -> {
            JsonObject o = axbOrder(req);
            // The sign is the card order's id times 7919 in hexadecimal, not a signature by the
            // merchant's key over the whole parameter string as Alipay uses.
            return ok("app_id=stand-in&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"AXB" + o.get("id").getAsString()
                    + "\",\"total_amount\":\"" + o.get("amount").getAsString() + "\",\"subject\":\"安心保\"}&sign="
                    + Long.toHexString(o.get("id").getAsLong() * 7919));
        });
        on("/order/v1/user/order/getWxPayAxbSig", req -> ok(weChatSig("wxAXB" + axbOrder(req).get("id").getAsString())));
    }

    private static JsonObject axbOrder(Request req) {
        long me = req.userId();
        long count = req.num("orderId", 0);
        if (count < 1) throw failure(ERROR, "请选择购买数量");
        JsonObject o = new JsonObject();
        o.addProperty("userId", me);
        o.addProperty("count", count);
        o.addProperty("amount", money(new BigDecimal(table("axb").all().get(0).get("price").getAsString()).multiply(BigDecimal.valueOf(count))));
        o.addProperty("createTime", now());
        return table("axbOrders").add(o);
    }

    /** An 18-character resident ID number: 17 digits, a check character (ISO 7064 MOD 11-2). */
    static boolean idCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // ---- helpers

    private static JsonObject row(String table, String id, String missing) {
        JsonObject r = table(table).get(number(id));
        if (r == null) throw failure(ERROR, missing);
        return r;
    }

    static long number(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long num(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsLong() : 0;
    }

    private static BigDecimal money(JsonObject row, String field) {
        return new BigDecimal(row.get(field).getAsString());
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw failure(ERROR, "时间格式有误: " + time);
        }
    }
}
