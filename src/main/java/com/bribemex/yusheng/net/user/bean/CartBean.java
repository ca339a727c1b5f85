/*
 * Several of these make up the cart, one per shop; commoditys holds that shop's CartProductBean
 * rows.
 */
package com.bribemex.yusheng.net.user.bean;

import java.util.List;

import lombok.Data;

/**
 * One shop's part of the shopping cart: the shop (stopId, stopName), its goods, and the user's
 * address the cart is delivered to.
 */
@Data
public class CartBean {
    private String stopId;
    private String stopName;
    private List<CartProductBean> commoditys;
    private AddressBean userAddress;
}
