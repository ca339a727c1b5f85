/*
 * stubs/server: the stand-in server's accounts and users: SMS codes, register, the three logins
 * (password, SMS code, WeChat code), password reset, sessions (the "token" header), user info and
 * its edits; later also settings and follows/fans.
 *
 * Request fields (JSON): sendMsgCode {phone}; register {phone, code, pwd, invitaYqm};
 * login {phone, pwd}; msgCodelogin {phone, code}; initPwd {phone, code, pwd};
 * wxLogin {code}; wxRegi {phone, pwd, code, dataCode}; getUserInfo {userId (0: the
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

import java.security.SecureRandom;
import java.util.UUID;

public final class UserRoutes {

    private static final SecureRandom random = new SecureRandom();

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
