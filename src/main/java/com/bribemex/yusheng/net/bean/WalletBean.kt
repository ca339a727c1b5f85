/*
 * Mutable holder of four nullable strings, each null until set.
 */
package com.bribemex.yusheng.net.bean

class WalletBean {
    var giftIncome: String? = null
    var shopIncome: String? = null
    var yb: String? = null
    var ye: String? = null
}
