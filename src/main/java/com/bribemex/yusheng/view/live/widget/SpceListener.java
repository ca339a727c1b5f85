/*
 * Callback receiving the tapped specification bean, of either mode.
 */
package com.bribemex.yusheng.view.live.widget;

public interface SpceListener {
    void onClick(Object spec);
}
