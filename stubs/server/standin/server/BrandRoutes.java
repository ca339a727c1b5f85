/*
 * stubs/server: the stand-in server's brands: the brand list, a brand's home (story, video, its
 * owner's live, recommended goods, posts), posts with their praises and comments, the platform
 * shops that joined a brand and its offline shops.
 *
 * Tables (name: fields; who fills them):
 *   brands (operator): userId (the owner), brandName, headPic, shopId (flagship store), type, hot,
 *          story, video, cover, createTime
 *   brandGoods: brandId, goodsId (a product; at most 10)
 *   brandPosts: brandId, detail, welfare (1 a welfare post), type (10 pictures, 20 video, 30 a
 *               product, 40 a shop), pics (url, videoUrl, shopId, shopPic, shopName, shopInfo), createTime
 *   brandPraises: postId, userId           brandComments: postId, userId, comment, pid (-1 or a comment), createTime
 *   brandShops: brandId, shopId, join (0 invited, 1 joined)
 *   recommendShops (StoreRoutes: saveRecommendShop): brandId, name, addr, image, ... (the offline shops)
 * Reads users, follows (UserRoutes), shops, products, specs (StoreRoutes / MallRoutes), lives (LiveRoutes).
 * Lists take pageNo/pageSize; a brand's own changes need its owner's session.
 */
package standin.server;

import static standin.server.Answer.ERROR;
import static standin.server.Answer.failure;
import static standin.server.Answer.ok;
import static standin.server.Routes.on;
import static standin.server.Store.eq;
import static standin.server.Store.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Serves the brand endpoints: register(), which also calls registerShops and registerOffline,
 * binds each path through Routes.on to a handler that reads the Request, reads or changes Store
 * tables, and answers with ok or throws an Answer.failure. brand, own and post turn the request's
 * brandId or postId into a row, failing when it is absent or, for own, when the signed-in user is
 * not the brand's userId. The local page slices by pageNo/pageSize: for example, 23 rows with
 * pageNo 3 and pageSize 10 give rows 20 to 22 and pages 3. getShopGoodsList and getPostOne page
 * with Answer.page's current/size instead. postPraise toggles: it removes an existing praise, else
 * adds one.
 */
public final class BrandRoutes {

    private BrandRoutes() {
    }

    static void register() {
        registerShops();
        registerOffline();
        on("mall/v1/brand/brandList", req -> {
            JsonObject me = req.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : table("brands").all()) {
                if (req.str("type") != null && !req.str("type").equals(str(b, "type"))) continue;
                JsonObject row = Store.pick(b, "brandName", "headPic", "cover", "story", "video", "type", "createTime");
                row.addProperty("id", b.get("id").getAsLong());
                row.addProperty("shopId", b.has("shopId") ? b.get("shopId").getAsLong() : null);
                row.addProperty("hot", b.has("hot") ? b.get("hot").getAsLong() : 0);
                row.addProperty("ifBrand", owns(me, b) ? "1" : "0");
                out.add(row);
            }
            return ok(page(out, req));
        });

        on("mall/v1/brand/getOne", req -> {
            JsonObject b = brand(req);
            JsonObject me = req.userOrNull();
            JsonObject info = Store.pick(b, "brandName", "headPic", "cover", "story", "video", "hot", "createTime");
            info.addProperty("id", b.get("id").getAsString());
            info.addProperty("userId", b.get("userId").getAsString());
            info.addProperty("shopId", str(b, "shopId"));
            info.addProperty("nickName", table("users").get(b.get("userId").getAsLong()).get("nickName").getAsString());
            info.addProperty("fansNum", table("follows").count(eq("toUserId", b.get("userId").getAsLong())));
            info.addProperty("likeNum", table("follows").count(eq("userId", b.get("userId").getAsLong())));
            int praises = 0;
            JsonArray posts = new JsonArray();
            for (JsonObject p : posts(b, false)) {
                praises += table("brandPraises").count(eq("postId", p.get("id").getAsLong()));
                posts.add(post(p, me));
            }
            info.addProperty("praiseNum", praises);
            info.add("brandPostDtos", posts);
            return ok(info);
        });

