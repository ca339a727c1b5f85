/*
 * stubs/server: the stand-in server's accounts and users: SMS codes, register, the three logins
 * (password, SMS code, WeChat code), password reset, phone change, sessions (the "token" header), user info and
 * its edits, the IM signature, follows, cities, the inviter, and the me tab's live, shop and brand
 * states and the live-room blacklist.
 *
 * Request fields (JSON): sendMsgCode {phone}; register {phone, code, pwd, invitaYqm};
 * login {phone, pwd}; msgCodelogin {phone, code}; initPwd {phone, code, pwd};
 * wxLogin {code}; wxRegi {phone, pwd, code, dataCode}; changePhone {phone, code, oldCode}; getUserInfo {userId (0: the
 * signed-in user)}; updateUserInfo {nickName, headPic, sex, cityId, cityStr, profiles}.
 * Every login answers the session (RegisterBean): token, id, headPic, userName, nickName,
 * mobile, vipLevel, vipName, vipStartTime, vipDueTime.
 */
package standin.server;

import static standin.server.Answer.ERROR;
import static standin.server.Answer.fail;
import static standin.server.Answer.failure;
import static standin.server.Answer.ok;
import static standin.server.Routes.on;
import static standin.server.Store.eq;
import static standin.server.Store.table;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registers the account, user, follow, invitation and live-room routes through on(...); each
 * handler reads and changes rows of the in-memory Store tables. A phone holds at most one SMS code
 * row: each send replaces it, and useCode removes it once it matches, so a code works once.
 * session() stores a random token in sessions, and userOfToken maps that token back to its user
 * row. The WeChat login runs in two steps: wxLogin parks an unknown code in wxPending under a
 * fresh dataCode, and wxRegi turns that row into a wxCodes binding to a phone's account. Shared
 * helpers (phone, password, useCode, followed) throw failure(...) to end a request with an error.
 */
public final class UserRoutes {

    private static final SecureRandom random = new SecureRandom();
    /** The key of the IM signatures, new for each run of the server. */
    private static final byte[] IM_KEY = random.generateSeed(32);

    private UserRoutes() {
    }

