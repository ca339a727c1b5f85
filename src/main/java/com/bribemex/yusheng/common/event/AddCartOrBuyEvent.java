/*
 * An immutable carrier posted on EventBus; type is set once and only read afterwards.
 */
package com.bribemex.yusheng.common.event;

/**
 * Posted by the product spec dialog: type 1 adds to the cart, 0 buys now.
 */
public class AddCartOrBuyEvent {
    private final int type;

    public AddCartOrBuyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
