/*
 * Holds one read-only Int position; as a plain class, equality is by identity.
 */
package com.bribemex.yusheng.net.bean

class StoreOrder(val position: Int)
