/*
 * Holds one coupon with its type, prices, count, validity window and shop, and builds its display
 * text; Lombok generates the getters, setters, equals, hashCode and toString.
 */
package com.bribemex.yusheng.net.bean;

import com.bribemex.yusheng.util.MyUtils;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@EqualsAndHashCode
@Getter
public class CouponBean {
    private String id;

    /**
     * 1.满减
     */
    private Integer couponType;
    /**
     * 折扣
     */
    private String discount;
    private String fullPrice;
    private Integer accumulation;
    /**
     * 直减价格
     */
    private String reducePrice;
    /**
     * 优惠券数量
     */
    private Integer couponCount;

    private String startTime;
    private String endTime;

    private String availableShopId;
    private String shopName;

    /**
     * Lombok names the accessors for this boolean isReceive() and setReceive(), and it starts
     * false.
     */
    private boolean isReceive = false;

    /**
     * Type 1 gets the text from MyUtils built from fullPrice and reducePrice; -1 and all other
     * types give "". couponType must be set, because comparing the Integer with -1 unboxes it and
     * null throws NullPointerException.
     */
    public String getCouponDes() {
        if (couponType == -1) {
            return "";
        } else if (couponType == 1) {
            return MyUtils.getFullCoupon(fullPrice, reducePrice);
        }
        return "";
    }
}
