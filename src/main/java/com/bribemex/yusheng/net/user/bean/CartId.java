/*
 * Wraps one cart id string, and Lombok supplies its accessors and equality.
 */
package com.bribemex.yusheng.net.user.bean;

import lombok.Data;

@Data
public class CartId {
    private String cartid;

    public CartId(String cartid) {
        this.cartid = cartid;
    }
}
