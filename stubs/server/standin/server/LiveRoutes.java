/*
 * stubs/server: the stand-in server's live streaming: applying to be an anchor, notices and their
 * subscribers, opening and closing lives, joining, likes, danmu, gifts paid with yubi (coins),
 * ranks, a live's board, replays, the goods shown in a live, PK and co-hosting (call).
 *
 * Tables (name: fields; who fills them):
 *   liveAuths: userId, state (0 approved, 2 applying), phone, content, email, weChat, label (0 fish
 *              friend, 1 merchant: the anchor type) (applyOpeningLive; an operator approves)
 *   notices: userId, liveTitle, liveCover, noticeTime ("yyyy-MM-dd HH:mm:ss"), content, goodIDs,
 *            status (0 announced, 1 went live)      noticeUsers: noticeId, userId (subscribers)
 *   lives: userId, liveTitle, liveCover, lon, lat, isHorizontal, type (quality), goodsIds, noticeId,
 *          groupId, roomNumber, status (1 live, 0 ended), startTime, endTime (ms), popularity
 *          (joins), pointPraise (likes), viewers (user ids), backUrl (replay), backRemoved
 *   liveActions: liveId, userId, kind ("like", "danmu", "gift"), msg, giftId, count, yb (coins
 *                spent), anchorId, time (ms)
 *   yubi: userId, balance (coins; bought through the wallet, spent on gifts)
 *   pks: liveId (inviter), pkLiveId (invitee), ruleId, status (0 invited, 1 on, 2 refused,
 *        3 cancelled, 4 closed), startTime     calls: liveId (caller), toLiveId, toUserId, status (same)
 *   gifts (seed): giftDesc, icon, giftPrice, giftType, effect     pkRules (seed): pkTime (minutes)
 * Reads users, follows, gags (UserRoutes), shops, products, specs (StoreRoutes / MallRoutes).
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveRoutes {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private LiveRoutes() {
    }

    static void register() {
        on("/live/v1/banner/getBanner", req -> ok(HomeRoutes.banners("live")));

        // ---- applying to be an anchor
        on("mall/v1/shopSettledIn/isAuthentication", req ->
                ok(req.user().has("verification") ? req.user().get("verification").getAsInt() : 0));

        on("live/v1/userLive/applyOpeningLive", req -> {
            long me = req.userId();
            JsonObject auth = table("liveAuths").first(eq("userId", me));
            if (auth != null && auth.get("state").getAsInt() == 0) return fail(ERROR, "您已开通直播");
            if (auth != null && auth.get("state").getAsInt() == 2) return fail(ERROR, "申请审核中，请耐心等待");
            if (req.str("phone", "").length() != 11) return fail(ERROR, "请输入合法手机号码");
            if (auth == null) {
                auth = new JsonObject();
                auth.addProperty("userId", me);
                table("liveAuths").add(auth);
            }
            auth.addProperty("state", 2);
            for (String f : new String[]{"phone", "content", "email", "weChat"}) auth.addProperty(f, req.str(f));
            auth.addProperty("label", req.num("label", 0));
            return ok();
        });

        on("live/v1/userLive/getAnchorType", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("anchorType", approved(req.userId()).get("label").getAsInt());
            return ok(out);
        });

        // ---- the anchor's dashboard
        on("/live/v1/roomOperation/getLiveRoomInfo", req -> {
            JsonObject me = req.user();
            long id = me.get("id").getAsLong();
            JsonObject info = new JsonObject();
            info.add("portrait", me.get("headPic"));
            info.add("nickName", me.get("nickName"));
            info.addProperty("grade", grade(me));
            info.addProperty("attention", table("follows").count(eq("userId", id)));
            info.addProperty("fans", table("follows").count(eq("toUserId", id)));
            long income = 0, gifts = 0;
            for (JsonObject a : table("liveActions").where(eq("anchorId", id).and(eq("kind", "gift")))) {
                income += a.get("yb").getAsLong();
                gifts += a.get("count").getAsLong();
            }
            info.addProperty("totalIncome", income);
            info.addProperty("fishMoney", balance(id));
            info.addProperty("liveGift", gifts);
            JsonObject shop = table("shops").first(eq("userId", id));
            info.addProperty("shopId", shop == null ? null : shop.get("id").getAsString());
            return ok(info);
        });

        on("live/v1/roomOperation/userNotice", req -> {
            long me = req.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : table("notices").where(eq("userId", me).and(eq("status", 0)))) rows.add(noticeRecord(n, me));
            return ok(page(rows, req));
        });

        on("live/v1/userLive/getPlayBackByUser", req -> {
            long me = req.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : replays()) {
                if (l.get("userId").getAsLong() == me) rows.add(liveRecord(l));
            }
            return ok(page(rows, req));
        });

        on("live/v1/Apply/playBackRemove", req -> {
            JsonObject live = table("lives").get(req.num("videoId", 0));
            if (live == null || live.get("userId").getAsLong() != req.userId()) return fail(ERROR, "回放不存在");
            live.addProperty("backRemoved", true);
            return ok();
        });

        // ---- notices
        on("live/v1/roomOperation/getNoticeInfo", req -> {
            JsonObject n = table("notices").get(req.num("noticeId", 0));
            if (n == null) return ok();
            JsonObject user = req.userOrNull();
            return ok(noticeRecord(n, user == null ? 0 : user.get("id").getAsLong()));
        });

        on("/live/v1/roomOperation/reservationLive", req -> {
            long me = approved(req.userId()).get("userId").getAsLong();
            String title = req.str("liveTitle", "");
            if (title.isEmpty() || req.str("content", "").isEmpty()) return fail(ERROR, "请填写预告标题和简介");
            millis(req.need("noticeTime"));
            JsonObject n = req.str("id") == null ? null : table("notices").get(req.num("id", 0));
            if (n == null || n.get("userId").getAsLong() != me) {
                n = new JsonObject();
                n.addProperty("userId", me);
                n.addProperty("status", 0);
                table("notices").add(n);
            }
            n.addProperty("liveTitle", title);
            n.addProperty("content", req.str("content"));
            n.addProperty("liveCover", req.str("liveCover"));
            n.addProperty("noticeTime", req.str("noticeTime"));
            n.add("goodIDs", req.body().has("goodIDs") ? req.body().get("goodIDs") : new JsonArray());
            return ok("预告成功");
        });

        on("/live/v1/roomOperation/removeNotice", req -> {
            long me = req.userId();
            if (table("notices").remove(eq("id", req.num("noticeId", 0)).and(eq("userId", me))) == 0) return fail(ERROR, "预告不存在");
            table("noticeUsers").remove(eq("noticeId", req.num("noticeId", 0)));
            return ok("取消成功");
        });

        on("/live/v1/noticeUser/addNoticeUser", req -> {
            long me = req.userId();
            long noticeId = req.num("channelId", 0);
            if (table("notices").get(noticeId) == null) return fail(ERROR, "预告不存在");
            table("noticeUsers").remove(eq("noticeId", noticeId).and(eq("userId", me)));
            if (req.num("channelStatus", 0) == 1) {
                JsonObject row = new JsonObject();
                row.addProperty("noticeId", noticeId);
                row.addProperty("userId", me);
                table("noticeUsers").add(row);
            }
            return ok();
        });

        // ---- the live tab's lists
        on("/live/v1/live/allLive", req -> {
            boolean pkOnly = req.num("liveType", 0) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : byPopularity(table("lives").where(eq("status", 1)))) {
                if (!pkOnly || pkOf(l.get("id").getAsLong()) != null) rows.add(liveRecord(l));
            }
            return ok(page(rows, req));
        });

        // the home tab's hot lives (LiveRecommendBean2): a page of the lives on air, and as many of
        // the coming notices and of the replays
        on("/live/v1/live/getPlayHotBack", req -> {
            JsonObject user = req.userOrNull();
            List<JsonObject> onAir = new ArrayList<>(), notices = new ArrayList<>(), backs = new ArrayList<>();
            for (JsonObject l : byPopularity(table("lives").where(eq("status", 1)))) onAir.add(liveRecord(l));
            List<JsonObject> coming = table("notices").where(eq("status", 0));
            coming.sort(Comparator.comparing(n -> n.get("noticeTime").getAsString()));
            for (JsonObject n : coming) notices.add(noticeRecord(n, user == null ? 0 : user.get("id").getAsLong()));
            for (JsonObject l : replays()) backs.add(liveRecord(l));
            int size = (int) Math.max(1, req.num("size", 10));
            JsonObject out = new JsonObject();
            out.add("trailerOrLiveList", page(onAir, req));
            out.add("liveNoticeList", Answer.GSON.toJsonTree(notices.subList(0, Math.min(size, notices.size()))));
            out.add("livePlayBackList", Answer.GSON.toJsonTree(backs.subList(0, Math.min(size, backs.size()))));
            return ok(out);
        });

        on("live/v1/live/getPlayback", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : replays()) rows.add(liveRecord(l));
            return ok(page(rows, req));
        });

        on("/live/v1/live/notice", req -> {
            JsonObject user = req.userOrNull();
            long me = user == null ? 0 : user.get("id").getAsLong();
            List<JsonObject> notices = table("notices").where(eq("status", 0));
            notices.sort(Comparator.comparing(n -> n.get("noticeTime").getAsString()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices) rows.add(noticeRecord(n, me));
            return ok(page(rows, req));
        });

        // 30 popularity of anchors (joins of their lives), 10 coins spent on gifts, 20 likes and danmu sent
        on("live/v1/live/getRankingList", req -> {
            int type = (int) req.num("type", 30);
            Map<Long, Long> values = new HashMap<>();
            if (type == 30) {
                for (JsonObject l : table("lives").all()) values.merge(l.get("userId").getAsLong(), l.get("popularity").getAsLong(), Long::sum);
            } else {
                for (JsonObject a : table("liveActions").all()) {
                    boolean gift = "gift".equals(a.get("kind").getAsString());
                    if (type == 10 && gift) values.merge(a.get("userId").getAsLong(), a.get("yb").getAsLong(), Long::sum);
                    if (type == 20 && !gift) values.merge(a.get("userId").getAsLong(), 1L, Long::sum);
                }
            }
            JsonObject viewer = req.userOrNull();
            List<JsonObject> rows = new ArrayList<>();
            values.entrySet().stream().filter(e -> e.getValue() > 0)
                    .sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).forEach(e -> {
                        JsonObject u = table("users").get(e.getKey());
                        JsonObject row = Store.pick(u, "nickName", "headPic", "vipLevel");
                        row.add("portrait", u.get("headPic"));
                        row.addProperty("userId", e.getKey());
                        row.addProperty("type", type);
                        row.addProperty("val", e.getValue());
                        row.addProperty("isFans", viewer != null && table("follows").count(
                                eq("userId", viewer.get("id").getAsLong()).and(eq("toUserId", e.getKey()))) > 0 ? 1 : 0);
                        rows.add(row);
                    });
            long size = Math.max(1, req.num("size", 10));
            int from = (int) Math.min(rows.size(), (Math.max(1, req.num("current", 1)) - 1) * size);
            return ok(rows.subList(from, (int) Math.min(rows.size(), from + size)));
        });

        // ---- opening and closing a live
        on("/live/v1/roomOperation/applyLive", req -> {
            long me = approved(req.userId()).get("userId").getAsLong();
            if (req.str("liveTitle", "").isEmpty()) return fail(ERROR, "请填写直播标题");
            for (JsonObject running : table("lives").where(eq("userId", me).and(eq("status", 1)))) end(running);
            JsonObject live = new JsonObject();
            live.addProperty("userId", me);
            for (String f : new String[]{"liveTitle", "liveCover", "noticeId"}) live.addProperty(f, req.str(f));
            live.addProperty("lon", req.num("lon", 0));
            live.addProperty("lat", req.num("lat", 0));
            live.addProperty("isHorizontal", req.num("isHorizontal", 0));
            live.addProperty("type", req.num("type", 0));
            live.add("goodsIds", req.body().has("goodsIds") && req.body().get("goodsIds").isJsonArray() ? req.body().get("goodsIds") : new JsonArray());
            live.addProperty("status", 1);
            live.addProperty("startTime", System.currentTimeMillis());
            live.addProperty("popularity", 0);
            live.addProperty("pointPraise", 0);
            live.add("viewers", new JsonArray());
            table("lives").add(live);
            long id = live.get("id").getAsLong();
            live.addProperty("groupId", "@TGS#live" + id);
            live.addProperty("roomNumber", String.valueOf(id));
            JsonObject notice = table("notices").get(req.num("noticeId", 0));
            if (notice != null && notice.get("userId").getAsLong() == me) notice.addProperty("status", 1);
            JsonObject out = new JsonObject();
            out.addProperty("liveId", String.valueOf(id));
            out.add("groupId", live.get("groupId"));
            out.addProperty("pushUrl", "rtmp://127.0.0.1/live/" + id);
            return ok(out);
        });

        on("/live/v1/roomOperation/closeLive", req -> {
            JsonObject me = req.user();
            long anchor = me.get("id").getAsLong();
            JsonObject live = table("lives").first(eq("userId", anchor).and(eq("status", 1)));
            if (live == null) return fail(ERROR, "当前没有直播");
            end(live);
            long id = live.get("id").getAsLong();
            JsonObject out = new JsonObject();
            Map<Long, Integer> giftCounts = new LinkedHashMap<>();
            long giftCount = 0;
            for (JsonObject a : table("liveActions").where(eq("liveId", id).and(eq("kind", "gift")))) {
                giftCounts.merge(a.get("giftId").getAsLong(), a.get("count").getAsInt(), Integer::sum);
                giftCount += a.get("count").getAsLong();
            }
            List<Map.Entry<Long, Integer>> top = new ArrayList<>(giftCounts.entrySet());
            top.sort(Map.Entry.<Long, Integer>comparingByValue().reversed());
            for (int i = 0; i < Math.min(3, top.size()); i++) {
                out.add("gift" + (i + 1) + "Icon", table("gifts").get(top.get(i).getKey()).get("icon"));
                out.addProperty("gift" + (i + 1) + "Count", top.get(i).getValue());
            }
            out.addProperty("onlookerCount", live.getAsJsonArray("viewers").size());
            out.addProperty("newGiftCount", giftCount);
            out.addProperty("liveTime", (live.get("endTime").getAsLong() - live.get("startTime").getAsLong()) / 1000);
            out.add("portrait", me.get("headPic"));
            out.addProperty("grade", grade(me));
            // the store's ids only grow, so a follow with a larger id than the live came during it
            out.addProperty("newFans", table("follows").count(r -> r.get("toUserId").getAsLong() == anchor && r.get("id").getAsLong() > id));
            out.addProperty("liveId", id);
            return ok(out);
        });

        // ---- watching
        on("/live/v1/userLive/join", req -> {
            JsonObject live = running(req.num("liveId", 0));
            JsonObject user = req.userOrNull();
            live.addProperty("popularity", live.get("popularity").getAsLong() + 1);
            if (user != null && !live.getAsJsonArray("viewers").contains(user.get("id"))) live.getAsJsonArray("viewers").add(user.get("id"));
            long id = live.get("id").getAsLong();
            JsonObject out = streams(live);
            out.addProperty("liveId", String.valueOf(id));
            out.add("groupId", live.get("groupId"));
            out.add("roomNumber", live.get("roomNumber"));
            out.add("liveUserId", live.get("userId"));
            out.add("headPic", table("users").get(live.get("userId").getAsLong()).get("headPic"));
            out.add("isHorizontal", live.get("isHorizontal"));
            JsonObject pk = pkOf(id);
            out.addProperty("liveType", pk == null ? 0 : 1);
            if (pk != null) {
                long start = pk.get("startTime").getAsLong();
                out.addProperty("attackPkLiveId", pk.get("liveId").getAsString());
                out.addProperty("attackPkVal", giftValue(pk.get("liveId").getAsLong(), start));
                out.addProperty("guardPkLiveId", pk.get("pkLiveId").getAsString());
                out.addProperty("guardPkVal", giftValue(pk.get("pkLiveId").getAsLong(), start));
                long minutes = table("pkRules").get(pk.get("ruleId").getAsLong()).get("pkTime").getAsLong();
                out.addProperty("surpluTime", Math.max(0, (start + minutes * 60000 - System.currentTimeMillis()) / 1000));
            }
            return ok(out);
        });

        on("/live/v1/userLive/like", req -> {
            JsonObject live = running(req.num("liveId", 0));
            live.addProperty("pointPraise", live.get("pointPraise").getAsLong() + 1);
            JsonObject user = req.userOrNull();
            if (user != null) action(live, user.get("id").getAsLong(), "like");
            return ok();
        });

        on("/live/v1/gift/sendDanMu", req -> {
            long me = req.userId();
            JsonObject live = running(req.num("roomNumber", 0));
            if (req.str("msg", "").trim().isEmpty()) return fail(ERROR, "请输入内容");
            if (table("gags").count(eq("anchorId", live.get("userId").getAsLong()).and(eq("userId", me))) > 0) return fail(ERROR, "您已被主播禁言");
            action(live, me, "danmu").addProperty("msg", req.str("msg"));
            return ok();
        });

        on("/live/v1/gift/getGiftList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : table("gifts").all()) out.add(g.deepCopy());
            return ok(out);
        });

        on("/live/v1/yub/getYvBbalance", req -> ok(balance(req.userId())));

        on("/live/v1/gift/sendGift", req -> {
            long me = req.userId();
            JsonObject live = running(req.num("roomNumber", 0));
            JsonObject gift = table("gifts").get(req.num("giftID", 0));
            if (gift == null) return fail(ERROR, "礼物不存在");
            long count = req.num("giftCount", 1);
            if (count < 1) return fail(ERROR, "数量不能少于1");
            long cost = gift.get("giftPrice").getAsLong() * count;
            JsonObject wallet = table("yubi").first(eq("userId", me));
            if (wallet == null || wallet.get("balance").getAsLong() < cost) return fail(ERROR, "鱼币不足，请充值");
            wallet.addProperty("balance", wallet.get("balance").getAsLong() - cost);
            JsonObject a = action(live, me, "gift");
            a.add("giftId", gift.get("id"));
            a.addProperty("count", count);
            a.addProperty("yb", cost);
            return ok("赠送成功");
        });

        on("live/v1/userLive/getLiveGoods", req -> {
            JsonObject live = table("lives").get(req.num("liveId", 0));
            if (live == null) return fail(ERROR, "直播不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement goodsId : live.getAsJsonArray("goodsIds")) {
                JsonObject p = table("products").get(goodsId.getAsLong());
                if (p == null || p.get("commState").getAsInt() != 10) continue;
                JsonObject row = goods(p);
                row.addProperty("goodsId", p.get("id").getAsLong());
                row.addProperty("haveAxb", 0);
                JsonArray specs = new JsonArray();
                for (JsonObject s : table("specs").where(eq("productId", p.get("id").getAsLong()))) {
                    JsonObject spec = Store.pick(s, "commodityDescribe", "commodityPrice");
                    spec.addProperty("id", s.get("id").getAsString());
                    specs.add(spec);
                }
                row.add("specificationEntitys", specs);
                out.add(row);
            }
            return ok(out);
        });

        // the anchor's shop goods to show in a live, by title
        on("live/v1/roomOperation/getShopGoods", req -> {
            long me = req.userId();
            JsonObject shop = table("shops").first(eq("userId", me));
            String title = req.str("title", "");
            List<JsonObject> rows = new ArrayList<>();
            if (shop != null) {
                for (JsonObject p : table("products").where(eq("shopId", shop.get("id").getAsLong()).and(eq("commState", 10)))) {
                    if (p.get("commodityTitle").getAsString().contains(title)) rows.add(goods(p));
                }
            }
            return ok(page(rows, req));
        });

        // the gift givers of a live, most coins first; the board shows userId as the name
        on("live/v1/userLive/getLiveGiftList", req -> {
            long liveId = req.num("liveId", 0);
            Map<Long, Long> given = new HashMap<>();
            for (JsonObject a : table("liveActions").where(eq("liveId", liveId).and(eq("kind", "gift")))) {
                given.merge(a.get("userId").getAsLong(), a.get("yb").getAsLong(), Long::sum);
            }
            List<JsonObject> rows = new ArrayList<>();
            given.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).forEach(e -> {
                JsonObject u = table("users").get(e.getKey());
                JsonObject row = new JsonObject();
                row.add("userId", u.get("nickName"));
                row.add("headPic", u.get("headPic"));
                row.addProperty("contribution", e.getValue() + "鱼币");
                rows.add(row);
            });
            return ok(page(rows, req));
        });

        // gifts received between startTime and endTime (ms), one row a gift, most coins first (yb: the price of one)
        on("sys/v1/wallet/giftIncomeInfo", req -> {
            long me = req.userId();
            long from = req.num("startTime", 0), to = req.num("endTime", Long.MAX_VALUE - 999);
            Map<Long, Long> counts = new LinkedHashMap<>();
            Map<Long, Long> last = new HashMap<>();
            for (JsonObject a : table("liveActions").where(eq("anchorId", me).and(eq("kind", "gift")))) {
                long t = a.get("time").getAsLong();
                if (t < from || t > to + 999) continue;
                counts.merge(a.get("giftId").getAsLong(), a.get("count").getAsLong(), Long::sum);
                last.merge(a.get("giftId").getAsLong(), t, Math::max);
            }
            List<JsonObject> rows = new ArrayList<>();
            counts.entrySet().stream().sorted(Comparator.comparingLong((Map.Entry<Long, Long> e) ->
                    -e.getValue() * table("gifts").get(e.getKey()).get("giftPrice").getAsLong())).forEach(e -> {
                JsonObject g = table("gifts").get(e.getKey());
                JsonObject row = Store.pick(g, "icon", "giftDesc");
                row.addProperty("count", String.valueOf(e.getValue()));
                row.addProperty("yb", g.get("giftPrice").getAsString());
                row.addProperty("time", new SimpleDateFormat(TIME).format(last.get(e.getKey())));
                rows.add(row);
            });
            JsonObject out = new JsonObject();
            out.add("items", page(rows, req));
            return ok(out);
        });

        // ---- PK and co-hosting: each lists the other running lives free for it
        on("/live/v1/pk/getRule", req -> ok(table("pkRules").all()));
        on("/live/v1/pk/getPkAnchorInfo", req -> ok(page(partners(req.num("liveId", 0), "pks"), req)));
        on("/live/v1/call/getCallAnchors", req -> ok(page(partners(req.num("liveId", 0), "calls"), req)));

        on("/live/v1/pk/startPK", req -> {
            JsonObject mine = ownLive(req.userId());
            JsonObject other = running(req.num("pkLiveId", 0));
            if (table("pkRules").get(req.num("ruleId", 0)) == null) return fail(ERROR, "请选择PK时长");
            if (busy("pks", mine.get("id").getAsLong()) || busy("pks", other.get("id").getAsLong())) return fail(ERROR, "对方正在PK中");
            JsonObject pk = link("pks", mine, other);
            pk.addProperty("pkLiveId", other.get("id").getAsLong());
            pk.addProperty("ruleId", req.num("ruleId", 0));
            JsonObject out = new JsonObject();
            out.addProperty("pkId", pk.get("id").getAsString());
            return ok(out);
        });
        on("/live/v1/pk/acceptPK", req -> ok(answer("pks", req, 1)));
        on("/live/v1/pk/refusePK", req -> {
            answer("pks", req, 2);
            return ok("已拒绝");
        });
        on("/live/v1/pk/cancelPK", req -> ok(cancel("pks", req)));
        on("/live/v1/pk/closePK", req -> {
            JsonObject pk = pkOf(ownLive(req.userId()).get("id").getAsLong());
            if (pk == null) return fail(ERROR, "当前没有PK");
            pk.addProperty("status", 4);
            return ok("PK已结束");
        });

        on("/live/v1/call/startCall", req -> {
            JsonObject mine = ownLive(req.userId());
            JsonObject other = running(req.num("toLiveId", 0));
            if (busy("calls", mine.get("id").getAsLong()) || busy("calls", other.get("id").getAsLong())) return fail(ERROR, "对方正在连麦中");
            JsonObject call = link("calls", mine, other);
            call.addProperty("toLiveId", other.get("id").getAsLong());
            JsonObject out = new JsonObject();
            out.addProperty("callId", call.get("id").getAsString());
            out.addProperty("toLiveId", other.get("id").getAsString());
            return ok(out);
        });
        on("/live/v1/call/acceptCall", req -> ok(answer("calls", req, 1)));
        on("/live/v1/call/refuseCall", req -> {
            answer("calls", req, 2);
            return ok("已拒绝");
        });
        on("/live/v1/call/cancelCall", req -> ok(cancel("calls", req)));
        on("live/v1/call/closeCall", req -> {
            JsonObject call = table("calls").get(req.num("callId", 0));
            if (call == null || call.get("status").getAsInt() != 1) return fail(ERROR, "当前没有连麦");
            call.addProperty("status", 4);
            return ok("连麦已结束");
        });
    }

    /** The approved anchor's application; 500 "未开通直播权限" otherwise. */
    private static JsonObject approved(long userId) {
        JsonObject auth = table("liveAuths").first(eq("userId", userId).and(eq("state", 0)));
        if (auth == null) throw failure(ERROR, "未开通直播权限");
        if (!auth.has("label")) auth.addProperty("label", 0);
        return auth;
    }

    private static String grade(JsonObject user) {
        return user.has("vipLevel") && !user.get("vipLevel").isJsonNull() ? user.get("vipLevel").getAsString() : "0";
    }

    static long balance(long userId) {
        JsonObject wallet = table("yubi").first(eq("userId", userId));
        return wallet == null ? 0 : wallet.get("balance").getAsLong();
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            throw failure(ERROR, "时间格式不对: " + time);
        }
    }

    private static JsonObject running(long liveId) {
        JsonObject live = table("lives").get(liveId);
        if (live == null || live.get("status").getAsInt() != 1) throw failure(ERROR, "直播已结束");
        return live;
    }

    private static JsonObject ownLive(long userId) {
        JsonObject live = table("lives").first(eq("userId", userId).and(eq("status", 1)));
        if (live == null) throw failure(ERROR, "当前没有直播");
        return live;
    }

    private static void end(JsonObject live) {
        live.addProperty("status", 0);
        live.addProperty("endTime", System.currentTimeMillis());
        live.addProperty("backUrl", StandInServer.baseUrl() + "files/replay-" + live.get("id").getAsString() + ".mp4");
        for (String links : new String[]{"pks", "calls"}) {
            for (JsonObject l : table(links).where(r -> r.get("status").getAsInt() <= 1)) {
                if (l.get("liveId").equals(live.get("id")) || l.get(links.equals("pks") ? "pkLiveId" : "toLiveId").equals(live.get("id"))) {
                    l.addProperty("status", 4);
                }
            }
        }
    }

    private static List<JsonObject> replays() {
        List<JsonObject> lives = table("lives").where(r -> r.get("status").getAsInt() == 0 && !r.has("backRemoved"));
        lives.sort(Comparator.comparingLong((JsonObject r) -> r.get("endTime").getAsLong()).reversed());
        return lives;
    }

    private static List<JsonObject> byPopularity(List<JsonObject> lives) {
        lives.sort(Comparator.comparingLong((JsonObject r) -> r.get("popularity").getAsLong()).reversed());
        return lives;
    }

    /** A live as LiveRecommendBean.Records. */
    private static JsonObject liveRecord(JsonObject l) {
        JsonObject u = table("users").get(l.get("userId").getAsLong());
        JsonObject row = Store.pick(l, "liveTitle", "liveCover", "popularity", "pointPraise", "backUrl");
        row.addProperty("id", l.get("id").getAsString());
        row.add("portrait", u.get("headPic"));
        row.add("nickName", u.get("nickName"));
        row.addProperty("grade", grade(u));
        row.addProperty("liveType", pkOf(l.get("id").getAsLong()) == null ? 0 : 1);
        return row;
    }

    /** A notice as LiveRecommendBean.Records / LiveNoticeBean; status and isAttention: viewer subscribed. */
    private static JsonObject noticeRecord(JsonObject n, long viewer) {
        JsonObject u = table("users").get(n.get("userId").getAsLong());
        JsonObject row = Store.pick(n, "liveTitle", "liveCover", "noticeTime", "content", "goodIDs");
        row.addProperty("id", n.get("id").getAsString());
        row.addProperty("noticeUserId", n.get("userId").getAsString());
        row.add("portrait", u.get("headPic"));
        row.add("nickName", u.get("nickName"));
        row.addProperty("grade", grade(u));
        int subscribed = table("noticeUsers").count(eq("noticeId", n.get("id").getAsLong()).and(eq("userId", viewer))) > 0 ? 1 : 0;
        row.addProperty("status", subscribed);
        row.addProperty("isAttention", subscribed);
        JsonArray goods = new JsonArray();
        if (n.has("goodIDs") && n.get("goodIDs").isJsonArray()) {
            for (JsonElement id : n.getAsJsonArray("goodIDs")) {
                JsonObject p = table("products").get(id.getAsLong());
                if (p != null) goods.add(goods(p));
            }
        }
        row.add("goods", goods);
        return row;
    }

    /** A product as LiveShopGoodBean.Records: its default (else first) spec's prices. */
    private static JsonObject goods(JsonObject p) {
        List<JsonObject> specs = table("specs").where(eq("productId", p.get("id").getAsLong()));
        JsonObject spec = specs.stream().filter(s -> s.has("isDefault") && s.get("isDefault").getAsInt() == 1).findFirst()
                .orElse(specs.isEmpty() ? new JsonObject() : specs.get(0));
        JsonObject row = new JsonObject();
        row.addProperty("goodsId", p.get("id").getAsString());
        row.add("goodsTitle", p.get("commodityTitle"));
        row.add("goodsCover", p.get("coverPic"));
        row.add("goodsPrice", spec.get("commodityPrice"));
        row.add("fansPrice", spec.get("fansPrice"));
        return row;
    }

    private static JsonObject streams(JsonObject live) {
        String id = live.get("id").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("rtmp", "rtmp://127.0.0.1/live/" + id);
        out.addProperty("flv", StandInServer.baseUrl() + "live/" + id + ".flv");
        out.addProperty("hls", StandInServer.baseUrl() + "live/" + id + ".m3u8");
        return out;
    }

    private static JsonObject action(JsonObject live, long userId, String kind) {
        JsonObject a = new JsonObject();
        a.add("liveId", live.get("id"));
        a.add("anchorId", live.get("userId"));
        a.addProperty("userId", userId);
        a.addProperty("kind", kind);
        a.addProperty("time", System.currentTimeMillis());
        return table("liveActions").add(a);
    }

    private static long giftValue(long liveId, long since) {
        long sum = 0;
        for (JsonObject a : table("liveActions").where(eq("liveId", liveId).and(eq("kind", "gift")))) {
            if (a.get("time").getAsLong() >= since) sum += a.get("yb").getAsLong();
        }
        return sum;
    }

    /** The PK a live is in (accepted, not closed), or null. */
    private static JsonObject pkOf(long liveId) {
        return table("pks").first(r -> r.get("status").getAsInt() == 1
                && (r.get("liveId").getAsLong() == liveId || r.get("pkLiveId").getAsLong() == liveId));
    }

    /** Whether a live has an invitation or link of this kind going on. */
    private static boolean busy(String links, long liveId) {
        String other = links.equals("pks") ? "pkLiveId" : "toLiveId";
        return table(links).count(r -> r.get("status").getAsInt() <= 1
                && (r.get("liveId").getAsLong() == liveId || r.get(other).getAsLong() == liveId)) > 0;
    }

    /** The other running lives not busy with this kind of link, as LiveLianmaiBean. */
    private static List<JsonObject> partners(long liveId, String links) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : byPopularity(table("lives").where(eq("status", 1)))) {
            long id = l.get("id").getAsLong();
            if (id == liveId || busy(links, id)) continue;
            JsonObject u = table("users").get(l.get("userId").getAsLong());
            JsonObject row = new JsonObject();
            row.addProperty("liveId", String.valueOf(id));
            row.add("nickName", u.get("nickName"));
            row.add("portrait", u.get("headPic"));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject link(String links, JsonObject mine, JsonObject other) {
        if (mine.get("id").equals(other.get("id"))) throw failure(ERROR, "不能邀请自己");
        JsonObject row = new JsonObject();
        row.add("liveId", mine.get("id"));
        row.addProperty("status", 0);
        return table(links).add(row);
    }

    /** The invitee answers (1 accept, 2 refuse); accepting answers the inviter's streams (LiveUrlBean). */
    private static JsonObject answer(String links, Request req, int status) {
        String idField = links.equals("pks") ? "pkId" : "callId";
        JsonObject row = table(links).get(req.num(idField, 0));
        if (row == null || row.get("status").getAsInt() != 0) throw failure(ERROR, "邀请已失效");
        JsonObject invitee = table("lives").get(row.get(links.equals("pks") ? "pkLiveId" : "toLiveId").getAsLong());
        if (invitee.get("userId").getAsLong() != req.userId()) throw failure(ERROR, "不是发给您的邀请");
        row.addProperty("status", status);
        if (status != 1) return null;
        row.addProperty("startTime", System.currentTimeMillis());
        JsonObject s = streams(table("lives").get(row.get("liveId").getAsLong()));
        JsonObject out = new JsonObject();
        out.add("FLV", s.get("flv"));
        out.add("RTMP", s.get("rtmp"));
        out.add("HLS", s.get("hls"));
        return out;
    }

    private static String cancel(String links, Request req) {
        JsonObject row = table(links).get(req.num(links.equals("pks") ? "pkId" : "callId", 0));
        if (row == null || row.get("status").getAsInt() != 0) throw failure(ERROR, "邀请已失效");
        if (table("lives").get(row.get("liveId").getAsLong()).get("userId").getAsLong() != req.userId()) throw failure(ERROR, "不是您的邀请");
        row.addProperty("status", 3);
        return "已取消";
    }
}
