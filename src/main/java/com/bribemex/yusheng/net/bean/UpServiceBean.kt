/*
 * Pairs a required serve string with a pic that defaults to empty.
 */
package com.bribemex.yusheng.net.bean

data class UpServiceBean(
    val serve: String,
    val pic: String = ""
)
