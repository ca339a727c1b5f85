/*
 * Holds a title string and an Int imgRes, and implements Serializable.
 */
package com.bribemex.yusheng.net.bean

import java.io.Serializable

data class CustomServiceBean(val title: String, val imgRes: Int):Serializable
