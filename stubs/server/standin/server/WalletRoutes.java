/*
 * stubs/server: the stand-in server's money side: the wallet (balance, incomes moved into it, the
 * pay password, the bound Alipay account and withdrawals to it), VIP purchase and the member's
 * assets from the friends they invited, and yubi (coins) recharge.
 *
 * Tables (name: fields; who fills them):
 *   wallets: userId, ye (balance, yuan), shopOut, giftOut (income already moved into the balance),
 *            payPwd, zfbAccount (the bound Alipay account)
 *   zfbBinds: userId, zfbAccount, tradeNo (an Alipay account check waiting for the provider)
 *   withdrawals: userId, amount, zfbAccount, time (yeToZfb)
 *   vipOrders: userId, vipId (1 first year, 2 first year on an invitation, 3 renewal), price,
 *              tradeNo, invitaYqm, state (10 unpaid, 20 paid)
 *   vipAssets: userId, money (+ reward, - moved out), remark, sumMoney (after it), createTime,
 *              fromUserId (the invitee whose purchase rewarded it)
 *   yubiOrders: userId, packageId, money (yuan), yb (coins), payType ("alipay", "wechat"), tradeNo,
 *               state (10 unpaid, 20 paid: the coins are then on the user's yubi balance)
 *   yubiPackages (seed): id, money (yuan), androidYb (coins), icon
 *   vipPrices (seed): id (the vipId), price, remark     vipRewards (seed): level (1 inviter, 2 the
 *   inviter's inviter), rate          walletProps (seed): shopWithdrawals, giftWithdrawals (the
 *   part of an income that reaches the balance)
 * Reads users, smsCodes (UserRoutes), shops, orders, orderItems (StoreRoutes / MallRoutes: a shop's
 * finished orders are its income), liveActions (LiveRoutes: gifts received), yubi (coins).
 * Gift income pages (sys/v1/wallet/giftIncomeInfo) are LiveRoutes'.
 * The payment provider is not rebuilt: the app's Alipay and WeChat stand-ins answer unpaid, and
 * paid(tradeNo) is the provider's notice, which tests call for what they pay.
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

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers the wallet, VIP and coin routes; every handler works on rows of the in-memory Store
 * tables. Money is kept as two-decimal strings written by money() and read back through dec().
 * Shop and gift income is never stored: it is recomputed from finished orders and gift actions
 * each time, and shopOut and giftOut record how much has already been moved into the balance.
 * Payments stay unpaid until paid(tradeNo) is called. That method checks zfbBinds first, then
 * unpaid coin orders, then unpaid VIP orders, and throws when none of them matches. Wallet rows
 * are created empty on first use by wallet().
 */
public final class WalletRoutes {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private WalletRoutes() {
    }

    static void register() {
        registerWallet();
        registerVip();
        registerYubi();
    }

    // ---- the wallet

    private static void registerWallet() {
        on("sys/v1/wallet/walletInfo", req -> {
            long me = req.userId();
            JsonObject w = wallet(me);
            JsonObject out = new JsonObject();
            out.addProperty("ye", w.get("ye").getAsString());
            JsonObject coins = table("yubi").first(eq("userId", me));
            out.addProperty("yb", coins == null ? "0" : coins.get("balance").getAsString());
            out.addProperty("giftIncome", money(giftIncome(me).subtract(dec(w, "giftOut"))));
            out.addProperty("shopIncome", money(shopIncome(me).subtract(dec(w, "shopOut"))));
            return ok(out);
        });

        // the goods the user's shop sold in a time range (epoch ms), newest first
        on("sys/v1/wallet/shopIncomeInfo", req -> {
            long from = req.num("startTime", 0), to = req.num("endTime", Long.MAX_VALUE);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject[] sale : sales(req.userId())) {
                long time = millis(sale[0].get("endTime").getAsString());
                if (time < from || time > to) continue;
                JsonObject item = sale[1];
                JsonObject row = new JsonObject();
                row.add("icon", item.get("picUrl"));
                row.add("title", item.get("title"));
                row.add("spec", item.get("commodityDescribe"));
                row.addProperty("count", item.get("num").getAsString());
                row.addProperty("amount", item.get("totalFee").getAsString());
                row.add("time", sale[0].get("endTime"));
                rows.add(0, row);
            }
            JsonObject out = new JsonObject();
            out.add("items", page(rows, req));
            return ok(out);
        });

        on("sys/v1/wallet/getWithdrawalProp", req -> {
            req.userId();
            JsonObject props = table("walletProps").all().get(0);
            return ok(Store.pick(props, "shopWithdrawals", "giftWithdrawals"));
        });