        on("mall/v1/brand/getGoodsList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : table("brandGoods").where(eq("brandId", brand(req).get("id").getAsLong()))) {
                JsonObject p = table("products").get(g.get("goodsId").getAsLong());
                if (p == null) continue;
                JsonObject good = Store.pick(p, "commodityTitle", "coverPic", "sales", "commState");
                good.addProperty("id", p.get("id").getAsString());
                good.addProperty("shopId", p.get("shopId").getAsString());
                good.addProperty("price", price(p));
                out.add(good);
            }
            return ok(out);
        });

        on("mall/v1/brand/addGoods", req -> {
            JsonObject b = own(req);
            List<String> ids = ids(req.body().get("goodsId"));
            long have = table("brandGoods").count(eq("brandId", b.get("id").getAsLong()));
            if (have + ids.size() > 10) throw failure(ERROR, "只可选择 10 个商品");
            for (String id : ids) {
                MallRoutes.product(id);
                if (table("brandGoods").count(eq("brandId", b.get("id").getAsLong()).and(eq("goodsId", id))) > 0) continue;
                JsonObject row = new JsonObject();
                row.add("brandId", b.get("id"));
                row.addProperty("goodsId", Long.parseLong(id));
                table("brandGoods").add(row);
            }
            return ok();
        });

        on("mall/v1/brand/deleteGoods", req -> {
            JsonObject b = own(req);
            for (String id : ids(req.body().get("goodsId"))) {
                table("brandGoods").remove(eq("brandId", b.get("id").getAsLong()).and(eq("goodsId", id)));
            }
            return ok();
        });

        // a store's goods on sale to pick from, by title (ShopRecommendBean; current/size paging)
        on("/mall/v1/brand/getShopGoodsList", req -> {
            String title = req.str("title", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : MallRoutes.onSale()) {
                if (!p.get("shopId").getAsString().equals(req.str("storeId")) || !p.get("commodityTitle").getAsString().contains(title)) continue;
                JsonObject good = Store.pick(p, "commodityTitle", "commodityIntroduction", "coverPic", "sales", "commState");
                good.addProperty("id", p.get("id").getAsString());
                good.addProperty("shopId", p.get("shopId").getAsString());
                good.addProperty("price", price(p));
                out.add(good);
            }
            return ok(Answer.page(out, req));
        });

        on("mall/v1/brand/updateStory", req -> {
            own(req).addProperty("story", req.need("story"));
            return ok();
        });

        on("mall/v1/brand/updateVideo", req -> {
            JsonObject b = own(req);
            b.addProperty("video", req.need("video"));
            b.addProperty("cover", req.str("cover"));
            return ok();
        });

        // the user's live now, if any (BrandLive)
        on("/live/v1/live/userIsLiveById", req -> {
            long userId = req.num("userId", 0);
            JsonObject live = table("lives").first(eq("userId", userId).and(eq("status", 1)));
            JsonObject out = new JsonObject();
            out.addProperty("isLive", live != null);
            if (live != null) {
                out.addProperty("liveId", live.get("id").getAsString());
                out.add("liveTitle", live.get("liveTitle"));
                out.add("liveCover", live.get("liveCover"));
                out.addProperty("popularity", live.has("popularity") ? live.get("popularity").getAsString() : "0");
                out.add("nickName", table("users").get(userId).get("nickName"));
            }
            return ok(out);
        });

        on("mall/v1/brand/postList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : posts(brand(req), "1".equals(req.str("welfare")))) out.add(post(p, req.userOrNull()));
            return ok(page(out, req));
        });

        on("mall/v1/brand/addPost", req -> {
            JsonObject b = own(req);
            int type = (int) req.num("type", 0);
            JsonArray pics = new JsonArray();
            if (type == 10) {
                for (String url : ids(req.body().get("pics"))) pics.add(pic("url", url));
                if (pics.size() == 0) throw failure(ERROR, "请添加图片");
            } else if (type == 20) {
                JsonObject video = pic("url", req.need("url"));
                video.addProperty("videoUrl", req.need("videoUrl"));
                pics.add(video);
            } else if (type == 30) {
                JsonObject p = MallRoutes.product(req.need("id"));
                JsonObject good = pic("shopPic", str(p, "coverPic"));
                good.addProperty("shopId", p.get("id").getAsString());
                good.add("shopName", p.get("commodityTitle"));
                good.addProperty("shopInfo", price(p));
                pics.add(good);
            } else if (type == 40) {
                JsonObject s = table("shops").get(req.num("id", 0));
                if (s == null) throw failure(ERROR, "店铺不存在");
                JsonObject shop = pic("shopPic", str(s, "shopLogo"));
                shop.addProperty("shopId", s.get("id").getAsString());
                shop.add("shopName", s.get("shopName"));
                shop.addProperty("shopInfo", str(s, "shopNotice"));
                pics.add(shop);
            } else {
                throw failure(ERROR, "请选择发布类型");
            }
            JsonObject post = new JsonObject();
            post.add("brandId", b.get("id"));
            post.addProperty("detail", req.str("detail", ""));
            post.addProperty("welfare", req.num("welfare", 0));
            post.addProperty("type", type);
            post.add("pics", pics);
            post.addProperty("createTime", now());
            table("brandPosts").add(post);
            return ok();
        });

        on("/mall/v1/brand/postPraise", req -> {
            JsonObject p = post(req);
            long me = req.userId();
            if (table("brandPraises").remove(eq("postId", p.get("id").getAsLong()).and(eq("userId", me))) == 0) {
                JsonObject row = new JsonObject();
                row.add("postId", p.get("id"));
                row.addProperty("userId", me);
                table("brandPraises").add(row);
            }
            return ok();
        });

        // the post with one page of its comments, each with its replies (BrandPostBean)
        on("/mall/v1/brand/getPostOne", req -> {
            JsonObject p = post(req);
            JsonObject bean = post(p, req.userOrNull());
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : table("brandComments").where(eq("postId", p.get("id").getAsLong()).and(eq("pid", -1)))) {
                JsonObject comment = comment(c);
                List<JsonObject> replies = new ArrayList<>();
                for (JsonObject r : table("brandComments").where(eq("pid", c.get("id").getAsLong()))) replies.add(comment(r));
                comment.addProperty("commentCount", String.valueOf(replies.size()));
                comment.add("records", Answer.GSON.toJsonTree(replies));
                comments.add(comment);
            }
            Collections.reverse(comments);
            bean.add("brandPostComments", Answer.page(comments, req).get("records"));
            return ok(bean);
        });

        on("/mall/v1/brand/addPostComment", req -> {
            JsonObject p = post(req);
            JsonObject row = new JsonObject();
            row.add("postId", p.get("id"));
            row.addProperty("userId", req.userId());
            row.addProperty("comment", req.need("comment"));
            long pid = req.num("commentId", -1);
            if (pid != -1 && table("brandComments").first(eq("id", pid).and(eq("postId", p.get("id").getAsLong()))) == null)
                throw failure(ERROR, "评论不存在");
            row.addProperty("pid", pid);
            row.addProperty("createTime", now());
            table("brandComments").add(row);
            return ok();
        });
    }

    // ---- the platform shops that joined a brand (YSShopListBean; join 1 joined, -1 not)

    static void registerShops() {
        on("mall/v1/brand/getShopList", req -> {
            long brandId = brand(req).get("id").getAsLong();
            String name = req.str("name", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : table("shops").all()) {
                if (joined(brandId, s) && str(s, "shopName") != null && s.get("shopName").getAsString().contains(name)) out.add(ysShop(s, 1));
            }
            return ok(page(out, req));
        });

        on("mall/v1/brand/getShopAll", req -> {
            long brandId = brand(req).get("id").getAsLong();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : table("shops").all()) out.add(ysShop(s, joined(brandId, s) ? 1 : -1));
            return ok(page(out, req));
        });

        on("mall/v1/brand/brandInvite", req -> {
            JsonObject b = own(req);
            JsonObject s = table("shops").get(req.num("shopId", 0));
            if (s == null) throw failure(ERROR, "店铺不存在");
            if (!joined(b.get("id").getAsLong(), s)) {
                JsonObject row = new JsonObject();
                row.add("brandId", b.get("id"));
                row.add("shopId", s.get("id"));
                row.addProperty("join", 1);
                table("brandShops").add(row);
            }
            return ok(s.get("id").getAsLong()); // the app reads a non-null answer
        });

        on("mall/v1/brand/deleteShop", req -> {
            JsonObject b = own(req);
            if (table("brandShops").remove(eq("brandId", b.get("id").getAsLong()).and(eq("shopId", req.num("shopId", 0)))) == 0)
                throw failure(ERROR, "该店铺未加入品牌");
            return ok(req.num("shopId", 0));
        });
    }

    static void registerOffline() {
        // a brand's offline shops (UnderLineListBean: total, records)
        on("mall/v1/brand/getRecommendShopList", req -> {
            long brandId = brand(req).get("id").getAsLong();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : table("recommendShops").where(eq("brandId", brandId))) {
                JsonObject row = Store.pick(s, "name", "addr", "image");
                row.addProperty("id", s.get("id").getAsString());
                row.addProperty("brandId", String.valueOf(brandId));
                out.add(row);
            }
            return ok(page(out, req));
        });

        on("mall/v1/brand/deleteRecommendShop", req -> {
            JsonObject b = own(req);
            if (table("recommendShops").remove(eq("brandId", b.get("id").getAsLong()).and(eq("id", req.num("recommendShopId", 0)))) == 0)
                throw failure(ERROR, "门店不存在");
            return ok(req.num("recommendShopId", 0));
        });
    }

    private static boolean joined(long brandId, JsonObject shop) {
        return table("brandShops").count(eq("brandId", brandId).and(eq("shopId", shop.get("id").getAsLong()))) > 0;
    }

    private static JsonObject ysShop(JsonObject s, int join) {
        JsonObject row = Store.pick(s, "shopName", "shopLogo", "shopNotice", "createTime");
        row.addProperty("id", s.get("id").getAsLong());
        row.addProperty("join", join);
        return row;
    }

    // ---- helpers

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String price(JsonObject product) {
        return MallRoutes.defaultSpec(product).get("commodityPrice").getAsBigDecimal().setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    private static boolean owns(JsonObject me, JsonObject brand) {
        return me != null && me.get("id").getAsLong() == brand.get("userId").getAsLong();
    }

    static JsonObject brand(Request req) {
        JsonObject b = table("brands").get(req.num("brandId", 0));
        if (b == null) throw failure(ERROR, "品牌不存在");
        return b;
    }

    /** The brand of the request, which must be the signed-in user's own. */
    static JsonObject own(Request req) {
        JsonObject b = brand(req);
        if (!owns(req.user(), b)) throw failure(ERROR, "不是您的品牌");
        return b;
    }

    private static JsonObject post(Request req) {
        JsonObject p = table("brandPosts").get(req.num("postId", 0));
        if (p == null) throw failure(ERROR, "动态不存在");
        return p;
    }

    /** The brand's posts (only welfare posts when asked), newest first. */
    private static List<JsonObject> posts(JsonObject brand, boolean welfare) {
        List<JsonObject> out = table("brandPosts").where(eq("brandId", brand.get("id").getAsLong())
                .and(p -> !welfare || p.get("welfare").getAsInt() == 1));
        Collections.reverse(out);
        return out;
    }

    /** A post as the app's post beans read it, seen by me (null: nobody). */
    private static JsonObject post(JsonObject p, JsonObject me) {
        JsonObject b = table("brands").get(p.get("brandId").getAsLong());
        long id = p.get("id").getAsLong();
        JsonObject dto = Store.pick(p, "detail", "createTime", "type");
        dto.addProperty("id", String.valueOf(id));
        dto.addProperty("brandId", b.get("id").getAsString());
        dto.add("brandName", b.get("brandName"));
        dto.addProperty("headPic", str(b, "headPic"));
        dto.addProperty("welfare", p.get("welfare").getAsString());
        dto.addProperty("browseNum", "0");
        dto.addProperty("praiseNum", String.valueOf(table("brandPraises").count(eq("postId", id))));
        dto.addProperty("commentNum", String.valueOf(table("brandComments").count(eq("postId", id))));
        dto.addProperty("ifPraise", me != null && table("brandPraises").count(eq("postId", id).and(eq("userId", me.get("id").getAsLong()))) > 0 ? "1" : "0");
        JsonArray pics = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("pics")) {
            JsonObject pic = e.getAsJsonObject().deepCopy();
            pic.addProperty("postId", String.valueOf(id));
            pics.add(pic);
        }
        dto.add("brandPostPics", pics);
        if (pics.size() > 0 && pics.get(0).getAsJsonObject().has("videoUrl")) dto.add("videoUrl", pics.get(0).getAsJsonObject().get("videoUrl"));
        return dto;
    }

    private static JsonObject pic(String field, String value) {
        JsonObject pic = new JsonObject();
        pic.addProperty(field, value);
        return pic;
    }

    /** A comment as BrandPostCommentsBean reads it: brandName is the writer's name. */
    private static JsonObject comment(JsonObject c) {
        JsonObject user = table("users").get(c.get("userId").getAsLong());
        JsonObject out = Store.pick(c, "comment", "createTime");
        out.addProperty("id", c.get("id").getAsString());
        out.addProperty("postId", c.get("postId").getAsString());
        out.addProperty("pid", c.get("pid").getAsString());
        out.addProperty("userId", user.get("id").getAsString());
        out.add("brandName", user.get("nickName"));
        out.add("headPic", user.get("headPic"));
        out.addProperty("praiseNum", "0");
        out.addProperty("ifPraise", "0");
        return out;
    }

    /** Ids sent as a JSON array, one value, or an array written as text. */
    private static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonPrimitive() && e.getAsString().startsWith("[")) e = new JsonParser().parse(e.getAsString());
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else {
            out.add(e.getAsString());
        }
        return out;
    }

    /** One page of rows, as the brand lists ask with pageNo (from 1) and pageSize. */
    static JsonObject page(List<?> all, Request req) {
        long current = Math.max(1, req.num("pageNo", 1));
        long size = Math.max(1, req.num("pageSize", 10));
        int from = (int) Math.min(all.size(), (current - 1) * size);
        int to = (int) Math.min(all.size(), from + size);
        return Answer.page(all.subList(from, to), all.size(), current, size);
    }
}
