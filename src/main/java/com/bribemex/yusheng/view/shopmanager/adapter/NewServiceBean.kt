package com.bribemex.yusheng.view.shopmanager.adapter

import java.io.Serializable

/**
 * A service a shop offers: its name and its uploaded icon. Serializable, as the list is kept in a
 * cache file.
 */
class NewServiceBean(var title: String, var img: String) : Serializable