        on("sys/v1/wallet/getIsSendPayPwd", req -> ok(wallet(req.userId()).has("payPwd")));

        // a code to the user's own phone; type says what for (1 set, 2 change the pay password,
        // 3 bind Alipay)
        on("sys/v1/wallet/sendPhoneCode", req -> {
            String phone = req.user().get("mobile").getAsString();
            String code = String.format("%06d", (int) (Math.random() * 1_000_000));
            table("smsCodes").remove(eq("phone", phone));
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("code", code);
            row.addProperty("type", req.num("type", 0));
            table("smsCodes").add(row);
            return ok();
        });

        on("sys/v1/wallet/sendPayPwd", req -> {
            JsonObject w = wallet(req.userId());
            if (w.has("payPwd")) return fail(ERROR, "已设置支付密码");
            String pwd = payPwd(req);
            useCode(req);
            w.addProperty("payPwd", pwd);
            return ok();
        });

        on("sys/v1/wallet/updatePayPwd", req -> {
            JsonObject w = wallet(req.userId());
            String pwd = payPwd(req);
            useCode(req);
            w.addProperty("payPwd", pwd);
            return ok();
        });

        // moves an income into the balance: type 0 the shop's, 1 the gifts' (each at its
        // withdrawal rate), 2 the member's assets (whole)
        on("sys/v1/wallet/profitToYe", req -> {
            long me = req.userId();
            JsonObject w = wallet(me);
            checkPayPwd(w, req);
            BigDecimal amount = amount(req);
            int type = (int) req.num("type", -1);
            BigDecimal reaches;
            if (type == 0 || type == 1) {
                String out = type == 0 ? "shopOut" : "giftOut";
                BigDecimal income = type == 0 ? shopIncome(me) : giftIncome(me);
                if (amount.compareTo(income.subtract(dec(w, out))) > 0) return fail(ERROR, "超出可提取金额");
                w.addProperty(out, money(dec(w, out).add(amount)));
                JsonObject props = table("walletProps").all().get(0);
                reaches = amount.multiply(props.get(type == 0 ? "shopWithdrawals" : "giftWithdrawals").getAsBigDecimal());
            } else if (type == 2) {
                if (amount.compareTo(assets(me)) > 0) return fail(ERROR, "超出可提取金额");
                asset(me, amount.negate(), "提取到余额", null);
                reaches = amount;
            } else {
                return fail(ERROR, "未知的收入类型");
            }
            w.addProperty("ye", money(dec(w, "ye").add(reaches)));
            return ok();
        });

        // binding an Alipay account: the code checks the phone, and the answer is the order of a
        // check the user confirms in Alipay; the account is bound once the provider tells paid()
        on("sys/v1/wallet/sendZfbAccount", req -> {
            long me = req.userId();
            String account = req.str("zfbAccount", "").trim();
            if (account.isEmpty()) return fail(ERROR, "请输入支付宝账号");
            useCode(req);
            String tradeNo = "ZFB" + Store.nextId();
            JsonObject bind = new JsonObject();
            bind.addProperty("userId", me);
            bind.addProperty("zfbAccount", account);
            bind.addProperty("tradeNo", tradeNo);
            table("zfbBinds").add(bind);
            return ok(alipayOrder(tradeNo, "0.01", "绑定支付宝账号"));
        });

        on("sys/v1/wallet/getBindingZfb", req -> {
            JsonObject w = wallet(req.userId());
            return ok(w.has("zfbAccount") ? w.get("zfbAccount").getAsString() : "");
        });

