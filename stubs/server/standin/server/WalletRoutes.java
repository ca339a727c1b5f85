/*
 * stubs/server: the stand-in server's money side: wallet, VIP, brands, yubi (coins) and
 * withdrawal. Its paths are registered here as that area is written.
 *
 * Yubi recharge: the packages are operator data (seed "yubiPackages": id, money in yuan,
 * androidYb coins, icon). refill {payMoneyID} (Alipay) and refillWeChat {id} open an order of the
 * package for the signed-in user (table "yubiOrders": userId, packageId, orderNumber, money, yb,
 * payType "alipay"/"wechat", state 0 unpaid) and answer the provider's signature of it. Coins
 * reach the balance (table "yubi", LiveRoutes) only when the provider reports the order paid,
 * which no stand-in provider does.
 */
package standin.server;

import static standin.server.Answer.ERROR;
import static standin.server.Answer.failure;
import static standin.server.Answer.ok;
import static standin.server.Routes.on;
import static standin.server.Store.table;

import com.google.gson.JsonObject;

public final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register() {
        on("/live/v1/yub/getRefillList", req -> ok(table("yubiPackages").all()));

        on("/live/v1/yub/refill", req -> {
            JsonObject order = rechargeOrder(req, req.need("payMoneyID"), "alipay");
            return ok("app_id=stand-in&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                    + order.get("orderNumber").getAsString() + "\",\"total_amount\":\"" + order.get("money").getAsString()
                    + "\",\"subject\":\"鱼币充值\"}&sign=" + Long.toHexString(order.get("id").getAsLong() * 7919));
        });

        on("/live/v1/yub/refillWeChat", req -> {
            JsonObject order = rechargeOrder(req, req.need("id"), "wechat");
            JsonObject bean = new JsonObject();
            bean.addProperty("appid", "stand-in");
            bean.addProperty("partnerid", "stand-in");
            bean.addProperty("prepayid", "wx" + order.get("orderNumber").getAsString());
            bean.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            bean.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            bean.addProperty("package", "Sign=WXPay");
            bean.addProperty("sign", Long.toHexString(order.get("id").getAsLong() * 7919));
            return ok(bean);
        });
    }

    /** An unpaid order of a package for the signed-in user. */
    private static JsonObject rechargeOrder(Request req, String packageId, String payType) {
        long me = req.userId();
        JsonObject pack = table("yubiPackages").get(Long.parseLong(packageId));
        if (pack == null) throw failure(ERROR, "充值档位不存在");
        JsonObject order = new JsonObject();
        order.addProperty("userId", me);
        order.addProperty("packageId", pack.get("id").getAsLong());
        order.addProperty("money", pack.get("money").getAsInt());
        order.addProperty("yb", Long.parseLong(pack.get("androidYb").getAsString()));
        order.addProperty("payType", payType);
        order.addProperty("state", 0);
        table("yubiOrders").add(order);
        order.addProperty("orderNumber", "YB" + order.get("id").getAsLong());
        return order;
    }
}
