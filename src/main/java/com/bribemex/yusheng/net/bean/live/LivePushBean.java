/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.bribemex.yusheng.net.bean.live;

public class LivePushBean {
}
