/*
 * Stand-in for JAnalytics (cn.jiguang.analytics.android): a purchase: what, at what price, how many.
 */
package cn.jiguang.analytics.android.api;

public class PurchaseEvent extends Event {

    public PurchaseEvent(String goodsId, String goodsName, double price, boolean success,
                         Currency currency, String goodsType, int quantity) {
        super(goodsId + " " + goodsName + " " + price + " " + currency + " x" + quantity
                + " " + goodsType + " success=" + success);
    }
}
