/*
 * stubs/server: the stand-in server's community ("find"): posts, comments, likes, collections,
 * PK posts with their gifts and ranking, tribes and their chiefs, the general search and its
 * suggested terms, the follow lists and the collected goods of "mine".
 *
 * Tables (name: fields; who fills them):
 *   posts: userId, blogTitle, blogDesc, blogType (0 video, 1 image-text, 2 PK side), blogCover,
 *          requestId (the video), annexes [{annexeType (0 image, 1 video), type (1 PK cover),
 *          annexeUrl, requestId}], tribeId, pkId, createTime, seeCount, agreeCount (blog/add)
 *   postAgrees: userId, blogId       postKeeps: userId, blogId
 *   replies: blogId, userId, replyDesc, createTime, rootId (0 for a comment on the post, else the
 *            comment it hangs under), toUserId      replyAgrees: userId, replyId
 *   postPks: blogId, userId, toBlogId, toUserId (invited or answering; 0 open), state (0 waiting
 *            for an opponent, 1 running), createTime, endTime, pkVal, toPkVal (blog/add blogType 2)
 *   pkGiftsSent: pkId, fromUserId, toUserId, giftId, giftNum, val (pk/sendGift)
 *   tribes (seed): tribeName, tribeIcon, tribeDesc       tribeMembers: tribeId, userId
 *   tribeChiefs: tribeId, userId (an operator approves chiefApplications: tribeId, userId, state:
 *                0 applying, 1 approved, 2 removed as chief later)
 *   pkGifts (seed): giftDesc, icon, giftPrice, stopTime, effect     labels (seed): labelName
 *   searches: userId, keyword (every general search, for the suggested terms)
 * Reads users, follows (UserRoutes), yubi (coins: userId, balance; spent on PK gifts), reports,
 * shops, shopFollows, products, specs, productFollows (MallRoutes / StoreRoutes), cities.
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FindRoutes {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** A running PK lasts this long; a PK nobody answers ends this long after it was posted. */
    static final long PK_MS = 24 * 3600 * 1000L;
    static final long PK_WAIT_MS = 3 * PK_MS;
    /** Apply as chief: posts needed in the tribe, grade needed (1 + likes received / 10). */
    static final int CHIEF_POSTS = 3;
    static final int CHIEF_GRADE = 2;
    /** How many of each kind the summary of a general search shows. */
    static final int SUMMARY_USERS = 5, SUMMARY_GOODS = 4, SUMMARY_SHOPS = 3, SUMMARY_BLOGS = 3;

    private FindRoutes() {
    }

    static void register() {
        on("/find/v1/banner/list", req -> ok(HomeRoutes.banners("find")));

        // ---- posts
        on("/find/v1/blog/add", req -> addPost(req));

        // tribeId / userId -1 for any; type "0" recommended, "1" newest, "2" most seen, "3" kept by
        // userId, "4" liked by userId (PK sides are listed by pk/list)
        on("/find/v1/blog/list", req -> {
            JsonObject me = req.userOrNull();
            long tribeId = req.num("tribeId", -1), userId = req.num("userId", -1);
            String type = req.str("type", "1");
            List<JsonObject> rows = new ArrayList<>();
            if (type.equals("3") || type.equals("4")) {
                if (userId == -1) userId = req.userId();
                for (JsonObject mark : table(type.equals("3") ? "postKeeps" : "postAgrees").where(eq("userId", userId))) {
                    JsonObject post = table("posts").get(mark.get("blogId").getAsLong());
                    if (post != null) rows.add(0, post);
                }
            } else {
                for (JsonObject post : table("posts").all()) {
                    if (post.get("blogType").getAsInt() == 2) continue;
                    if (tribeId != -1 && post.get("tribeId").getAsLong() != tribeId) continue;
                    if (userId != -1 && post.get("userId").getAsLong() != userId) continue;
                    rows.add(post);
                }
                Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject p) -> -p.get("id").getAsLong());
                if (type.equals("0")) rows.sort(Comparator.comparingInt((JsonObject p) -> -(agrees(p) + comments(p))).thenComparing(newest));
                else if (type.equals("2")) rows.sort(Comparator.comparingLong((JsonObject p) -> -p.get("seeCount").getAsLong())
                        .thenComparingInt(p -> -agrees(p)).thenComparing(newest));
                else rows.sort(newest);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject post : rows) out.add(record(post, me));
            return ok(page(out, req));
        });

        // the short-video feed (VideoListBean): the video posts of anyone, or of userId, newest first
        on("find/v1/blog/getVideoArr", req -> ok(page(videos(req.userOrNull(), -1), req)));
        on("find/v1/blog/getVideoByUserId", req -> ok(page(videos(req.userOrNull(), req.num("userId", -1)), req)));

        on("/find/v1/blog/info", req -> {
            JsonObject post = post(req.need("blogId"));
            JsonObject me = req.userOrNull();
            post.addProperty("seeCount", post.get("seeCount").getAsLong() + 1);
            JsonObject info = record(post, me);
            info.add("annexes", annexes(post));
            info.add("reply", replies(post, me, 1, 10));
            info.addProperty("isDelete", me != null && isChief(post.get("tribeId").getAsLong(), id(me)));
            return ok(info);
        });

        on("/find/v1/blog/agree", req -> {
            long me = req.userId();
            JsonObject post = post(req.need("blogId"));
            boolean agreed = toggle("postAgrees", me, "blogId", id(post));
            post.addProperty("agreeCount", table("postAgrees").count(eq("blogId", id(post))));
            return ok(agreed ? "点赞成功" : "取消点赞");
        });

        on("/find/v1/blog/keep", req -> {
            long me = req.userId();
            JsonObject post = post(req.need("blogId"));
            return ok(toggle("postKeeps", me, "blogId", id(post)) ? "收藏成功" : "取消收藏");
        });

        on("/find/v1/blog/rmBlog", req -> {
            long me = req.userId();
            JsonObject post = post(req.need("blogId"));
            if (post.get("userId").getAsLong() != me) return fail(ERROR, "只能删除自己的帖子");
            removePost(post);
            return ok("删除成功");
        });

        on("find/v1/blog/delete", req -> {
            long me = req.userId();
            JsonObject post = post(req.need("blogId"));
            if (!isChief(post.get("tribeId").getAsLong(), me)) return fail(ERROR, "没有删除权限");
            removePost(post);
            return ok("删除成功");
        });

        // ---- comments: on a post (reply), on a comment or a reply under it (reply/reply)
        on("/find/v1/blog/reply/list", req -> ok(replies(post(req.need("blogId")), req.userOrNull(),
                Math.max(1, req.num("current", 1)), Math.max(1, req.num("size", 10)))));

        on("/find/v1/blog/reply", req -> {
            long me = req.userId();
            JsonObject post = post(req.need("blogId"));
            return ok(addReply(post, me, req, 0, post.get("userId").getAsLong()));
        });

        on("/find/v1/blog/reply/reply", req -> {
            long me = req.userId();
            JsonObject to = reply(req.need("replyId"));
            long root = to.get("rootId").getAsLong() == 0 ? id(to) : to.get("rootId").getAsLong();
            return ok(addReply(post(to.get("blogId").getAsString()), me, req, root, to.get("userId").getAsLong()));
        });

        on("/find/v1/blog/reply/agree", req -> {
            long me = req.userId();
            JsonObject reply = reply(req.need("replyId"));
            return ok(toggle("replyAgrees", me, "replyId", id(reply)) ? "点赞成功" : "取消点赞");
        });

        on("/find/v1/blog/rm/reply", req -> {
            long me = req.userId();
            JsonObject reply = reply(req.need("replyId"));
            if (reply.get("userId").getAsLong() != me) return fail(ERROR, "只能删除自己的评论");
            long id = id(reply);
            table("replies").remove(r -> id(r) == id || r.get("rootId").getAsLong() == id);
            return ok("删除成功");
        });

        // ---- PK
        // type 0 recommended (not ended, most gifts first), 1 newest, 2 waiting for an opponent,
        // 3 ended, 4 hottest (gifts and comments)
        on("/find/v1/pk/list", req -> {
            long type = req.num("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pk : table("postPks").all()) {
                int state = state(pk);
                if (type == 0 && state == 2 || type == 2 && state != 0 || type == 3 && state != 2) continue;
                rows.add(pk);
            }
            Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject p) -> -p.get("id").getAsLong());
            if (type == 0) rows.sort(Comparator.comparingDouble((JsonObject p) -> -pkTotal(p)).thenComparing(newest));
            else if (type == 4) rows.sort(Comparator.comparingDouble((JsonObject p) -> -(pkTotal(p)
                    + table("replies").count(eq("blogId", p.get("blogId").getAsLong())))).thenComparing(newest));
            else rows.sort(newest);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject pk : rows) out.add(pkRecord(pk));
            return ok(page(out, req));
        });

        on("/find/v1/pk/info", req -> {
            JsonObject pk = pk(req.num("pkId", 0));
            JsonObject me = req.userOrNull();
            JsonObject post = table("posts").get(pk.get("blogId").getAsLong());
            JsonObject bean = new JsonObject();
            bean.addProperty("pkId", id(pk));
            bean.addProperty("state", state(pk));
            bean.addProperty("endTime", pk.has("endTime") ? pk.get("endTime").getAsString() : null);
            bean.addProperty("cover", cover(post));
            side(bean, "", post, pk.get("pkVal").getAsDouble(), me);
            JsonObject answer = pk.get("toBlogId").getAsLong() == 0 ? null : table("posts").get(pk.get("toBlogId").getAsLong());
            if (answer != null) side(bean, "to", answer, pk.get("toPkVal").getAsDouble(), me);
            else bean.addProperty("toUserId", 0);
            bean.add("reply", replies(post, me, 1, 10));
            return ok(bean);
        });

        on("/find/v1/pk/gift", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : table("pkGifts").all()) {
                JsonObject gift = g.deepCopy();
                gift.addProperty("id", g.get("id").getAsString());
                gift.add("giftIcon", g.get("icon"));
                gift.addProperty("giftType", 1);
                out.add(gift);
            }
            return ok(out);
        });

        // gives giftNum of a gift to one side (userId) of a running PK, paid with the giver's coins
        on("/find/v1/pk/sendGift", req -> {
            long me = req.userId();
            JsonObject pk = pk(req.num("pkId", 0));
            if (state(pk) != 1) return fail(ERROR, state(pk) == 0 ? "PK还未开始" : "PK已结束");
            long to = req.num("userId", 0);
            boolean left = to == pk.get("userId").getAsLong();
            if (!left && to != pk.get("toUserId").getAsLong()) return fail(ERROR, "该用户不在此PK中");
            JsonObject gift = table("pkGifts").get(req.num("giftId", 0));
            if (gift == null) return fail(ERROR, "礼物不存在");
            long num = Math.max(1, req.num("giftNum", 1));
            long cost = gift.get("giftPrice").getAsLong() * num;
            JsonObject wallet = table("yubi").first(eq("userId", me));
            if (wallet == null || wallet.get("balance").getAsLong() < cost) return fail(ERROR, "礼物送出失败");
            wallet.addProperty("balance", wallet.get("balance").getAsLong() - cost);
            JsonObject sent = new JsonObject();
            sent.addProperty("pkId", id(pk));
            sent.addProperty("fromUserId", me);
            sent.addProperty("toUserId", to);
            sent.add("giftId", gift.get("id"));
            sent.addProperty("giftNum", num);
            sent.addProperty("val", cost);
            table("pkGiftsSent").add(sent);
            String field = left ? "pkVal" : "toPkVal";
            pk.addProperty(field, pk.get(field).getAsDouble() + cost);
            JsonObject result = new JsonObject();
            result.add("val", pk.get("pkVal"));
            result.add("toVal", pk.get("toPkVal"));
            return ok(result);
        });

        // the givers to one side of a PK, the biggest first
        on("/find/v1/pk/giftRankingList", req -> {
            long pkId = id(pk(req.num("pkId", 0))), to = req.num("userId", 0);
            Map<Long, Long> given = new LinkedHashMap<>();
            for (JsonObject s : table("pkGiftsSent").where(eq("pkId", pkId).and(eq("toUserId", to)))) {
                given.merge(s.get("fromUserId").getAsLong(), s.get("val").getAsLong(), Long::sum);
            }
            List<JsonObject> out = new ArrayList<>();
            given.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                JsonObject row = Store.pick(table("users").get(e.getKey()), "headPic", "nickName");
                row.addProperty("val", String.valueOf(e.getValue()));
                out.add(row);
            });
            return ok(page(out, req));
        });

        // activity in PKs: 10 for each PK side posted, plus the gift value received
        on("/find/v1/pk/rankingList", req -> {
            Map<Long, Double> value = new LinkedHashMap<>();
            for (JsonObject pk : table("postPks").all()) {
                value.merge(pk.get("userId").getAsLong(), 10 + pk.get("pkVal").getAsDouble(), Double::sum);
                if (pk.get("toBlogId").getAsLong() != 0)
                    value.merge(pk.get("toUserId").getAsLong(), 10 + pk.get("toPkVal").getAsDouble(), Double::sum);
            }
            List<JsonObject> out = new ArrayList<>();
            value.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> {
                JsonObject row = Store.pick(table("users").get(e.getKey()), "headPic", "nickName");
                row.addProperty("userId", e.getKey());
                row.addProperty("val", String.valueOf(Math.round(e.getValue())));
                out.add(row);
            });
            return ok(page(out, req));
        });

        // the people one may invite to a PK: those one follows, by nickname
        on("/find/v1/pk/getPkUsers", req -> {
            long me = req.userId();
            String name = req.str("nickName", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : table("follows").where(eq("userId", me))) {
                JsonObject user = table("users").get(f.get("toUserId").getAsLong());
                if (user == null || !user.get("nickName").getAsString().contains(name)) continue;
                JsonObject row = Store.pick(user, "headPic", "nickName");
                row.addProperty("userId", id(user));
                out.add(row);
            }
            return ok(page(out, req));
        });

        // ---- tribes
        on("/find/v1/tribe/list", req -> {
            JsonObject me = req.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject tribe : table("tribes").all()) out.add(tribeRecord(tribe, me));
            return ok(page(out, req));
        });

        // joins a tribe, or leaves it when already in
        on("/find/v1/tribe/add", req -> {
            long me = req.userId();
            JsonObject tribe = tribe(req.num("tribeId", 0));
            return ok(toggle("tribeMembers", me, "tribeId", id(tribe)) ? "加入成功" : "已退出部落");
        });

        on("/find/v1/tribe/applyCheck", req -> ok(chiefCheck(tribe(req.num("tribeId", 0)), req.userId())));

        on("/find/v1/tribe/applyAdmin", req -> {
            long me = req.userId();
            JsonObject tribe = tribe(req.num("tribeId", 0));
            if (isChief(id(tribe), me)) return fail(ERROR, "您已是酋长");
            JsonObject check = chiefCheck(tribe, me);
            for (String key : check.keySet()) {
                if (!check.get(key).getAsBoolean()) return fail(ERROR, "未满足申请条件");
            }
            if (table("chiefApplications").count(eq("tribeId", id(tribe)).and(eq("userId", me)).and(eq("state", 0))) > 0)
                return fail(ERROR, "申请已提交，请等待审核");
            JsonObject row = new JsonObject();
            row.addProperty("tribeId", id(tribe));
            row.addProperty("userId", me);
            row.addProperty("state", 0);
            table("chiefApplications").add(row);
            return ok("申请提交成功");
        });

        // ---- search
        // keyword; type "user", "goods", "shop" or "blog" for the whole list of one kind, none for
        // a summary of each
        on("/mall/v1/commodity/getAllByKeywordSearch", req -> {
            JsonObject me = req.userOrNull();
            String keyword = req.str("keyword", "").trim();
            String type = req.str("type", "");
            if (!keyword.isEmpty() && type.isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", me == null ? 0 : id(me));
                row.addProperty("keyword", keyword);
                table("searches").add(row);
            }
            JsonObject result = new JsonObject();
            result.add("userList", Answer.GSON.toJsonTree(type.isEmpty() || type.equals("user")
                    ? limit(searchUsers(keyword, me), type.isEmpty() ? SUMMARY_USERS : 0) : new ArrayList<>()));
            result.add("goodsList", Answer.GSON.toJsonTree(type.isEmpty() || type.equals("goods")
                    ? limit(searchGoods(keyword), type.isEmpty() ? SUMMARY_GOODS : 0) : new ArrayList<>()));
            result.add("shopInfoList", Answer.GSON.toJsonTree(type.isEmpty() || type.equals("shop")
                    ? limit(searchShops(keyword), type.isEmpty() ? SUMMARY_SHOPS : 0) : new ArrayList<>()));
            JsonObject blogs = new JsonObject();
            List<JsonObject> idol = new ArrayList<>(), hot = new ArrayList<>();
            if (type.isEmpty() || type.equals("blog")) {
                for (JsonObject post : table("posts").all()) {
                    if (post.get("blogType").getAsInt() == 2 || !(text(post, "blogTitle") + text(post, "blogDesc")).contains(keyword))
                        continue;
                    hot.add(post);
                    if (me != null && table("follows").count(eq("userId", id(me)).and(eq("toUserId", post.get("userId").getAsLong()))) > 0)
                        idol.add(0, post);
                }
                hot.sort(Comparator.comparingLong((JsonObject p) -> -(p.get("seeCount").getAsLong() + agrees(p))));
            }
            blogs.add("idolBlogList", Answer.GSON.toJsonTree(limit(searchBlogs(idol, me), type.isEmpty() ? SUMMARY_BLOGS : 0)));
            blogs.add("hotBlogList", Answer.GSON.toJsonTree(limit(searchBlogs(hot, me), type.isEmpty() ? SUMMARY_BLOGS : 0)));
            JsonArray blogList = new JsonArray();
            blogList.add(blogs);
            result.add("blogList", blogList);
            return ok(result);
        });

        // the ten terms searched most often (SearchRecordBean)
        on("/mall/v1/esSearch/getHistoricalSearch", req -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject s : table("searches").all()) counts.merge(s.get("keyword").getAsString(), 1, Integer::sum);
            List<JsonObject> out = new ArrayList<>();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10).forEach(e -> {
                JsonObject row = new JsonObject();
                row.addProperty("content", e.getKey());
                row.addProperty("field", e.getKey());
                out.add(row);
            });
            return ok(out);
        });

        // the product labels (ProductLabel), from the seed: the search's filter drawer and the
        // seller's product form offer them
        on("/mall/v1/treatise/commodityLabelInfo", req -> ok(table("labels").all()));

        // shops by name (SearchStoreBean), with up to three of their goods
        on("/mall/v1/esSearch/searchShop", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject shop : searchShops(req.str("shopName", "").trim())) {
                JsonObject bean = Store.pick(shop, "shopName", "shopLogo", "province", "city");
                bean.addProperty("id", shop.get("id").getAsString());
                bean.add("picPriceDto", shop.get("commodityInfo"));
                out.add(bean);
            }
            return ok(page(out, req));
        });

        // ---- mine
        // what a user follows: type "1" shops (ShopCollectionBean), "2" people (FriendCollectionBean)
        on("/mall/v1/shopfollow/getShopFollow", req -> {
            JsonObject me = req.user();
            long userId = req.num("userId", 0) == 0 ? id(me) : req.num("userId", 0);
            List<JsonObject> out = new ArrayList<>();
            if (req.str("type", "2").equals("1")) {
                for (JsonObject f : table("shopFollows").where(eq("userId", userId))) {
                    JsonObject shop = table("shops").get(f.get("shopId").getAsLong());
                    if (shop == null) continue;
                    JsonObject s = shopInfo(shop);
                    JsonObject bean = Store.pick(s, "shopName", "province", "city", "county", "commodityInfo");
                    bean.addProperty("shopId", shop.get("id").getAsString());
                    bean.add("logo", s.get("shopLogo"));
                    out.add(0, bean);
                }
            } else {
                for (JsonObject f : table("follows").where(eq("userId", userId))) {
                    JsonObject user = table("users").get(f.get("toUserId").getAsLong());
                    if (user == null) continue;
                    JsonObject bean = Store.pick(user, "headPic", "nickName");
                    bean.addProperty("id", id(user));
                    bean.addProperty("isFollow", follows(id(me), id(user)));
                    out.add(0, bean);
                }
            }
            return ok(page(out, req));
        });

        // the goods the signed-in user collected, newest first (ShopSoucang)
        on("/mall/v1/commodityfollow/collectionGoodPage", req -> {
            long me = req.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : table("productFollows").where(eq("userId", me))) {
                JsonObject p = table("products").get(f.get("productId").getAsLong());
                if (p == null) continue;
                JsonObject bean = Store.pick(p, "id", "coverPic", "commodityTitle", "labelName", "sales");
                bean.addProperty("commodityPrice", price(p));
                out.add(0, bean);
            }
            return ok(page(out, req).get("records"));
        });
    }

    // ---- posts

    private static Answer addPost(Request req) {
        JsonObject me = req.user();
        JsonObject body = req.body();
        String title = req.str("blogTitle", "").trim();
        int type = (int) req.num("blogType", 1);
        long pkId = req.num("pkId", 0);
        if (title.isEmpty() && !(type == 2 && pkId != 0)) return fail(ERROR, "请输入标题");
        JsonArray annexes = body.has("annexes") && body.get("annexes").isJsonArray() ? body.getAsJsonArray("annexes") : new JsonArray();
        JsonObject video = null, firstImage = null, pkCover = null;
        for (JsonElement e : annexes) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("annexeType").getAsInt() == 1) video = a;
            else if (a.has("type") && a.get("type").getAsInt() == 1) pkCover = a;
            else if (firstImage == null) firstImage = a;
        }
        if (type == 0 && video == null) return fail(ERROR, "请添加视频");
        if (type == 1 && req.str("blogDesc", "").trim().isEmpty() && firstImage == null) return fail(ERROR, "请输入内容或添加图片");
        JsonObject pk = null;
        long invited = 0;
        if (type == 2) {
            if (pkCover == null || video == null) return fail(ERROR, "请添加封面和视频");
            if (pkId != 0) {
                pk = pk(pkId);
                if (pk.get("userId").getAsLong() == id(me)) return fail(ERROR, "不能和自己PK");
                if (state(pk) != 0) return fail(ERROR, "该PK已有人应战");
                long to = pk.get("toUserId").getAsLong();
                if (to != 0 && to != id(me)) return fail(ERROR, "该PK邀请的是其他鱼友");
            } else {
                invited = req.num("pkUserId", 0);
                if (invited != 0 && table("users").get(invited) == null) return fail(ERROR, "PK好友不存在");
                if (invited == id(me)) return fail(ERROR, "不能和自己PK");
            }
        }
        long tribeId = req.num("tribeId", 0);
        if (tribeId != 0 && table("tribes").get(tribeId) == null) return fail(ERROR, "部落不存在");
        JsonObject post = new JsonObject();
        post.addProperty("userId", id(me));
        post.addProperty("blogTitle", pk != null ? text(table("posts").get(pk.get("blogId").getAsLong()), "blogTitle") : title);
        post.addProperty("blogDesc", req.str("blogDesc", ""));
        post.addProperty("blogType", type);
        JsonElement cover = type == 2 ? pkCover.get("annexeUrl") : video != null ? video.get("annexeUrl") : firstImage != null ? firstImage.get("annexeUrl") : null;
        post.add("blogCover", cover);
        if (video != null) post.add("requestId", video.get("requestId"));
        post.add("annexes", annexes);
        post.addProperty("tribeId", tribeId);
        post.addProperty("createTime", now(0));
        post.addProperty("seeCount", 0);
        post.addProperty("agreeCount", 0);
        table("posts").add(post);
        if (type == 2 && pk == null) {
            pk = new JsonObject();
            pk.addProperty("blogId", id(post));
            pk.addProperty("userId", id(me));
            pk.addProperty("toBlogId", 0);
            pk.addProperty("toUserId", invited);
            pk.addProperty("state", 0);
            pk.addProperty("createTime", now(0));
            pk.addProperty("pkVal", 0.0);
            pk.addProperty("toPkVal", 0.0);
            table("postPks").add(pk);
        } else if (type == 2) {
            pk.addProperty("toBlogId", id(post));
            pk.addProperty("toUserId", id(me));
            pk.addProperty("state", 1);
            pk.addProperty("endTime", now(PK_MS));
        }
        if (pk != null) post.addProperty("pkId", id(pk));
        return ok(String.valueOf(id(post)));
    }

    private static void removePost(JsonObject post) {
        long id = id(post);
        table("posts").remove(p -> id(p) == id);
        table("replies").remove(eq("blogId", id));
        table("postAgrees").remove(eq("blogId", id));
        table("postKeeps").remove(eq("blogId", id));
    }

    /** A post as the lists read it (BlogRecordBean / TieziSoucang.RecordsBean), seen by me. */
    static JsonObject record(JsonObject post, JsonObject me) {
        JsonObject author = table("users").get(post.get("userId").getAsLong());
        JsonObject r = Store.pick(post, "userId", "blogTitle", "blogDesc", "blogType", "blogCover", "requestId", "createTime", "seeCount", "tribeId");
        r.addProperty("blogId", id(post));
        r.add("nickName", author.get("nickName"));
        r.add("headPic", author.get("headPic"));
        r.addProperty("vipLevel", vipLevel(author));
        r.addProperty("grade", grade(id(author)));
        r.addProperty("msgCount", comments(post));
        r.addProperty("agree", agrees(post));
        long viewer = me == null ? 0 : id(me);
        r.addProperty("isAgree", table("postAgrees").count(eq("userId", viewer).and(eq("blogId", id(post)))) > 0);
        r.addProperty("isKeep", table("postKeeps").count(eq("userId", viewer).and(eq("blogId", id(post)))) > 0);
        r.addProperty("isFans", follows(viewer, id(author)));
        JsonObject dto = Store.pick(author, "vipName", "vipStartTime", "vipDueTime");
        dto.addProperty("vipLevel", String.valueOf(vipLevel(author)));
        dto.addProperty("userId", String.valueOf(id(author)));
        r.add("userInfoDto", dto);
        return r;
    }

    /** Video cards (VideoBean) of the posts with a video (PK sides aside), of userId or anyone (-1), newest first. */
    private static List<JsonObject> videos(JsonObject me, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject post : table("posts").all()) {
            if (post.get("blogType").getAsInt() == 2 || (userId != -1 && post.get("userId").getAsLong() != userId)) continue;
            for (JsonElement e : post.getAsJsonArray("annexes")) {
                JsonObject video = e.getAsJsonObject();
                if (video.get("annexeType").getAsInt() != 1) continue;
                JsonObject r = record(post, me);
                JsonObject card = Store.pick(r, "blogId", "blogDesc", "blogType", "userId", "nickName", "headPic", "msgCount");
                card.add("title", post.get("blogTitle"));
                card.add("thumb", video.get("annexeUrl"));
                card.add("requestId", video.get("requestId"));
                card.add("fans", r.get("isFans"));
                card.add("agree", r.get("isAgree"));
                card.add("agreeCount", r.get("agree"));
                out.add(0, card);
                break;
            }
        }
        return out;
    }

    private static JsonArray annexes(JsonObject post) {
        JsonArray out = new JsonArray();
        for (JsonElement e : post.getAsJsonArray("annexes")) {
            JsonObject a = Store.pick(e.getAsJsonObject(), "annexeUrl", "annexeType", "requestId");
            a.addProperty("blogId", String.valueOf(id(post)));
            out.add(a);
        }
        return out;
    }

    /** One page of a post's comments (CommentBean.Reply), each with all the replies under it. */
    static JsonObject replies(JsonObject post, JsonObject me, long current, long size) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject r : table("replies").where(eq("blogId", id(post)).and(eq("rootId", 0)))) comments.add(0, r);
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject c : comments) {
            JsonObject rec = replyRecord(c, me);
            List<JsonObject> under = new ArrayList<>();
            for (JsonObject r : table("replies").where(eq("rootId", id(c)))) under.add(replyRecord(r, me));
            JsonObject sub = page(under, under.size(), 1, Math.max(1, under.size()));
            rec.add("reply", sub);
            records.add(rec);
        }
        int from = (int) Math.min(records.size(), (current - 1) * size);
        return page(records.subList(from, (int) Math.min(records.size(), from + size)), records.size(), current, size);
    }

    /** A comment (ReplyRecords); agree counts the others' likes, as the app adds the viewer's own. */
    private static JsonObject replyRecord(JsonObject r, JsonObject me) {
        JsonObject user = table("users").get(r.get("userId").getAsLong());
        JsonObject rec = new JsonObject();
        rec.addProperty("replyId", String.valueOf(id(r)));
        rec.addProperty("replyUserId", String.valueOf(id(user)));
        rec.add("replyHeadPic", user.get("headPic"));
        JsonObject to = r.get("rootId").getAsLong() == 0 ? null : table("users").get(r.get("toUserId").getAsLong());
        rec.addProperty("replyNickName", text(user, "nickName") + (to == null || to == user ? "" : " 回复 " + text(to, "nickName")));
        rec.add("replyDesc", r.get("replyDesc"));
        rec.add("createTime", r.get("createTime"));
        boolean mine = me != null && table("replyAgrees").count(eq("userId", id(me)).and(eq("replyId", id(r)))) > 0;
        rec.addProperty("isAgree", mine);
        rec.addProperty("agree", table("replyAgrees").count(eq("replyId", id(r))) - (mine ? 1 : 0));
        return rec;
    }

    private static String addReply(JsonObject post, long me, Request req, long rootId, long toUserId) {
        String text = req.str("replyDesc", "").trim();
        if (text.isEmpty()) throw failure(ERROR, "请输入回复内容");
        JsonObject r = new JsonObject();
        r.addProperty("blogId", id(post));
        r.addProperty("userId", me);
        r.addProperty("replyDesc", text);
        r.addProperty("createTime", now(0));
        r.addProperty("rootId", rootId);
        r.addProperty("toUserId", toUserId);
        table("replies").add(r);
        return String.valueOf(id(r));
    }

    // ---- PK

    /** 0 waiting for an opponent, 1 running, 2 ended (its time is up, or nobody answered in time). */
    static int state(JsonObject pk) {
        if (pk.get("state").getAsInt() == 1) return System.currentTimeMillis() < millis(pk.get("endTime").getAsString()) ? 1 : 2;
        return System.currentTimeMillis() < millis(pk.get("createTime").getAsString()) + PK_WAIT_MS ? 0 : 2;
    }

    private static double pkTotal(JsonObject pk) {
        return pk.get("pkVal").getAsDouble() + pk.get("toPkVal").getAsDouble();
    }

    /** A PK as its list reads it (PkTieBean.Records). */
    private static JsonObject pkRecord(JsonObject pk) {
        JsonObject post = table("posts").get(pk.get("blogId").getAsLong());
        JsonObject user = table("users").get(pk.get("userId").getAsLong());
        JsonObject r = new JsonObject();
        r.addProperty("pkId", id(pk));
        r.addProperty("blogId", id(post));
        r.add("title", post.get("blogTitle"));
        r.addProperty("state", state(pk));
        r.add("endTime", pk.get("endTime"));
        r.addProperty("userId", id(user));
        r.add("headPic", user.get("headPic"));
        r.add("nickName", user.get("nickName"));
        r.addProperty("cover", cover(post));
        if (pk.get("toBlogId").getAsLong() != 0) {
            JsonObject answer = table("posts").get(pk.get("toBlogId").getAsLong());
            JsonObject to = table("users").get(pk.get("toUserId").getAsLong());
            r.addProperty("toUserId", id(to));
            r.add("toHeadPic", to.get("headPic"));
            r.add("toNickName", to.get("nickName"));
            r.addProperty("toCover", cover(answer));
        } else {
            r.addProperty("toUserId", 0);
        }
        return r;
    }

    /** One side of a PK into the detail (CommentBean): fields with the prefix "" or "to". */
    private static void side(JsonObject bean, String to, JsonObject post, double val, JsonObject me) {
        JsonObject user = table("users").get(post.get("userId").getAsLong());
        long viewer = me == null ? 0 : id(me);
        bean.addProperty(to.isEmpty() ? "userId" : "toUserId", id(user));
        bean.add(to.isEmpty() ? "headPic" : "toHeadPic", user.get("headPic"));
        bean.add(to.isEmpty() ? "nickName" : "toNickName", user.get("nickName"));
        bean.addProperty(to.isEmpty() ? "blogId" : "toBlogId", String.valueOf(id(post)));
        bean.add(to.isEmpty() ? "blogDesc" : "toBlogDesc", post.get("blogDesc"));
        bean.add(to.isEmpty() ? "annexes" : "toAnnexes", annexes(post));
        bean.addProperty(to.isEmpty() ? "pkVal" : "toPkVal", val);
        bean.addProperty(to.isEmpty() ? "blogAgreeNum" : "toBlogAgreeNum", agrees(post));
        bean.addProperty(to.isEmpty() ? "agree" : "toIsAgree", table("postAgrees").count(eq("userId", viewer).and(eq("blogId", id(post)))) > 0);
        bean.addProperty(to.isEmpty() ? "fans" : "toIsFans", follows(viewer, id(user)));
    }

    private static String cover(JsonObject post) {
        return post.has("blogCover") && !post.get("blogCover").isJsonNull() ? post.get("blogCover").getAsString() : "";
    }

    // ---- tribes

    private static JsonObject tribeRecord(JsonObject tribe, JsonObject me) {
        long id = id(tribe);
        JsonObject r = Store.pick(tribe, "tribeName", "tribeIcon", "tribeDesc");
        r.addProperty("tribeId", id);
        r.addProperty("isAdd", me != null && table("tribeMembers").count(eq("tribeId", id).and(eq("userId", id(me)))) > 0);
        List<JsonObject> posts = table("posts").where(eq("tribeId", id));
        r.addProperty("blogCount", posts.size());
        long hot = table("tribeMembers").count(eq("tribeId", id));
        for (JsonObject p : posts) hot += p.get("seeCount").getAsLong();
        r.addProperty("hot", hot);
        List<JsonObject> chiefs = table("tribeChiefs").where(eq("tribeId", id));
        for (int i = 0; i < Math.min(3, chiefs.size()); i++) {
            JsonObject chief = table("users").get(chiefs.get(i).get("userId").getAsLong());
            r.addProperty("chief" + (i + 1) + "UserId", String.valueOf(id(chief)));
            r.add("chief" + (i + 1) + "HeadPic", chief.get("headPic"));
        }
        r.addProperty("whetherChief", me != null && isChief(id, id(me)));
        return r;
    }

    /** The four conditions of applying as chief (ApplyChiefBean). */
    private static JsonObject chiefCheck(JsonObject tribe, long me) {
        JsonObject check = new JsonObject();
        check.addProperty("grade", grade(me) >= CHIEF_GRADE);
        check.addProperty("cancelCount", table("chiefApplications").count(eq("userId", me).and(eq("state", 2))) < 3);
        boolean clean = true;
        for (JsonObject post : table("posts").where(eq("userId", me))) {
            String target = post.has("pkId") ? post.get("pkId").getAsString() : String.valueOf(id(post));
            clean &= table("reports").count(eq("targetId", target).and(eq("type", post.has("pkId") ? "4" : "3"))) == 0;
        }
        check.addProperty("noViolation", clean);
        check.addProperty("blogCount", table("posts").count(eq("userId", me).and(eq("tribeId", id(tribe)))) >= CHIEF_POSTS);
        return check;
    }

    private static boolean isChief(long tribeId, long userId) {
        return table("tribeChiefs").count(eq("tribeId", tribeId).and(eq("userId", userId))) > 0;
    }

    // ---- search

    private static List<JsonObject> searchUsers(String keyword, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject user : table("users").all()) {
            if (!text(user, "nickName").contains(keyword)) continue;
            JsonObject u = Store.pick(user, "nickName", "headPic", "profiles", "cityStr");
            u.addProperty("id", id(user));
            u.addProperty("sex", text(user, "sex"));
            u.addProperty("fansCount", String.valueOf(table("follows").count(eq("toUserId", id(user)))));
            u.addProperty("isFans", me != null && follows(id(me), id(user)));
            out.add(u);
        }
        return out;
    }

    private static List<JsonObject> searchGoods(String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : table("products").all()) {
            if (p.get("commState").getAsInt() != 10 || !text(p, "commodityTitle").contains(keyword)) continue;
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", p.get("id").getAsString());
            g.add("title", p.get("commodityTitle"));
            g.add("goodsDescribe", p.get("commodityIntroduction"));
            g.addProperty("goodsPrice", price(p));
            g.addProperty("goodsSales", p.get("sales").getAsString());
            g.add("labelName", p.get("labelName"));
            g.add("imgUrl", p.get("coverPic"));
            out.add(g);
        }
        out.sort(Comparator.comparingInt((JsonObject g) -> -Integer.parseInt(g.get("goodsSales").getAsString())));
        return out;
    }

    private static List<JsonObject> searchShops(String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : table("shops").all()) {
            if (text(shop, "shopName").contains(keyword)) out.add(shopInfo(shop));
        }
        return out;
    }

    /** A shop as the search reads it (ShopInfo): its place from its area and up to three goods on sale. */
    private static JsonObject shopInfo(JsonObject shop) {
        JsonObject s = Store.pick(shop, "id", "shopName", "shopLogo", "shopPhone", "shopLoc", "shopAreaId");
        s.addProperty("userId", shop.get("userId").getAsString());
        JsonObject county = shop.has("shopAreaId") ? table("cities").get(shop.get("shopAreaId").getAsLong()) : null;
        JsonObject city = county == null ? null : table("cities").get(county.get("pid").getAsLong());
        JsonObject province = city == null ? null : table("cities").get(city.get("pid").getAsLong());
        s.addProperty("county", county == null ? "" : text(county, "cityName"));
        s.addProperty("city", city == null ? "" : text(city, "cityName"));
        s.addProperty("province", province == null ? "" : text(province, "cityName"));
        JsonArray goods = new JsonArray();
        for (JsonObject p : table("products").where(eq("shopId", shop.get("id").getAsLong()))) {
            if (p.get("commState").getAsInt() != 10 || goods.size() == 3) continue;
            JsonObject g = Store.pick(p, "coverPic");
            g.addProperty("id", p.get("id").getAsString());
            g.addProperty("commodityPrice", price(p));
            goods.add(g);
        }
        s.add("commodityInfo", goods);
        s.addProperty("fansCount", String.valueOf(table("shopFollows").count(eq("shopId", shop.get("id").getAsLong()))));
        return s;
    }

    private static List<JsonObject> searchBlogs(List<JsonObject> posts, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject post : posts) {
            JsonObject r = record(post, me);
            for (String count : new String[]{"agree", "msgCount", "seeCount", "userId", "grade"}) r.addProperty(count, r.get(count).getAsString());
            r.remove("userInfoDto");
            out.add(r);
        }
        return out;
    }

    private static <T> List<T> limit(List<T> rows, int max) {
        return max <= 0 || rows.size() <= max ? rows : new ArrayList<>(rows.subList(0, max));
    }

    // ---- helpers

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static JsonObject post(String blogId) {
        JsonObject post;
        try {
            post = table("posts").get(Long.parseLong(blogId.trim()));
        } catch (NumberFormatException e) {
            post = null;
        }
        if (post == null) throw failure(ERROR, "帖子不存在或已删除");
        return post;
    }

    private static JsonObject reply(String replyId) {
        JsonObject reply;
        try {
            reply = table("replies").get(Long.parseLong(replyId.trim()));
        } catch (NumberFormatException e) {
            reply = null;
        }
        if (reply == null) throw failure(ERROR, "评论不存在或已删除");
        return reply;
    }

    private static JsonObject pk(long pkId) {
        JsonObject pk = table("postPks").get(pkId);
        if (pk == null) throw failure(ERROR, "PK不存在");
        return pk;
    }

    private static JsonObject tribe(long tribeId) {
        JsonObject tribe = table("tribes").get(tribeId);
        if (tribe == null) throw failure(ERROR, "部落不存在");
        return tribe;
    }

    /** Adds the mark (userId, field: id) or takes it away; answers whether it is there now. */
    private static boolean toggle(String table, long userId, String field, long id) {
        if (table(table).remove(eq("userId", userId).and(eq(field, id))) > 0) return false;
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty(field, id);
        table(table).add(row);
        return true;
    }

    private static int agrees(JsonObject post) {
        return table("postAgrees").count(eq("blogId", id(post)));
    }

    private static int comments(JsonObject post) {
        return table("replies").count(eq("blogId", id(post)));
    }

    private static boolean follows(long userId, long toUserId) {
        return table("follows").count(eq("userId", userId).and(eq("toUserId", toUserId))) > 0;
    }

    /** 1 plus a tenth of the likes the user's posts received. */
    static int grade(long userId) {
        int likes = 0;
        for (JsonObject post : table("posts").where(eq("userId", userId))) likes += agrees(post);
        return 1 + likes / 10;
    }

    private static int vipLevel(JsonObject user) {
        try {
            return Integer.parseInt(text(user, "vipLevel"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The price of a product's default spec (or its first). */
    private static String price(JsonObject product) {
        List<JsonObject> specs = table("specs").where(eq("productId", id(product)));
        for (JsonObject s : specs) {
            if (s.has("isDefault") && s.get("isDefault").getAsInt() == 1) return s.get("commodityPrice").getAsString();
        }
        return specs.isEmpty() ? "0.00" : specs.get(0).get("commodityPrice").getAsString();
    }

    /** Now plus ms, as the app's times read ("yyyy-MM-dd HH:mm:ss"). */
    static String now(long ms) {
        return new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() + ms));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            throw failure(ERROR, "时间格式不对: " + time);
        }
    }
}