        on("sys/v1/wallet/yeToZfb", req -> {
            long me = req.userId();
            JsonObject w = wallet(me);
            if (!w.has("zfbAccount")) return fail(ERROR, "请先绑定支付宝");
            checkPayPwd(w, req);
            BigDecimal amount = amount(req);
            if (amount.compareTo(dec(w, "ye")) > 0) return fail(ERROR, "余额不足");
            w.addProperty("ye", money(dec(w, "ye").subtract(amount)));
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            row.addProperty("amount", money(amount));
            row.add("zfbAccount", w.get("zfbAccount"));
            row.addProperty("time", now());
            table("withdrawals").add(row);
            return ok();
        });
    }

    // ---- VIP

    private static void registerVip() {
        // the user's invitations: how many friends they invited, and what their purchases earned
        on("/order/v1/user/vip/sumPayMoney", req -> {
            long me = req.userId();
            BigDecimal earned = BigDecimal.ZERO;
            for (JsonObject a : table("vipAssets").where(eq("userId", me))) {
                if (a.get("money").getAsBigDecimal().signum() > 0) earned = earned.add(a.get("money").getAsBigDecimal());
            }
            JsonObject out = new JsonObject();
            out.addProperty("invita", String.valueOf(table("users").count(eq("inviterId", me))));
            out.addProperty("sumPayMoney", money(earned));
            return ok(out);
        });

        on("/sys/v1/vip/getZfbPayVip", req -> {
            JsonObject order = vipOrder(req);
            JsonObject out = new JsonObject();
            out.addProperty("code", "10000");
            out.addProperty("msg", "Success");
            out.addProperty("payUrl", alipayOrder(order.get("tradeNo").getAsString(), order.get("price").getAsString(),
                    table("vipPrices").get(order.get("vipId").getAsLong()).get("remark").getAsString()));
            out.add("tNumber", order.get("tradeNo"));
            return ok(out);
        });

        on("/sys/v1/vip/refillWeChat", req -> {
            JsonObject order = vipOrder(req);
            JsonObject bean = new JsonObject();
            bean.addProperty("appid", "stand-in");
            bean.addProperty("partnerid", "stand-in");
            bean.addProperty("prepayid", "wx" + order.get("tradeNo").getAsString());
            bean.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            bean.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            bean.addProperty("package", "Sign=WXPay");
            // The sign here is just the order id times a fixed number, written in hex, and appid
            // and partnerid are fixed texts. WeChat Pay's app payment instead expects sign to be
            // computed over these fields with the merchant's key.
            bean.addProperty("sign", Long.toHexString(order.get("id").getAsLong() * 7919));
            return ok(bean);
        });

        // the member centre's sums: assets to move out, what the network earned, its size
        on("/sys/v1/vip/getAssetsMuster", req -> {
            long me = req.userId();
            BigDecimal earned = BigDecimal.ZERO;
            for (JsonObject a : table("vipAssets").where(eq("userId", me))) {
                if (a.has("fromUserId")) earned = earned.add(a.get("money").getAsBigDecimal());
            }
            JsonObject out = new JsonObject();
            out.addProperty("assetsSum", money(assets(me)));
            out.addProperty("subUserMoney", money(earned));
            out.addProperty("subUserSum", String.valueOf(invitees(me).size() + secondInvitees(me).size()));
            return ok(out);
        });

        // the assets' ledger, newest first (YuBiBean)
        on("/sys/v1/vip/getVipAssetsPage", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : table("vipAssets").where(eq("userId", req.userId()))) {
                JsonObject row = Store.pick(a, "createTime", "remark", "userId");
                row.addProperty("money", a.get("money").getAsString());
                row.addProperty("sumMoney", a.get("sumMoney").getAsString());
                rows.add(0, row);
            }
            return ok(page(rows, req));
        });

        // the friends the user invited, and the friends they invited (RenmaiDetailBean)
        on("/mall/v1/invitationFriend/getOneUserList", req -> ok(people(invitees(req.userId()))));
        on("/mall/v1/invitationFriend/getTwoUserList", req -> ok(people(secondInvitees(req.userId()))));
    }

    // ---- yubi (coins)

    private static void registerYubi() {
        on("/live/v1/yub/getRefillList", req -> ok(table("yubiPackages").all()));

        on("/live/v1/yub/refill", req -> {
            JsonObject order = yubiOrder(req, req.num("payMoneyID", 0), "alipay");
            return ok(alipayOrder(order.get("tradeNo").getAsString(), order.get("money").getAsString(), "鱼币充值"));
        });

        on("/live/v1/yub/refillWeChat", req -> {
            JsonObject order = yubiOrder(req, req.num("id", 0), "wechat");
            JsonObject bean = new JsonObject();
            bean.addProperty("appid", "stand-in");
            bean.addProperty("partnerid", "stand-in");
            bean.addProperty("prepayid", "wx" + order.get("tradeNo").getAsString());
            bean.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            bean.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            bean.addProperty("package", "Sign=WXPay");
            bean.addProperty("sign", Long.toHexString(order.get("id").getAsLong() * 7919));
            return ok(bean);
        });
    }

    /** A new unpaid order of a coin package for the signed-in user. */
    private static JsonObject yubiOrder(Request req, long packageId, String payType) {
        long me = req.userId();
        JsonObject pack = table("yubiPackages").get(packageId);
        if (pack == null) throw failure(ERROR, "充值档位不存在");
        JsonObject order = new JsonObject();
        order.addProperty("userId", me);
        order.add("packageId", pack.get("id"));
        order.add("money", pack.get("money"));
        order.addProperty("yb", Long.parseLong(pack.get("androidYb").getAsString()));
        order.addProperty("payType", payType);
        order.addProperty("tradeNo", "YB" + Store.nextId());
        order.addProperty("state", 10);
        return table("yubiOrders").add(order);
    }

    /** A new unpaid VIP order of the request's vipId (and invitation code), after its checks. */
    private static JsonObject vipOrder(Request req) {
        JsonObject me = req.user();
        JsonObject price = table("vipPrices").get(req.num("vipId", 0));
        if (price == null) throw failure(ERROR, "请选择会员类型");
        boolean vip = !"0".equals(me.get("vipLevel").getAsString()) && !me.get("vipLevel").getAsString().isEmpty();
        if (price.get("id").getAsInt() == 3 && !vip) throw failure(ERROR, "您还不是会员");
        if (price.get("id").getAsInt() != 3 && vip) throw failure(ERROR, "您已是会员");
        String yqm = req.str("invitaYqm", null);
        if (price.get("id").getAsInt() == 2) {
            JsonObject inviter = yqm == null ? null : table("users").first(eq("yqm", yqm.trim().toUpperCase()));
            if (inviter == null || inviter == me) throw failure(ERROR, "邀请码无效");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userId", me.get("id").getAsLong());
        order.add("vipId", price.get("id"));
        order.add("price", price.get("price"));
        order.addProperty("tradeNo", "VIP" + Store.nextId());
        if (yqm != null) order.addProperty("invitaYqm", yqm.trim().toUpperCase());
        order.addProperty("state", 10);
        return table("vipOrders").add(order);
    }

    /**
     * The payment provider's notice that the payment with this trade number went through: a VIP
     * order makes (or keeps) its buyer a member for a year more and rewards their inviters; a yubi
     * order puts its coins on the buyer's balance; an Alipay account check binds the account.
     */
    public static void paid(String tradeNo) {
        JsonObject bind = table("zfbBinds").first(eq("tradeNo", tradeNo));
        if (bind != null) {
            wallet(bind.get("userId").getAsLong()).add("zfbAccount", bind.get("zfbAccount"));
            table("zfbBinds").remove(eq("tradeNo", tradeNo));
            return;
        }
        JsonObject coins = table("yubiOrders").first(eq("tradeNo", tradeNo).and(eq("state", 10)));
        if (coins != null) {
            coins.addProperty("state", 20);
            long userId = coins.get("userId").getAsLong();
            JsonObject balance = table("yubi").first(eq("userId", userId));
            if (balance == null) {
                balance = new JsonObject();
                balance.addProperty("userId", userId);
                balance.addProperty("balance", 0);
                table("yubi").add(balance);
            }
            balance.addProperty("balance", balance.get("balance").getAsLong() + coins.get("yb").getAsLong());
            return;
        }
        JsonObject order = table("vipOrders").first(eq("tradeNo", tradeNo).and(eq("state", 10)));
        if (order == null) throw new IllegalStateException("nothing unpaid under " + tradeNo);
        order.addProperty("state", 20);
        JsonObject user = table("users").get(order.get("userId").getAsLong());
        if (order.has("invitaYqm") && !user.has("inviterId")) {
            user.add("inviterId", table("users").first(eq("yqm", order.get("invitaYqm").getAsString())).get("id"));
        }
        Calendar due = Calendar.getInstance();
        String start = now();
        if (order.get("vipId").getAsInt() == 3) {
            due.setTimeInMillis(millis(user.get("vipDueTime").getAsString()));
            start = user.get("vipStartTime").getAsString();
        }
        due.add(Calendar.YEAR, 1);
        user.addProperty("vipLevel", "1");
        user.addProperty("vipName", "鱼迷");
        user.addProperty("vipStartTime", start);
        user.addProperty("vipDueTime", new SimpleDateFormat(TIME).format(due.getTime()));
        JsonObject inviter = user.has("inviterId") ? table("users").get(user.get("inviterId").getAsLong()) : null;
        for (JsonObject reward : table("vipRewards").all()) {
            if (inviter == null) break;
            if (reward.get("level").getAsInt() == 2) inviter = inviter.has("inviterId") ? table("users").get(inviter.get("inviterId").getAsLong()) : null;
            if (inviter == null) break;
            BigDecimal money = order.get("price").getAsBigDecimal().multiply(reward.get("rate").getAsBigDecimal());
            asset(inviter.get("id").getAsLong(), money, user.get("nickName").getAsString() + "开通会员奖励", user.get("id").getAsLong());
        }
    }

    // ---- helpers

    /** The user's wallet row, made empty on first use. */
    public static JsonObject wallet(long userId) {
        JsonObject w = table("wallets").first(eq("userId", userId));
        if (w != null) return w;
        w = new JsonObject();
        w.addProperty("userId", userId);
        w.addProperty("ye", "0.00");
        w.addProperty("shopOut", "0.00");
        w.addProperty("giftOut", "0.00");
        return table("wallets").add(w);
    }

    /** The finished orders' items of the user's shops: {order, item} pairs, oldest first. */
    private static List<JsonObject[]> sales(long userId) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject shop : table("shops").where(eq("userId", userId))) {
            for (JsonObject order : table("orders").where(eq("shopId", shop.get("id").getAsLong()).and(eq("orderState", 40)))) {
                for (JsonObject item : table("orderItems").where(eq("orderId", order.get("id").getAsLong()))) {
                    out.add(new JsonObject[]{order, item});
                }
            }
        }
        return out;
    }

    private static BigDecimal shopIncome(long userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject[] sale : sales(userId)) sum = sum.add(sale[1].get("totalFee").getAsBigDecimal());
        return sum;
    }

    /** The coins' worth of the gifts the user received in lives (one coin a yuan). */
    private static BigDecimal giftIncome(long userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject a : table("liveActions").where(eq("anchorId", userId).and(eq("kind", "gift")))) {
            sum = sum.add(a.get("yb").getAsBigDecimal());
        }
        return sum;
    }

    private static BigDecimal assets(long userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject a : table("vipAssets").where(eq("userId", userId))) sum = sum.add(a.get("money").getAsBigDecimal());
        return sum;
    }

    private static void asset(long userId, BigDecimal money, String remark, Long fromUserId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("money", money(money));
        row.addProperty("remark", remark);
        row.addProperty("sumMoney", money(assets(userId).add(money)));
        row.addProperty("createTime", now());
        if (fromUserId != null) row.addProperty("fromUserId", fromUserId);
        table("vipAssets").add(row);
    }

    private static List<JsonObject> invitees(long userId) {
        return table("users").where(eq("inviterId", userId));
    }

    private static List<JsonObject> secondInvitees(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject friend : invitees(userId)) out.addAll(invitees(friend.get("id").getAsLong()));
        return out;
    }

    private static List<JsonObject> people(List<JsonObject> users) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            JsonObject row = Store.pick(u, "nickName", "headPic", "vipLevel", "vipName", "cityStr", "yqm");
            row.addProperty("id", u.get("id").getAsString());
            out.add(row);
        }
        return out;
    }

    private static void checkPayPwd(JsonObject wallet, Request req) {
        if (!wallet.has("payPwd")) throw failure(ERROR, "请先设置支付密码");
        if (!wallet.get("payPwd").getAsString().equals(req.str("payPwd"))) throw failure(ERROR, "支付密码错误");
    }

    private static String payPwd(Request req) {
        String pwd = req.str("payPwd", "");
        if (!pwd.matches("\\d{6}")) throw failure(ERROR, "支付密码为6位数字");
        return pwd;
    }

    /** Checks the request's code against the last one sent to the user's phone, and uses it up. */
    private static void useCode(Request req) {
        String phone = req.user().get("mobile").getAsString();
        String code = UserRoutes.lastCode(phone);
        if (code == null || !code.equals(req.str("code"))) throw failure(ERROR, "验证码错误");
        table("smsCodes").remove(eq("phone", phone));
    }

    private static BigDecimal amount(Request req) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.str("amount", "0"));
        } catch (NumberFormatException e) {
            throw failure(ERROR, "金额不对");
        }
        if (amount.signum() <= 0) throw failure(ERROR, "请输入大于0的金额");
        return amount;
    }

    private static BigDecimal dec(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsBigDecimal() : BigDecimal.ZERO;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** An Alipay app-pay order string for a trade. */
    static String alipayOrder(String tradeNo, String amount, String subject) {
        // This order string is neither URL-encoded nor really signed: sign is the hex of the trade
        // number's hash code, and sign_type and other common fields are left out. Alipay's app pay
        // expects an RSA-signed, URL-encoded parameter string.
        return "app_id=stand-in&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + tradeNo
                + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + subject + "\"}&sign="
                + Long.toHexString(tradeNo.hashCode() & 0xffffffffL);
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            throw failure(ERROR, "时间格式不对: " + time);
        }
    }
}
