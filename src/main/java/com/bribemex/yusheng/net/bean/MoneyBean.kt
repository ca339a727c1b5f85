/*
 * Gson-mapped pair of a Float money amount and a Long payMoneyID.
 */
package com.bribemex.yusheng.net.bean

import com.google.gson.annotations.SerializedName

data class MoneyBean(
    @SerializedName("money")
    val money :Float,
    @SerializedName("payMoneyID")
    val payMoneyID : Long
)
