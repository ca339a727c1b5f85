/*
 * Declares two no-argument callbacks, selectAll and unSelectAll.
 */
package com.bribemex.yusheng.view.market.listener;

public interface SelectListener {
    void selectAll();

    void unSelectAll();

}
