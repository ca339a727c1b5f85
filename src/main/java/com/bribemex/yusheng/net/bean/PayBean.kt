/*
 * Wraps a single Boolean b, with no other state or behavior.
 */
package com.bribemex.yusheng.net.bean

class PayBean(val b:Boolean)