    static void register() {
        on("sys/v1/sys/sendMsgCode", req -> {
            String phone = phone(req);
            String code = String.format("%06d", random.nextInt(1_000_000));
            table("smsCodes").remove(eq("phone", phone));
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("code", code);
            table("smsCodes").add(row);
            return ok();
        });

        on("sys/v1/sys/register", req -> {
            String phone = phone(req);
            if (byPhone(phone) != null) return fail(ERROR, "该手机号已注册");
            String password = password(req);
            JsonObject inviter = null;
            String invite = req.str("invitaYqm", null);
            if (invite != null) {
                inviter = table("users").first(eq("yqm", invite));
                if (inviter == null) return fail(ERROR, "邀请码不存在");
            }
            useCode(phone, req);
            JsonObject user = newUser(phone, password);
            if (inviter != null) user.addProperty("inviterId", inviter.get("id").getAsLong());
            return ok(session(user));
        });

        on("sys/v1/sys/login", req -> {
            JsonObject user = byPhone(phone(req));
            if (user == null || !user.get("password").getAsString().equals(req.str("pwd")))
                return fail(ERROR, "手机号或密码错误");
            return ok(session(user));
        });

        on("sys/v1/sys/msgCodelogin", req -> {
            String phone = phone(req);
            JsonObject user = byPhone(phone);
            if (user == null) return fail(ERROR, "该手机号未注册");
            useCode(phone, req);
            return ok(session(user));
        });

        on("sys/v1/sys/initPwd", req -> {
            String phone = phone(req);
            JsonObject user = byPhone(phone);
            if (user == null) return fail(ERROR, "该手机号未注册");
            String password = password(req);
            useCode(phone, req);
            user.addProperty("password", password);
            return ok();
        });

        // a WeChat code bound to an account logs it in; an unbound one answers 10002 with a
        // dataCode that wxRegi binds to a phone's account (made with the password if it is new)
        on("sys/v1/sys/wxLogin", req -> {
            String code = req.need("code");
            JsonObject bound = table("wxCodes").first(eq("code", code));
            if (bound != null) return ok(session(table("users").get(bound.get("userId").getAsLong())));
            String dataCode = UUID.randomUUID().toString().replace("-", "");
            JsonObject pending = new JsonObject();
            pending.addProperty("dataCode", dataCode);
            pending.addProperty("code", code);
            table("wxPending").add(pending);
            return fail(Answer.WX_UNBOUND, "请绑定手机号", dataCode);
        });

        on("sys/v1/sys/wxRegi", req -> {
            JsonObject pending = table("wxPending").first(eq("dataCode", req.need("dataCode")));
            if (pending == null) return fail(ERROR, "微信授权已失效");
            String phone = phone(req);
            JsonObject user = byPhone(phone);
            String password = user == null ? password(req) : null;
            useCode(phone, req);
            if (user == null) user = newUser(phone, password);
            table("wxPending").remove(eq("dataCode", req.str("dataCode")));
            JsonObject binding = new JsonObject();
            binding.addProperty("code", pending.get("code").getAsString());
            binding.addProperty("userId", user.get("id").getAsLong());
            table("wxCodes").add(binding);
            return ok(session(user));
        });

        on("/sys/v1/user/getUserInfo", req -> {
            long userId = req.num("userId", 0);
            JsonObject me = userId == 0 ? req.user() : req.userOrNull();
            JsonObject user = userId == 0 ? me : table("users").get(userId);
            if (user == null) return fail(ERROR, "用户不存在");
            return ok(info(user, me));
        });

        on("/sys/v1/user/updateUserInfo", req -> {
            JsonObject user = req.user();
            if (req.str("nickName") != null && req.str("nickName").trim().isEmpty()) return fail(ERROR, "昵称不能为空");
            for (String key : new String[]{"nickName", "headPic", "cityStr", "profiles"}) {
                if (req.str(key) != null) user.addProperty(key, req.str(key));
            }
            if (req.str("sex") != null) user.addProperty("sex", req.num("sex", 0));
            if (req.str("cityId") != null) user.addProperty("cityId", req.num("cityId", 0));
            return ok();
        });

        // moves the signed-in account to a new phone: code was sent to the new phone, oldCode to
        // the account's phone
        on("sys/v1/user/changePhone", req -> {
            JsonObject user = req.user();
            String phone = phone(req);
            if (byPhone(phone) != null) return fail(ERROR, "该手机号已注册");
            String old = user.get("mobile").getAsString();
            String oldCode = lastCode(old);
            if (oldCode == null || !oldCode.equals(req.str("oldCode"))) return fail(ERROR, "原手机号验证码错误");
            useCode(phone, req);
            table("smsCodes").remove(eq("phone", old));
            user.addProperty("mobile", phone);
            return ok();
        });

        // the IM signature of a user (the IM service checks it at login); the request carries no
        // token, only the user's id
        on("/mall/v1/tencentConfig/getIMSig", req -> {
            long id = req.num("identifier", 0);
            if (table("users").get(id) == null) return fail(ERROR, "用户不存在");
            return ok(imSig(id));
        });

        // follow and unfollow: the followed user comes as toUserId (net/ApiService) or userId
        // (hzf/ApiService)
        on("/sys/v1/fans/addFans", req -> {
            long me = req.userId();
            long to = followed(req);
            if (to == me) return fail(ERROR, "不能关注自己");
            if (table("follows").count(eq("userId", me).and(eq("toUserId", to))) == 0) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", me);
                row.addProperty("toUserId", to);
                table("follows").add(row);
            }
            return ok("关注成功");
        });

        on("/sys/v1/fans/rmFans", req -> {
            long me = req.userId();
            table("follows").remove(eq("userId", me).and(eq("toUserId", followed(req))));
            return ok("取消关注成功");
        });

