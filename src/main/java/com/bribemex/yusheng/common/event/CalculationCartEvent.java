/*
 * An immutable EventBus carrier; the total is fixed when posted and only read by subscribers.
 */
package com.bribemex.yusheng.common.event;

/**
 * Posted by the cart list with the total price of the selected items.
 */
public class CalculationCartEvent {
    private final double price;

    public CalculationCartEvent(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
