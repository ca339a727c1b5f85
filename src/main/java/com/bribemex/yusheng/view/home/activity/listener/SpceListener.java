/*
 * The argument is an untyped Object, so implementers must cast it themselves.
 */
package com.bribemex.yusheng.view.home.activity.listener;

public interface SpceListener {

    public void onClick(Object spec);

}