        // a user's fans (the request carries no token), newest first (FansCollectionBean); follow: whether
        // the signed-in user, if any, follows them
        on("/sys/v1/fans/getFansList", req -> {
            JsonObject me = req.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : table("follows").where(eq("toUserId", req.num("userId", 0)))) {
                JsonObject fan = table("users").get(f.get("userId").getAsLong());
                JsonObject row = Store.pick(fan, "id", "headPic", "nickName");
                row.addProperty("follow", me != null && table("follows").count(
                        eq("userId", me.get("id").getAsLong()).and(eq("toUserId", fan.get("id").getAsLong()))) > 0);
                out.add(0, row);
            }
            return ok(Answer.page(out, req));
        });

        on("/sys/v1/fans/isFans", req -> ok(table("follows").count(
                eq("userId", req.userId()).and(eq("toUserId", followed(req)))) > 0));

        // provinces (pid 0), their cities and the cities' counties, from the seed (CityInfoBean)
        on("/sys/v1/city/getCityAll", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : table("cities").all()) out.add(Store.pick(row, "id", "pid", "cityName"));
            return ok(out);
        });

        // the inviter of the signed-in user (YaoQingDetail, null when none); a code (invitaYqm)
        // makes its owner the inviter of a user who has none yet
        on("/sys/v1/vip/getUserInfoOrEdit", req -> {
            JsonObject user = req.user();
            String code = req.str("invitaYqm", null);
            if (!user.has("inviterId") && code != null) {
                JsonObject inviter = table("users").first(eq("yqm", code.toUpperCase()));
                if (inviter == null) return fail(ERROR, "邀请码不存在");
                if (inviter == user) return fail(ERROR, "不能填写自己的邀请码");
                user.addProperty("inviterId", inviter.get("id").getAsLong());
            }
            if (!user.has("inviterId")) return ok();
            JsonObject inviter = table("users").get(user.get("inviterId").getAsLong());
            JsonObject detail = Store.pick(inviter, "id", "nickName", "headPic", "yqm", "mobile", "vipLevel", "cityStr", "profiles");
            detail.addProperty("userName", inviter.get("mobile").getAsString());
            return ok(detail);
        });

        // the page that invites a friend: the share address with the user's own code
        on("mall/v1/invitationFriend/getUrl", req ->
                ok(StandInServer.baseUrl() + "share/invite?yqm=" + req.user().get("yqm").getAsString()));

        // the me tab's states. Live: 0 approved, 2 applying, 3 never applied (liveAuths: userId,
        // state). Shop: 1 nothing handed in yet, 2 real-named (realNames), else the shop's
        // settleState (3 under review, 4 refused, 5 the deposit unpaid, 0 open). Brand: the id of
        // the user's brand, -1 for none (brands: userId)
        on("live/v1/userLive/getIsLive", req -> {
            JsonObject auth = table("liveAuths").first(eq("userId", req.userId()));
            return ok(auth == null ? 3 : auth.get("state").getAsInt());
        });

        on("/mall/v1/shopSettledIn/isShopOpening", req -> {
            JsonObject shop = table("shops").first(eq("userId", req.userId()));
            if (shop != null) return ok(StoreRoutes.settleState(shop));
            return ok(table("realNames").count(eq("userId", req.userId())) > 0 ? 2 : 1);
        });

        on("mall/v1/brand/ifBrand", req -> {
            JsonObject brand = table("brands").first(eq("userId", req.userId()));
            return ok(brand == null ? -1 : brand.get("id").getAsLong());
        });

        // the users the signed-in anchor has silenced in the live rooms (gags: anchorId, userId,
        // time in ms, which the list shows as a date), one page; blackUser silences a user in a room (liveId) or, with liveId 0, lifts it
        on("live/v1/roomOperation/gagList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject gag : table("gags").where(eq("anchorId", req.userId()))) {
                JsonObject user = table("users").get(gag.get("userId").getAsLong());
                JsonObject row = Store.pick(user, "nickName", "headPic");
                row.add("id", gag.get("id"));
                row.add("userId", gag.get("userId"));
                row.add("blackTime", gag.get("time"));
                out.add(row);
            }
            long size = Math.max(1, req.num("size", 10));
            int from = (int) Math.min(out.size(), (Math.max(1, req.num("current", 1)) - 1) * size);
            return ok(out.subList(from, (int) Math.min(out.size(), from + size)));
        });

        on("live/v1/roomOperation/blackUser", req -> {
            long me = req.userId();
            long userId = req.num("userId", 0);
            if (table("users").get(userId) == null) return fail(ERROR, "用户不存在");
            table("gags").remove(eq("anchorId", me).and(eq("userId", userId)));
            if (req.num("liveId", 0) != 0) {
                JsonObject gag = new JsonObject();
                gag.addProperty("anchorId", me);
                gag.addProperty("userId", userId);
                gag.addProperty("time", String.valueOf(System.currentTimeMillis()));
                table("gags").add(gag);
            }
            return ok();
        });
    }

    /** The IM signature the server hands a user: a keyed hash of the user's id. */
    public static String imSig(long userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(IM_KEY, "HmacSHA256"));
            StringBuilder sig = new StringBuilder();
            for (byte b : mac.doFinal(String.valueOf(userId).getBytes(StandardCharsets.UTF_8))) sig.append(String.format("%02x", b));
            return sig.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long followed(Request req) {
        long to = req.num("toUserId", req.num("userId", 0));
        if (table("users").get(to) == null) throw failure(ERROR, "用户不存在");
        return to;
    }

    /** The last SMS code sent to a phone and not yet used, or null: the test's view of the phone. */
    public static String lastCode(String phone) {
        JsonObject row = table("smsCodes").first(eq("phone", phone));
        return row == null ? null : row.get("code").getAsString();
    }

    /** The user whose session the token is, or null. */
    static JsonObject userOfToken(String token) {
        if (token == null) return null;
        JsonObject session = table("sessions").first(eq("token", token));
        return session == null ? null : table("users").get(session.get("userId").getAsLong());
    }

    /** The user with this phone, or null. */
    public static JsonObject byPhone(String phone) {
        return table("users").first(eq("mobile", phone));
    }

    private static String phone(Request req) {
        String phone = req.need("phone").trim();
        if (!phone.matches("1\\d{10}")) throw failure(ERROR, "手机号格式不正确");
        return phone;
    }

    private static String password(Request req) {
        String password = req.str("pwd", "");
        if (password.length() < 6) throw failure(ERROR, "密码至少6位");
        return password;
    }

    /** Checks the SMS code of the request against the last one sent to the phone, and uses it up. */
    private static void useCode(String phone, Request req) {
        String code = lastCode(phone);
        if (code == null || !code.equals(req.str("code"))) throw failure(ERROR, "验证码错误");
        table("smsCodes").remove(eq("phone", phone));
    }

    private static JsonObject newUser(String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", phone);
        user.addProperty("password", password);
        user.addProperty("nickName", "鱼友" + phone.substring(phone.length() - 4));
        user.addProperty("headPic", StandInServer.baseUrl() + FileRoutes.FILES + FileRoutes.PLACEHOLDER_PNG);
        user.addProperty("sex", 0);
        user.addProperty("profiles", "");
        user.addProperty("cityStr", "");
        user.addProperty("cityId", 0);
        user.addProperty("idNumber", "");
        String yqm;
        do {
            yqm = Long.toString(60_466_176L + random.nextInt(2_116_316_160), 36).toUpperCase(); // 6 characters
        } while (table("users").first(eq("yqm", yqm)) != null);
        user.addProperty("yqm", yqm);
        user.addProperty("vipLevel", "0");
        user.addProperty("vipName", "");
        user.addProperty("vipStartTime", "");
        user.addProperty("vipDueTime", "");
        user.addProperty("verification", 0);
        return table("users").add(user);
    }

    /** Opens a session for the user and answers it as the app's RegisterBean. */
    private static JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject row = new JsonObject();
        row.addProperty("token", token);
        row.addProperty("userId", user.get("id").getAsLong());
        table("sessions").add(row);
        JsonObject bean = Store.pick(user, "id", "headPic", "nickName", "mobile", "vipLevel", "vipName", "vipStartTime", "vipDueTime");
        bean.addProperty("token", token);
        bean.addProperty("userName", user.get("mobile").getAsString());
        return bean;
    }

    /** The app's UserInfoBean of a user, as seen by the signed-in user me (null: nobody). */
    static JsonObject info(JsonObject user, JsonObject me) {
        long id = user.get("id").getAsLong();
        JsonObject info = Store.pick(user, "nickName", "headPic", "idNumber", "cityStr", "cityId", "profiles", "sex",
                "vipLevel", "vipName", "vipStartTime", "vipDueTime", "yqm", "verification");
        info.addProperty("userId", id);
        JsonObject shop = table("shops").first(eq("userId", id));
        info.addProperty("isShop", shop != null);
        if (shop != null) {
            info.add("shopId", shop.get("id"));
            if (shop.has("shopDesc")) info.add("shopDesc", shop.get("shopDesc"));
        }
        info.addProperty("isFans", me != null && table("follows").count(
                eq("userId", me.get("id").getAsLong()).and(eq("toUserId", id))) > 0);
        info.addProperty("followCount", table("follows").count(eq("userId", id)));
        info.addProperty("fansCount", table("follows").count(eq("toUserId", id)));
        int agree = 0, posts = 0;
        for (JsonObject post : table("posts").where(eq("userId", id))) {
            posts++;
            if (post.has("agreeCount")) agree += post.get("agreeCount").getAsInt();
        }
        info.addProperty("blogCount", posts);
        info.addProperty("agreeCount", agree);
        info.addProperty("invitationFriendCount", String.valueOf(table("users").count(eq("inviterId", id))));
        return info;
    }
}
